/*
 * Fits the external Hyperbola parametric function to x/y points by Levenberg-Marquardt least
 * squares, evaluates the fitted curve, and builds a map of the formatted parameters. All fitting
 * happens in the constructor, which stores the result array for hyperbolaYValue. The constructor
 * also splits that array into constantTerm (entry 0) and reciprocalCoefficient (entry 1).
 * averageMethod computes a separate statistic from the x values alone, and a caller can hand it to
 * returnHyperbolaCurveParmaer.
 */
package com.zenmevex.chart.fitting;

import com.zenmevex.chart.entity.XYValueInfo;
import com.zenmevex.util.NumberUtils;
import com.math.analysis.function.parametric.Hyperbola;
import org.apache.commons.math3.fitting.CurveFitter;
import org.apache.commons.math3.optim.nonlinear.vector.jacobian.LevenbergMarquardtOptimizer;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 双曲线拟合
 */
public class HyperbolaCurve {
    //常数
    double constantTerm = 0;
    //倒数项系数
    double reciprocalCoefficient = 0;
    /**
     * Fitted parameter array in the order Hyperbola uses; it stays null until the constructor's
     * fit succeeds.
     */
    double[] arraysHyperbolac;

    /**
     * 双曲拟合
     *
     * @param xyValueInfoList
     */
    public HyperbolaCurve(ArrayList<XYValueInfo> xyValueInfoList) {
        CurveFitter<Hyperbola> fitter = new CurveFitter<Hyperbola>(new LevenbergMarquardtOptimizer());
        for (XYValueInfo info : xyValueInfoList) {
            //将点加入观测点列表，用于拟合参数
            fitter.addObservedPoint(info.getxValue(), info.getyValue());
        }
        // Both parameters start at 1 for the iterative search; a different start may lead to a
        // different local fit.
        double[] initialGuess = {1, 1};
        //拟合曲线Hyperbola
        double[] arrayHyperbola = fitter.fit(new Hyperbola(), initialGuess);
        this.constantTerm = arrayHyperbola[0];
        this.reciprocalCoefficient = arrayHyperbola[1];
        arraysHyperbolac = arrayHyperbola;
    }

    /**
     * @param x
     * @return
     */
    public double hyperbolaYValue(double x) {
        Hyperbola hyperbola = new Hyperbola();
        // Reuses the fitted array, so the curve is evaluated with the same parameters that fit
        // returned.
        double hyperbolaY = hyperbola.value(x, arraysHyperbolac);

        return hyperbolaY;
    }

    /**
     * return Hyperbola String
     *
     * @return String    k(key)/value(value)
     */
    public HashMap<String, String> returnHyperbolaCurveParmaer(float averageValue) {
        HashMap<String, String> hyperbolaParmaer = new HashMap<>();
        hyperbolaParmaer.put("k0", NumberUtils.formatValue(constantTerm, "0.0000"));
        hyperbolaParmaer.put("k1", NumberUtils.formatValue(reciprocalCoefficient, "0.0000"));
        //average
        hyperbolaParmaer.put("averageS", NumberUtils.formatValue(averageValue, "0.0000"));
        // averageR holds sqrt(averageValue); for example, averageValue 9 is reported as averageS
        // "9.0000" and averageR "3.0000".
        hyperbolaParmaer.put("averageR", NumberUtils.formatValue(Math.sqrt(averageValue), "0.0000"));
        //双曲方程
        String formula = "y=k0+k1/x";
        //put formula
        hyperbolaParmaer.put("y", formula);

        return hyperbolaParmaer;
    }

    /**
     * 返回x值与其均值偏差的平方和
     *
     * @param xyValueInfoList
     * @return
     */
    public float averageMethod(ArrayList<XYValueInfo> xyValueInfoList) {
        float xSum = 0;
        for (int i = 0; i < xyValueInfoList.size(); i++) {
            xSum = (float) (xSum + xyValueInfoList.get(i).getxValue());
        }
        // If the list is empty this is 0/0 = NaN, but the second loop does not run and 0 is
        // returned.
        float average = xSum / (float) xyValueInfoList.size();
        float deviationS = 0;
        for (int j = 0; j < xyValueInfoList.size(); j++) {
            // Each term is (x - mean)^2: x values 2, 4, 6 have mean 4, and (4 + 0 + 4) gives 8.
            double squaredDeviation = (xyValueInfoList.get(j).getxValue() - average) * (xyValueInfoList.get(j).getxValue() - average);
            deviationS = (float) (deviationS + squaredDeviation);
        }
        return deviationS;
    }
}
