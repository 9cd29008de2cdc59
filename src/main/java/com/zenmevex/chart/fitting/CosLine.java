/*
 * Fits a four-parameter cosine model to the given x/y points with a Levenberg-Marquardt curve
 * fitter, then uses the fitted parameters to compute y values and to report them as a labelled
 * map. The constructor does the fit and fills the fields that cosYValue and returnCosParmaer read.
 */
package com.zenmevex.chart.fitting;

import com.zenmevex.chart.entity.XYValueInfo;
import com.zenmevex.util.NumberUtils;
import com.math.analysis.function.parametric.Cosine;
import org.apache.commons.math3.fitting.CurveFitter;
import org.apache.commons.math3.optim.nonlinear.vector.jacobian.LevenbergMarquardtOptimizer;

import java.util.ArrayList;
import java.util.HashMap;

public class CosLine {
	double amplitude=0;
	double frequency=0;
	double phase=0;
	double offset=0;
	double [] cosArrays;
	public CosLine(ArrayList<XYValueInfo> points){

		CurveFitter fitter=new CurveFitter(new LevenbergMarquardtOptimizer());
		for(XYValueInfo point:points){
			fitter.addObservedPoint(point.getxValue(), point.getyValue());
		}
	    // Every parameter starts at 1.0, and fit allows at most 100 model evaluations; it throws
	    // if they run out, so the constructor then fails.
	    double[] guess={1.0,1.0,1.0,1.0}; 
	    double[] scurveParmaer=fitter.fit(100, new Cosine(),guess );
		this.amplitude=scurveParmaer[0];
		this.frequency=scurveParmaer[1];
		this.phase=scurveParmaer[2];
		this.offset=scurveParmaer[3];
		 this.cosArrays=scurveParmaer;
		 
	}
  public double cosYValue(double x){
	  return new Cosine().value(x, this.cosArrays);
  }
  
  public HashMap<String,String> returnCosParmaer(){
	  HashMap<String,String>map=new HashMap<String, String>();
	  map.put("y", "y=k0*cos(k1*x+k2)+k3");
	  map.put("k0",NumberUtils.formatValue(this.amplitude, "0.0000"));
	  map.put("k1",NumberUtils.formatValue(this.frequency, "0.0000"));
	  map.put("k2",NumberUtils.formatValue(this.phase, "0.0000"));
	  map.put("k3",NumberUtils.formatValue(this.offset, "0.0000"));
	  return map;
	  
  }
}
