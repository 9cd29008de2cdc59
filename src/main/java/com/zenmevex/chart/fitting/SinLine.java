/*
 * Fits the external four-parameter Sine function to x/y points with a Levenberg-Marquardt curve
 * fitter, then evaluates the fit and reports its four parameters as formatted text. There are two
 * constructors: one starts the search from {1, 1, 1, 1}, and the other uses a starting guess from
 * the caller. Both store the result array for sinYValue and copy its four entries into amplitude,
 * frequency, phase and verticalOffset for returnSinParameter. Unlike the sibling fitters, its
 * report holds no averageS or averageR entries.
 */
package com.zenmevex.chart.fitting;

import com.zenmevex.chart.entity.XYValueInfo;
import com.zenmevex.util.NumberUtils;
import com.math.analysis.function.parametric.Sine;
import org.apache.commons.math3.fitting.CurveFitter;
import org.apache.commons.math3.optim.nonlinear.vector.jacobian.LevenbergMarquardtOptimizer;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Sin曲线拟合
 */
public class SinLine {
    //振幅
    double amplitude = 0.0f;// a
    //频率
    double frequency = 0.0f;// b
    //相位
    double phase = 0.0f;//c
    //平移
    double verticalOffset = 0.0f;//d
    //array
    double[] sinArrays;

    /**
     * Sin曲线拟合
     *
     * @param xyValueInfoList
     */
    public SinLine(ArrayList<XYValueInfo> xyValueInfoList) {
        CurveFitter<Sine> fitter = new CurveFitter<Sine>(new LevenbergMarquardtOptimizer());
        // 查询所有点
        for (XYValueInfo info : xyValueInfoList) {
            //将点加入观测点列表，用于拟合参数
            fitter.addObservedPoint(info.getxValue(), info.getyValue());
        }

        double[] intialGuess = {1, 1, 1, 1};
        // Sine
        double[] arraysSine = fitter.fit(100, new Sine(), intialGuess);
        amplitude = arraysSine[0];
        frequency = arraysSine[1];
        phase = arraysSine[2];
        verticalOffset = arraysSine[3];
        sinArrays = arraysSine;
    }

    /**
     * 拟合曲线
     *
     * @param xyValueInfoList
     * @param intialGuess
     */
    public SinLine(ArrayList<XYValueInfo> xyValueInfoList, double[] intialGuess) {
        // Same fit as the default constructor, but the start point comes from intialGuess, which
        // sets the number of parameters and must have at least four entries because entries 0 to 3
        // are read afterwards.
        CurveFitter<Sine> fitter = new CurveFitter<Sine>(new LevenbergMarquardtOptimizer());
        // 查询所有点
        for (XYValueInfo info : xyValueInfoList) {
            //将点加入观测点列表，用于拟合参数
            fitter.addObservedPoint(info.getxValue(), info.getyValue());
        }

        // Sine
        double[] arraysSine = fitter.fit(100, new Sine(), intialGuess);
        amplitude = arraysSine[0];
        frequency = arraysSine[1];
        phase = arraysSine[2];
        verticalOffset = arraysSine[3];
        sinArrays = arraysSine;
    }

    /**
     * Sin
     *
     * @param x
     * @return
     */
    public double sinYValue(double x) {
        Sine sine = new Sine();
        // Uses the whole fitted array, so the parameter order is the one Sine defined during the
        // fit.
        double sinY = sine.value(x, sinArrays);
        return sinY;
    }

    /**
     * return sinParameter
     */
    public HashMap<String, String> returnSinParameter() {
        HashMap<String, String> parameter = new HashMap<>();
        String formula = "y=k0*sin(k1*x+k2)+k3";
        //formula
        parameter.put("y", formula);
        //参数
        parameter.put("k0", NumberUtils.formatValue(amplitude, "0.0000"));
        // k0..k3 map in order to amplitude, frequency, phase and verticalOffset, which are entries
        // 0..3 of the fit.
        parameter.put("k1", NumberUtils.formatValue(frequency, "0.0000"));
        parameter.put("k2", NumberUtils.formatValue(phase, "0.0000"));
        parameter.put("k3", NumberUtils.formatValue(verticalOffset, "0.0000"));
        return parameter;
    }
}
