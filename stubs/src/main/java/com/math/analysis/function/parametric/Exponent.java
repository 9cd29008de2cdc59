// Stand-in for the com.math parametric function the fitting classes use (commons-math3 has none):
// y = p0*e^x + p1 (scale, offset).
package com.math.analysis.function.parametric;

import org.apache.commons.math3.analysis.ParametricUnivariateFunction;

public class Exponent implements ParametricUnivariateFunction {
    public double value(double x, double... p) {
        return p[0] * Math.exp(x) + p[1];
    }

    public double[] gradient(double x, double... p) {
        return new double[]{Math.exp(x), 1};
    }
}
