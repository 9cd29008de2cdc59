/*
 * Fits the external Reciprocal parametric function to x/y points with a Levenberg-Marquardt curve
 * fitter, so it can compute fitted y values and describe the fit as a string map. The constructor
 * performs the fit from the guess {1, 1} and keeps the result array for reciprocalYValue. It also
 * keeps entries 0 and 1 as constantTerm and linearCoefficient, which the report labels k0 and k1.
 * averageMethod sums the squared x deviations, which callers can pass into
 * returnReciprocalCurveParmaer.
 */
package com.zenmevex.chart.fitting;

import com.zenmevex.chart.entity.XYValueInfo;
import com.zenmevex.util.NumberUtils;
import com.math.analysis.function.parametric.Reciprocal;
import org.apache.commons.math3.fitting.CurveFitter;
import org.apache.commons.math3.optim.nonlinear.vector.jacobian.LevenbergMarquardtOptimizer;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 倒数曲线拟合 y=1/(k0+k1*x)
 */
public class ReciprocalCurve {
    //常数
    double constantTerm = 0;
    //线性项系数
    double linearCoefficient = 0;
    /**
     * Fitted parameters in the order Reciprocal uses; reciprocalYValue passes this array directly,
     * so it must keep the length the fit produced.
     */
    double[] arraysReciprocal;

    /**
     * 倒数曲线拟合
     *
     * @param xyValueInfoList
     */
    public ReciprocalCurve(ArrayList<XYValueInfo> xyValueInfoList) {
        // Every point is added with the same weight, since this addObservedPoint overload takes
        // only x and y.
        CurveFitter<Reciprocal> fitter = new CurveFitter<Reciprocal>(new LevenbergMarquardtOptimizer());
        for (XYValueInfo info : xyValueInfoList) {
            //将点加入观测点列表，用于拟合参数
            fitter.addObservedPoint(info.getxValue(), info.getyValue());
        }
        // The iterative search starts with both parameters at 1; the result is whatever local fit
        // the optimizer reaches from there.
        double[] initialGuess = {1, 1};
        //Reciprocal
        double[] arrayReciprocal = fitter.fit(new Reciprocal(), initialGuess);
        this.constantTerm = arrayReciprocal[0];
        this.linearCoefficient = arrayReciprocal[1];
        arraysReciprocal = arrayReciprocal;
    }

    /**
     * 拟合
     *
     * @param x
     * @return
     */
    public double reciprocalYValue(double x) {
        Reciprocal reciprocal = new Reciprocal();
        // Each call makes a new Reciprocal and evaluates it with the stored parameters; no state
        // is kept between calls.
        double reciprocalY = reciprocal.value(x, arraysReciprocal);
        return reciprocalY;
    }

    /**
     * return Reciprocal String data
     *
     * @return String    k(key)/value(value)
     */
    public HashMap<String, String> returnReciprocalCurveParmaer(float averageValue) {
        HashMap<String, String> parmaer = new HashMap<>();
        parmaer.put("k0", NumberUtils.formatValue(constantTerm, "0.0000"));
        parmaer.put("k1", NumberUtils.formatValue(linearCoefficient, "0.0000"));
        //average
        parmaer.put("averageS", NumberUtils.formatValue(averageValue, "0.0000"));
        // averageR holds the square root of averageValue, so an averageValue of 1 yields "1.0000"
        // for both keys.
        parmaer.put("averageR", NumberUtils.formatValue(Math.sqrt(averageValue), "0.0000"));
        //reciprocal functional formulation
        String formula = " y=1/(k0+k1*x)";
        //put formula
        parmaer.put("y", formula);
        return parmaer;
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
        // An empty list gives 0/0 = NaN here, but the deviation loop is skipped and 0 comes back.
        float average = xSum / (float) xyValueInfoList.size();
        float deviationS = 0;
        for (int j = 0; j < xyValueInfoList.size(); j++) {
            // x values 5 and 7 have mean 6 and give 1 + 1 = 2, accumulated in float.
            double squaredDeviation = (xyValueInfoList.get(j).getxValue() - average) * (xyValueInfoList.get(j).getxValue() - average);
            deviationS = (float) (deviationS + squaredDeviation);
        }
        return deviationS;
    }
}
