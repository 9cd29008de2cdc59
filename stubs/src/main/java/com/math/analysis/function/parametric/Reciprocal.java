// Stand-in for the com.math parametric function the fitting classes use (commons-math3 has none):
// y = 1/(p0 + p1*x) (constant, linear coefficient).
package com.math.analysis.function.parametric;

import org.apache.commons.math3.analysis.ParametricUnivariateFunction;

public class Reciprocal implements ParametricUnivariateFunction {
    public double value(double x, double... p) {
        return 1 / (p[0] + p[1] * x);
    }

    public double[] gradient(double x, double... p) {
        double d = p[0] + p[1] * x;
        return new double[]{-1 / (d * d), -x / (d * d)};
    }
}
