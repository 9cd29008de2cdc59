/*
 * Fits a straight line to x/y points, using a two-coefficient PolynomialFunction.Parametric and a
 * Levenberg-Marquardt curve fitter. The constructor does the fit and keeps the coefficient array,
 * intercept first and slope second, which straightYValue evaluates. The constructor also stores
 * those two values in named fields for returnLineCurveParmaer. averageMethod computes a statistic
 * from the x values only, and a caller can pass it to the report.
 */
package com.zenmevex.chart.fitting;

import com.zenmevex.chart.entity.XYValueInfo;
import com.zenmevex.util.NumberUtils;
import org.apache.commons.math3.analysis.polynomials.PolynomialFunction;
import org.apache.commons.math3.fitting.CurveFitter;
import org.apache.commons.math3.optim.nonlinear.vector.jacobian.LevenbergMarquardtOptimizer;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 直线 拟合
 */
public class StraightLine {
    //斜率
    double slope = 0.0f;
    //截距
    double intercept = 0.0f;
    //array
    double[] straightArrays;

    /**
     * 直线拟合
     *
     * @param xyValueInfoList
     */
    public StraightLine(ArrayList<XYValueInfo> xyValueInfoList) {
        // The two entries of the initial guess make the Parametric polynomial degree 1, that is,
        // k0 + k1*x.
        CurveFitter<PolynomialFunction.Parametric> fitter = new CurveFitter<PolynomialFunction.Parametric>(new LevenbergMarquardtOptimizer());
        for (XYValueInfo info : xyValueInfoList) {
            //将点加入观测点列表，用于拟合参数
            fitter.addObservedPoint(info.getxValue(), info.getyValue());
        }
        // 拟合曲线
        double[] initialGuess = {1, 1};
        //直线拟合
        double[] arrayStraight = fitter.fit(new PolynomialFunction.Parametric(), initialGuess);
        // Coefficients are in ascending power order, so entry 1 is the slope and entry 0 the
        // intercept, even though the fields are assigned in the opposite order.
        this.slope = arrayStraight[1];
        this.intercept = arrayStraight[0];
        straightArrays = arrayStraight;
    }

    /**
     * 直线拟合
     *
     * @param x
     * @return
     */
    public double straightYValue(double x) {
        PolynomialFunction.Parametric straight = new PolynomialFunction.Parametric();
        // With coefficients {2, 3}, x = 4 gives 2 + 3*4 = 14.
        double straightY = straight.value(x, straightArrays);
        return straightY;
    }

    /**
     * return line String data <p>
     * line : f(x)=k0 + k1*x
     *
     * @return String    k(key)/value(value)
     */
    public HashMap<String, String> returnLineCurveParmaer(float averageValue) {
        HashMap<String, String> lineParmaer = new HashMap<>();
        lineParmaer.put("k0", NumberUtils.formatValue(intercept, "0.0000"));
        lineParmaer.put("k1", NumberUtils.formatValue(slope, "0.0000"));
        //average
        lineParmaer.put("averageS", NumberUtils.formatValue(averageValue, "0.0000"));
        // averageR is sqrt(averageValue): an averageValue of 25 gives "5.0000".
        lineParmaer.put("averageR", NumberUtils.formatValue(Math.sqrt(averageValue), "0.0000"));
        //lineFormula  标准公式  y = k0 + k1*x
        String lineFormula = "y=k0+k1*x";
        //put formula
        lineParmaer.put("y", lineFormula);

        return lineParmaer;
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
        // For an empty list the mean is NaN (0/0), but 0 is returned since the deviation loop
        // never runs.
        float average = xSum / (float) xyValueInfoList.size();
        float deviationS = 0;
        for (int j = 0; j < xyValueInfoList.size(); j++) {
            // Points with x = 1, 2, 3 give a mean of 2 and a sum of squared deviations of 2, held
            // as float.
            double squaredDeviation = (xyValueInfoList.get(j).getxValue() - average) * (xyValueInfoList.get(j).getxValue() - average);
            deviationS = (float) (deviationS + squaredDeviation);
        }
        return deviationS;
    }
}
