// Stand-in for the com.math optimizer the app was built with: commons-math3 3.6.1's optimizer of the same name.
package com.math.optim.nonlinear.vector.jacobian;

public class LevenbergMarquardtOptimizer extends org.apache.commons.math3.optim.nonlinear.vector.jacobian.LevenbergMarquardtOptimizer {
}
