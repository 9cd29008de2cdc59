// Stand-in for the com.math parametric function the fitting classes use (commons-math3 has none):
// y = p0 + p1*ln(x) (constant, coefficient); -Infinity at 0, NaN below.
package com.math.analysis.function.parametric;

import org.apache.commons.math3.analysis.ParametricUnivariateFunction;

public class NaturalLogarithm implements ParametricUnivariateFunction {
    public double value(double x, double... p) {
        return p[0] + p[1] * Math.log(x);
    }

    public double[] gradient(double x, double... p) {
        return new double[]{1, Math.log(x)};
    }
}
