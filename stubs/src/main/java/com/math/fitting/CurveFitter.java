// Stand-in for the com.math fitting library the app was built with: it hands on to the same class in
// commons-math3 3.6.1 (org.apache.commons.math3.fitting.CurveFitter), which has the signatures the
// fitting classes call.
package com.math.fitting;

import com.math.optim.nonlinear.vector.jacobian.LevenbergMarquardtOptimizer;

import org.apache.commons.math3.analysis.ParametricUnivariateFunction;

public class CurveFitter<T extends ParametricUnivariateFunction> extends org.apache.commons.math3.fitting.CurveFitter<T> {
    public CurveFitter(LevenbergMarquardtOptimizer optimizer) {
        super(optimizer);
    }
}
