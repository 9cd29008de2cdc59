/*
 * Fits a polynomial of caller-chosen degree to x/y points with Commons Math's
 * PolynomialFunction.Parametric and a Levenberg-Marquardt curve fitter. Unlike the other fitters,
 * the fit is not done in the constructor: PolynomialCurveFitting must run first, because it sets
 * arrayLists, which polynomialYValue and returnPolynomialLineParmaer both read. The report map
 * gets one kN entry per coefficient, plus a formula text from showFormula that covers degrees 1 to
 * 5 only. The static average and averageMethod do not depend on the fit.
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
 * 多次曲线拟合
 */
public class PolynomialCurve {
    /**
     * Stays null until PolynomialCurveFitting runs; polynomialYValue and
     * returnPolynomialLineParmaer dereference it, so they need that call first.
     */
    private double arrayLists[] = null;

    /**
     * 多次方程拟合： f(x) = k0 + k1*x + k2*x^2 + k3*x^3 ... + kN*x^N
     */
    public double[] PolynomialCurveFitting(ArrayList<XYValueInfo> xyValueInfoList, int dimension) {
        // Calling this again makes a new fitter, so earlier points are not carried over, and the
        // new coefficients replace the old ones.
        CurveFitter<PolynomialFunction.Parametric> fitter = new CurveFitter<PolynomialFunction.Parametric>(new LevenbergMarquardtOptimizer());
        // 取得所有对应XY的点
        for (XYValueInfo info : xyValueInfoList) {
            //将点加入观测点列表，用于拟合参数
            fitter.addObservedPoint(info.getxValue(), info.getyValue());
        }
        // A degree of dimension needs dimension + 1 coefficients: dimension 3 gives a four-entry
        // guess and the coefficients k0..k3.
        double[] initialGuess = new double[dimension + 1];
        for (int paramter = 0; paramter < initialGuess.length; paramter++) {
            //初始参数都为1
            initialGuess[paramter] = 1;
        }

        //Polynomial  获取k0到kN 整体项~
        double[] arraysPolynomial = fitter.fit(new PolynomialFunction.Parametric(), initialGuess);
        // The same array is stored and returned, so the caller and this object refer to one array.
        arrayLists = arraysPolynomial;
        return arrayLists;
    }

    /**
     * 多项式方程 f(x)=k0 + k1*x + k2*x^2 ...+ kN*x^N
     *
     * @param x
     * @return
     */
    public double polynomialYValue(double x) {
        PolynomialFunction.Parametric polynomial = new PolynomialFunction.Parametric();
        // Coefficients are in ascending power order: {2, 0, 1} at x = 3 gives 2 + 0 + 9 = 11.
        double polynomialY = polynomial.value(x, arrayLists);
        return polynomialY;
    }

    /**
     * 返回平均值
     *
     * @param y_numbers
     * @return
     */
    public static double average(double[] y_numbers) {
        double average_yValue = 0;
        // A null array returns 0; an empty array divides 0 by 0.0 and returns NaN.
        if (y_numbers != null) {
            for (int i = 0; i < y_numbers.length; i++) {
                average_yValue += y_numbers[i];
            }
            average_yValue = average_yValue / (double) y_numbers.length;
            return average_yValue;
        }
        return average_yValue;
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
        // An empty list gives a NaN mean here, but 0 is returned because the deviation loop does
        // not execute.
        float average = xSum / (float) xyValueInfoList.size();
        float deviationS = 0;
        for (int j = 0; j < xyValueInfoList.size(); j++) {
            // For x values 1, 2, 3 the result is (1 + 0 + 1) = 2, accumulated in float.
            double squaredDeviation = (xyValueInfoList.get(j).getxValue() - average) * (xyValueInfoList.get(j).getxValue() - average);
            deviationS = (float) (deviationS + squaredDeviation);
        }
        return deviationS;
    }

    /**
     * return polynomial Line String data
     * PolynomialCurve
     *
     * @return String    f(x)
     */
    public HashMap<String, String> returnPolynomialLineParmaer(float averageValue) {
        HashMap<String, String> polynomialParmaer = new HashMap<>();
        // For a three-coefficient fit this puts keys k2, k1 and k0; the descending order of the
        // loop has no effect on a HashMap.
        for (int paramter = arrayLists.length - 1; paramter >= 0; paramter--) {
            String string = "k" + paramter;
            polynomialParmaer.put(string, NumberUtils.formatValue(arrayLists[paramter], "0.0000"));
        }
        //average
        polynomialParmaer.put("averageS", NumberUtils.formatValue(averageValue, "0.0000"));
        // averageR is the square root of averageValue, for example 4 gives "2.0000".
        polynomialParmaer.put("averageR", NumberUtils.formatValue(Math.sqrt(averageValue), "0.0000"));
        //f(x)=k0+k1*x+k2*x^2
        String polynomialFormula = showFormula(arrayLists.length - 1);
        //put formula
        polynomialParmaer.put("y", "y=" + polynomialFormula);
        return polynomialParmaer;
    }

    /**
     * 公式
     *
     * @param dimension 次数
     */
    private String showFormula(int dimension) {
        String formula = "";
        // Only degrees 1 to 5 have formula text; any other degree, such as 0 or 6, falls to
        // default and the map value is just "y=".
        switch (dimension) {
            case 1:
                formula = "k0+k1*x";
                break;
            case 2:
                formula = "k0+k1*x+k2*x^2";
                break;
            case 3:
                formula = "k0+k1*x+k2*x^2+k3*x^3";
                break;
            case 4:
                formula = "k0+k1*x+k2*x^2+k3*x^3+k4*x^4";
                break;
            case 5:
                formula = "k0+k1*x+k2*x^2+k3*x^3+k4*x^4+k5*x^5";
                break;
            default:
                formula = "";
                break;
        }
        return formula;
    }
}
