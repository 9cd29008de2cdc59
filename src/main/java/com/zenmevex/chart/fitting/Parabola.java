/*
 * Fits a second-degree polynomial to x/y points with Commons Math's PolynomialFunction.Parametric
 * and a Levenberg-Marquardt curve fitter. The number of coefficients, and so the degree, comes
 * from the length of the three-entry initial guess. The constructor stores the coefficient array
 * in ascending order (constant, linear, quadratic), both as one array for parabolaYValue and as
 * three named fields for the report map. averageMethod sums squared x deviations, and a caller can
 * pass the result into returnParabolaCurveParmaer.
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
 * 抛曲线 f(x) = k2*x^2 + k1*x + k0
 */
public class Parabola {
    //二次项
    double quadraticTerm = 0;
    //一次项
    double linearTerm = 0;
    //0次项
    double constantTerm = 0;
    /**
     * Coefficients in ascending power order, as PolynomialFunction.Parametric expects: entry 0 is
     * the constant, entry 2 the x^2 coefficient.
     */
    double[] arraysParabola;

    /**
     * 抛物线  f(x) = k0 + k1*x + k2*x^2
     * 拟合
     *
     * @param xyValueInfoList
     */
    public Parabola(ArrayList<XYValueInfo> xyValueInfoList) {
        // The Parametric polynomial takes as many coefficients as the initial guess has entries,
        // so the three entries of {1, 1, 1} fix the degree at 2.
        CurveFitter<PolynomialFunction.Parametric> fitter = new CurveFitter<PolynomialFunction.Parametric>(new LevenbergMarquardtOptimizer());
        // 取得所有对应XY的点
        for (XYValueInfo info : xyValueInfoList) {
            //将点加入观测点列表，用于拟合参数
            fitter.addObservedPoint(info.getxValue(), info.getyValue());
        }
        // 拟合曲线
        double[] initialGuess = {1, 1, 1};

        //Polynomial  获取 0（ k0）、1（k1）、2（k2）数据项~
        double[] arraysPolynomial = fitter.fit(new PolynomialFunction.Parametric(), initialGuess);
        // Entries are mapped by power and not by position in the field list: entry 2 is quadratic,
        // entry 1 linear, entry 0 constant.
        this.quadraticTerm = arraysPolynomial[2];
        this.linearTerm = arraysPolynomial[1];
        this.constantTerm = arraysPolynomial[0];
        arraysParabola = arraysPolynomial;
    }

    /**
     * 抛物线方程 f(x)=k0+k1*x+k2*x^2
     *
     * @param x
     * @return
     */
    public double parabolaYValue(double x) {
        PolynomialFunction.Parametric parabola = new PolynomialFunction.Parametric();
        // With coefficients {1, 0, 2}, x = 3 gives 1 + 0*3 + 2*9 = 19.
        double parabolaY = parabola.value(x, arraysParabola);

        return parabolaY;
    }

    /**
     * return parabola Line String data
     * f(x)=k0+k1*x+k2*x^2
     *
     * @return String    k(key)/value(value)
     */
    public HashMap<String, String> returnParabolaCurveParmaer(float averageValue) {
        HashMap<String, String> parabolaParmaer = new HashMap<>();
        parabolaParmaer.put("k0", NumberUtils.formatValue(constantTerm, "0.0000"));
        parabolaParmaer.put("k1", NumberUtils.formatValue(linearTerm, "0.0000"));
        parabolaParmaer.put("k2", NumberUtils.formatValue(quadraticTerm, "0.0000"));
        //average
        parabolaParmaer.put("averageS", NumberUtils.formatValue(averageValue, "0.0000"));
        // averageR is sqrt(averageValue), for example 16 gives "4.0000".
        parabolaParmaer.put("averageR", NumberUtils.formatValue(Math.sqrt(averageValue), "0.0000"));
        //曲线方程
        String parabolaFormula = "y=k0+k1*x+k2*x^2";
        //put formula
        parabolaParmaer.put("y", parabolaFormula);
        return parabolaParmaer;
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
        // With no points this is NaN (0/0), but the method still returns 0 because the second loop
        // is skipped.
        float average = xSum / (float) xyValueInfoList.size();
        float deviationS = 0;
        for (int j = 0; j < xyValueInfoList.size(); j++) {
            // x values 0 and 4 have mean 2 and give (0 - 2)^2 + (4 - 2)^2 = 8.
            double squaredDeviation = (xyValueInfoList.get(j).getxValue() - average) * (xyValueInfoList.get(j).getxValue() - average);
            deviationS = (float) (deviationS + squaredDeviation);
        }
        return deviationS;
    }
}
