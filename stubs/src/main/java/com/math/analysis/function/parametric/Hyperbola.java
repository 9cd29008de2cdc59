// Stand-in for the com.math parametric function the fitting classes use (commons-math3 has none):
// y = p0 + p1/x (constant, coefficient).
package com.math.analysis.function.parametric;

import org.apache.commons.math3.analysis.ParametricUnivariateFunction;

public class Hyperbola implements ParametricUnivariateFunction {
    public double value(double x, double... p) {
        return p[0] + p[1] / x;
    }

    public double[] gradient(double x, double... p) {
        return new double[]{1, 1 / x};
    }
}
