/*
 * Fits a curve to a list of x/y points with the external Exponent parametric function, using
 * Levenberg-Marquardt least squares, and then evaluates that fit or reports its parameters as
 * text. The constructor runs the whole fit and keeps the two-entry result array, which
 * exponentYValue feeds back into Exponent. The two entries are also kept as scaleFactor and offset
 * for the report map. averageMethod does not use the fit: it sums the squared deviations of the x
 * values, and its result can be passed to returnexponentCurveParmaer as averageValue.
 */
package com.zenmevex.chart.fitting;

import com.zenmevex.chart.entity.XYValueInfo;
import com.zenmevex.util.NumberUtils;
import com.math.analysis.function.parametric.Exponent;
import org.apache.commons.math3.fitting.CurveFitter;
import org.apache.commons.math3.optim.nonlinear.vector.jacobian.LevenbergMarquardtOptimizer;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 指数曲线拟合  k0 *（e^x)+ k1
 * explain: k0  scaleFactor   k1 offset
 */
public class ExponentLine {
    //k0
    double scaleFactor = 0.0f;
    //k1
    double offset = 0.0f;
    //arrays
    double[] arrayExponent;

    /**
     * 指数拟合
     *
     * @param xyValueInfoList
     */
    public ExponentLine(ArrayList<XYValueInfo> xyValueInfoList) {
        // The optimizer refines the parameters step by step from initialGuess, so the fitted
        // values can depend on the starting point {1, 1}.
        CurveFitter<Exponent> fitter = new CurveFitter<Exponent>(new LevenbergMarquardtOptimizer());
        for (XYValueInfo info : xyValueInfoList) {
            //将点加入观测点列表，用于拟合参数
            fitter.addObservedPoint(info.getxValue(), info.getyValue());
        }
        // 拟合曲线
        double[] initialGuess = {1, 1};
        double[] arraysExponentFactor = fitter.fit(new Exponent(), initialGuess);
        this.scaleFactor = arraysExponentFactor[0];
        this.offset = arraysExponentFactor[1];
        // Keeping the whole array lets exponentYValue pass Exponent the parameters in the same
        // order that fit produced them.
        arrayExponent = arraysExponentFactor;
    }

    /**
     * 指数拟合
     *
     * @param x
     * @return
     */
    public double exponentYValue(double x) {
        double expoentY = new Exponent().value(x, arrayExponent);
        return expoentY;
    }

    /**
     * return exponent String data
     *
     * @return String    k(key)/value(value)
     */
    public HashMap<String, String> returnexponentCurveParmaer(float averageValue) {
        HashMap<String, String> expoentParmaer = new HashMap<>();
        expoentParmaer.put("k0", NumberUtils.formatValue(scaleFactor, "0.0000"));
        expoentParmaer.put("k1", NumberUtils.formatValue(offset, "0.0000"));
        //average
        expoentParmaer.put("averageS", NumberUtils.formatValue(averageValue, "0.0000"));
        // averageR is the square root of averageValue: an averageValue of 4 gives averageS
        // "4.0000" and averageR "2.0000".
        expoentParmaer.put("averageR", NumberUtils.formatValue(Math.sqrt(averageValue), "0.0000"));
        //expoend functional formulation
        String formula = "y=k0*(e^x)+k1";
        //put formula
        expoentParmaer.put("y", formula);

        return expoentParmaer;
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
        // An empty list makes this 0/0 (NaN), but the second loop then runs zero times, so the
        // method returns 0.
        float average = xSum / (float) xyValueInfoList.size();
        float deviationS = 0;
        for (int j = 0; j < xyValueInfoList.size(); j++) {
            // With x values 1, 2, 3 the mean is 2, the squared deviations are 1, 0 and 1, and the
            // result is 2; each running sum is cast to float.
            double squaredDeviation = (xyValueInfoList.get(j).getxValue() - average) * (xyValueInfoList.get(j).getxValue() - average);
            deviationS = (float) (deviationS + squaredDeviation);
        }
        return deviationS;
    }
}
