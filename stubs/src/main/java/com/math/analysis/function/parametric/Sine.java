// Stand-in for the com.math parametric function the fitting classes use (commons-math3 has none):
// y = p0*sin(p1*x + p2) + p3 (amplitude, angular frequency, phase, offset).
package com.math.analysis.function.parametric;

import org.apache.commons.math3.analysis.ParametricUnivariateFunction;

public class Sine implements ParametricUnivariateFunction {
    public double value(double x, double... p) {
        return p[0] * Math.sin(p[1] * x + p[2]) + p[3];
    }

    public double[] gradient(double x, double... p) {
        double u = p[1] * x + p[2];
        return new double[]{Math.sin(u), p[0] * x * Math.cos(u), p[0] * Math.cos(u), 1};
    }
}
