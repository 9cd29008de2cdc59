// Stand-in for the com.math parametric polynomial: commons-math3 3.6.1's PolynomialFunction.Parametric,
// value = p0 + p1*x + p2*x^2 + ..., gradient = [1, x, x^2, ...].
package com.math.analysis.function.parametric;

import org.apache.commons.math3.analysis.polynomials.PolynomialFunction;

public class Polynomial extends PolynomialFunction.Parametric {
}
