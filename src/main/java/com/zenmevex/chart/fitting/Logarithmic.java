/*
 * Fits the external NaturalLogarithm parametric function to x/y points with a Levenberg-Marquardt
 * curve fitter, and then serves y values and a parameter map from that fit. The constructor adds
 * every point, fits from the guess {1, 1}, and keeps the result array. Entries 0 and 1 of that
 * array are also stored as constantTerm and logCoefficient, and the report map labels them k0 and
 * k1. logarithmicYValue differs from the sibling fitters in that it returns NaN when evaluation
 * throws. averageMethod works on x values only and supplies the averageValue the report expects.
 */
package com.zenmevex.chart.fitting;

import com.zenmevex.chart.entity.XYValueInfo;
import com.zenmevex.util.NumberUtils;
import com.math.analysis.function.parametric.NaturalLogarithm;
import org.apache.commons.math3.fitting.CurveFitter;
import org.apache.commons.math3.optim.nonlinear.vector.jacobian.LevenbergMarquardtOptimizer;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 对数曲线拟合
 */
public class Logarithmic {
    //常数
    double constantTerm = 0;
    //对数项系数
    double logCoefficient = 0;
    /**
     * Parameter array from the constructor's fit, passed unchanged to NaturalLogarithm.value on
     * every evaluation.
     */
    double[] arrayLogarithmic;

    /**
     * 对数拟合
     *
     * @param xyValueInfoList
     */
    public Logarithmic(ArrayList<XYValueInfo> xyValueInfoList) {
        // Each observed point has the same weight, because this addObservedPoint overload takes
        // only x and y.
        CurveFitter<NaturalLogarithm> fitter = new CurveFitter<NaturalLogarithm>(new LevenbergMarquardtOptimizer());
        for (XYValueInfo info : xyValueInfoList) {
            //将点加入观测点列表，用于拟合参数
            fitter.addObservedPoint(info.getxValue(), info.getyValue());
        }
        // 拟合曲线
        double[] initialGuess = {1, 1};
        //NaturalLogarithm
        double[] arrayNaturalLogarithm = fitter.fit(new NaturalLogarithm(), initialGuess);
        // The order of entries follows the NaturalLogarithm parameter order; the map later labels
        // entry 0 as k0 and entry 1 as k1.
        this.constantTerm = arrayNaturalLogarithm[0];
        this.logCoefficient = arrayNaturalLogarithm[1];
        arrayLogarithmic = arrayNaturalLogarithm;
    }

    /**
     * 对数拟合，计算出错时返回NaN
     *
     * @param x
     * @return
     */
    public double logarithmicYValue(double x) {
        double logarithmicY = 0;
        try {
            // Any exception from the evaluation is caught, so callers get NaN rather than an
            // exception for an x the function rejects.
            logarithmicY = new NaturalLogarithm().value(x, arrayLogarithmic);
        } catch (Exception e) {
            logarithmicY = Double.NaN;
        }
        return logarithmicY;
    }

    /**
     * return logarithm String
     *
     * @return String    k(key)/value(value)
     */
    public HashMap<String, String> returnLogarithmicCurveParmaer(float averageValue) {
        HashMap<String, String> logarithmicParmaer = new HashMap<>();
        logarithmicParmaer.put("k0", NumberUtils.formatValue(constantTerm, "0.0000"));
        logarithmicParmaer.put("k1", NumberUtils.formatValue(logCoefficient, "0.0000"));
        //average
        logarithmicParmaer.put("averageS", NumberUtils.formatValue(averageValue, "0.0000"));
        // averageR is the square root of averageValue; an averageValue of 0.25 is reported as
        // averageR "0.5000".
        logarithmicParmaer.put("averageR", NumberUtils.formatValue(Math.sqrt(averageValue), "0.0000"));
        //logarithm functional formulation
        String formula = "y=k0 + k1*lnx";
        //put formula
        logarithmicParmaer.put("y", formula);

        return logarithmicParmaer;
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
        // For an empty list this divides 0 by 0 and gives NaN, yet the result is still 0 because
        // the deviation loop never runs.
        float average = xSum / (float) xyValueInfoList.size();
        float deviationS = 0;
        for (int j = 0; j < xyValueInfoList.size(); j++) {
            // Points with x = 1, 3 have mean 2 and contribute 1 + 1 = 2; accumulation is in float.
            double squaredDeviation = (xyValueInfoList.get(j).getxValue() - average) * (xyValueInfoList.get(j).getxValue() - average);
            deviationS = (float) (deviationS + squaredDeviation);
        }
        return deviationS;
    }
}
