/*
 * Fits one of several curve models to a list of x/y points and samples the fitted curve into an
 * achartengine series for drawing. Each method builds its model from the points and puts the
 * model's formatted parameter map on the series renderer at the given index. It then steps through
 * x values derived from the axis range, view width and pixel value, appending (x, y) pairs to the
 * series. Overloads taking a series and renderer return that series and, while a selection area is
 * active, keep only x values between the selection bounds. Overloads taking a GraphicalChart2D
 * ignore any selection. An empty point list adds nothing.
 */
package com.zenmevex.chart.fitting;

import com.zenmevex.chart.entity.GraphicalChart2D;
import com.zenmevex.chart.entity.XYValueInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class CurveFittingManger {
 /**
  * Fits a Parabola to the points, stores its parameter map on the renderer at index, and appends
  * sampled parabola values to graphBean, which is returned; anything already in graphBean stays,
  * since nothing here clears it.
  */
 public XYSeries parabolaControl(int index, XYSeries graphBean, ArrayList<XYValueInfo> polynomialXYgraph,XYMultipleSeriesRenderer tempRenderer){
	 // The selection bounds are read even when no selection is active, are only used while
	 // isSelectionArea() is true, and may arrive in either order.
	 float startSelectValue= tempRenderer.getSelectLeftValue();
		 float stopSelectValue=tempRenderer.getSelectRightValue();
		 double xPixel= tempRenderer.getXPixelValue();
			// The cast assumes the renderer at index is an XYSeriesRenderer; any other renderer
			// type throws ClassCastException.
			XYSeriesRenderer seriesRender=(XYSeriesRenderer)tempRenderer.getSeriesRendererAt(index);
     if(polynomialXYgraph.size()>0){
  	   Parabola parabola=new Parabola(polynomialXYgraph);
  	   // The float from averageMethod is passed straight into returnParabolaCurveParmaer to build
  	   // the map shown for this fit.
  	   float parmaer=parabola.averageMethod(polynomialXYgraph);
  	   HashMap<String, String>map=parabola.returnParabolaCurveParmaer(parmaer);
  	  seriesRender.setFittingParamer(map);
  	       
  	       double rightValue=tempRenderer.getXAxisMax();
  	       double leftValue=tempRenderer.getXAxisMin();
  	// The cast binds to getViewWidth() before the multiply, so the width is truncated first: a
  	// width of 400.7 gives 400*2 = 800 samples.
  	int seriesLength=(int) tempRenderer.getViewWidth()*2;
  	      // Sampling starts half an axis span left of the visible minimum: with an axis from 0 to
  	      // 10, the first x is 0 - 10/2 = -5.
  	      double  tempLeftValue=leftValue-(rightValue-leftValue)/2;
  	      for(int k=0;k<seriesLength;k++){
  	    	// Each step adds 1/xPixel; with xPixel 50 and 800 samples, x runs from -5 to -5 +
  	    	// 799*0.02 = 10.98, and each value is rounded to float.
  	    	float xRealValue=(float) (tempLeftValue+((double)1/xPixel)*k);
  	    	if(tempRenderer.isSelectionArea()){
  	    	// The first and last samples are snapped onto the selection bounds so the drawn
  	    	// segment reaches both edges, even though the step grid rarely lands on them.
  	    	if(k==0){
	      			xRealValue=startSelectValue;
	      		}else if(k==seriesLength-1){
	      			xRealValue=stopSelectValue;
	      		}
  	    	// The two range tests accept x between the bounds whatever their order: with start 2
  	    	// and stop 8 the first test matches, with start 8 and stop 2 the second does; samples
  	    	// outside both are dropped.
  	    	if(xRealValue>=startSelectValue&&xRealValue<=stopSelectValue){
  	   	  graphBean.add(xRealValue, parabola.parabolaYValue(xRealValue));
  	    	}else if(xRealValue>=stopSelectValue&&xRealValue<=startSelectValue){
  	    		graphBean.add(xRealValue, parabola.parabolaYValue(xRealValue));
	      		}
  	    	}else{
	   	     
	   	   // Without a selection every sample is added, including those outside the visible axis
	   	   // range.
	   	   graphBean.add(xRealValue, parabola.parabolaYValue(xRealValue));
	    	}
      }
	     }
     return graphBean;
 
     
 }
 
 /**
  * Chart-based parabola variant: takes the series, renderer and pixel value from graphContret,
  * appends every sampled point without regard to any selection, and repaints the chart, which
  * happens even when the point list is empty.
  */
 public void parabolaControl(int index,  ArrayList<XYValueInfo> polynomialXYgraph,GraphicalChart2D graphContret){
	 double xPixel=graphContret.getXPixelValue();
		XYMultipleSeriesRenderer seriesRenderer=graphContret.getxyRenderer();
		 // The series and renderer are both taken at index, so the samples go into the same series
		 // whose renderer receives the parameter map.
		 XYSeries graphBean=graphContret.getSeriesAt(index);
		 XYSeriesRenderer seriesRender=(XYSeriesRenderer)seriesRenderer.getSeriesRendererAt(index);
     if(polynomialXYgraph.size()>0){
    	   Parabola parabola=new Parabola(polynomialXYgraph);
    	   float parmaer=parabola.averageMethod(polynomialXYgraph);
    	   HashMap<String, String>map=parabola.returnParabolaCurveParmaer(parmaer);
    	  seriesRender.setFittingParamer(map);
    	       
    	       double rightValue=seriesRenderer.getXAxisMax();
    	       double leftValue=seriesRenderer.getXAxisMin();
    	int seriesLength=(int) seriesRenderer.getViewWidth()*2;
    	    
    	      double  tempLeftValue=leftValue-(rightValue-leftValue)/2;
    	      for(int k=0;k<seriesLength;k++){
    	    	float xRealValue=(float) (tempLeftValue+((double)1/xPixel)*k);
    	   
    	   graphBean.add(xRealValue, parabola.parabolaYValue(xRealValue));
        }
	     }
     graphContret.repaint();
 
     
 }
 
	/**
	 * 直线拟合，并在图表上绘制拟合曲线
	 */
	public void linearFit( int index, ArrayList<XYValueInfo> polynomialXYgraph,GraphicalChart2D graphContret){
		// Same sampling as the chart-based parabolaControl, but with a StraightLine model whose
		// parameter map goes directly onto the renderer.
		XYMultipleSeriesRenderer seriesRenderer=graphContret.getxyRenderer();
		 XYSeriesRenderer seriesRender=(XYSeriesRenderer)seriesRenderer.getSeriesRendererAt(index);
		 XYSeries graphBean=graphContret.getSeriesAt(index);
		double xPixel= graphContret.getXPixelValue();
        if(polynomialXYgraph.size()>0){
     	   StraightLine straightLine=new StraightLine(polynomialXYgraph);
     	   float parmaer=straightLine.averageMethod(polynomialXYgraph);
     	  seriesRender.setFittingParamer(straightLine.returnLineCurveParmaer(parmaer));
     	       
     	       double rightValue=seriesRenderer.getXAxisMax();
     	       double leftValue=seriesRenderer.getXAxisMin();
     	int seriesLength=(int) seriesRenderer.getViewWidth()*2;
     	    
     	      double  tempLeftValue=leftValue-(rightValue-leftValue)/2;

		      for(int k=0;k<seriesLength;k++){
      	    	float xRealValue=(float) (tempLeftValue+((double)1/xPixel)*k);
      	   
     	   graphBean.add(xRealValue, straightLine.straightYValue(xRealValue));
         }
	     }
     // Repaint runs even when no points were given, so the chart is then redrawn unchanged.
     graphContret.repaint();
	}
	
	/**
	 * Fits a SinLine using the range array, which is passed unchanged to its constructor, and
	 * appends every sample before repainting; unlike sinControl, NaN y values are added here
	 * rather than filtered.
	 */
	public void sinFit(int index, ArrayList<XYValueInfo> polynomialXYgraph,GraphicalChart2D graphContret,double range[]){
		XYMultipleSeriesRenderer seriesRenderer=graphContret.getxyRenderer();
		 XYSeriesRenderer seriesRender=(XYSeriesRenderer)seriesRenderer.getSeriesRendererAt(index);
		 XYSeries graphBean=graphContret.getSeriesAt(index);
		double xPixel= graphContret.getXPixelValue();
        if(polynomialXYgraph.size()>0){
     	   SinLine sinLine=new SinLine(polynomialXYgraph,range);

     	  seriesRender.setFittingParamer(sinLine.returnSinParameter());
     	       
     	       double rightValue=seriesRenderer.getXAxisMax();
     	       double leftValue=seriesRenderer.getXAxisMin();
     	int seriesLength=(int) seriesRenderer.getViewWidth()*2;
     	    
     	      double  tempLeftValue=leftValue-(rightValue-leftValue)/2;
		      for(int k=0;k<seriesLength;k++){
      	    	float xRealValue=(float) (tempLeftValue+((double)1/xPixel)*k);
     	   
     	   graphBean.add(xRealValue, sinLine.sinYValue(xRealValue));
         }
	     }
        graphContret.repaint();
	}
	
	/**
	 * 直线拟合，选中区域时只保留区域内的点
	 */
	public XYSeries straightLineControl( int index, XYSeries graphBean, ArrayList<XYValueInfo> polynomialXYgraph,XYMultipleSeriesRenderer tempRenderer){
		 // Follows the same sampling and selection rules as the series-returning parabolaControl,
		 // with a StraightLine model and y values narrowed to float before being added.
		 float startSelectValue= tempRenderer.getSelectLeftValue();
		 float stopSelectValue=tempRenderer.getSelectRightValue();
			XYSeriesRenderer seriesRender=(XYSeriesRenderer)tempRenderer.getSeriesRendererAt(index);
           double xPixel= tempRenderer.getXPixelValue();
          if(polynomialXYgraph.size()>0){

	   StraightLine straightLine=new StraightLine(polynomialXYgraph);
	   float parmaer=straightLine.averageMethod(polynomialXYgraph);
	   HashMap<String, String>map=straightLine.returnLineCurveParmaer(parmaer);
	   seriesRender.setFittingParamer(map);
	       
	       double rightValue=tempRenderer.getXAxisMax();
	       double leftValue=tempRenderer.getXAxisMin();

	    	int seriesLength=(int) tempRenderer.getViewWidth()*2;
	      double  tempLeftValue=leftValue-(rightValue-leftValue)/2;
	      for(int k=0;k<seriesLength;k++){
	    	float xRealValue=(float) (tempLeftValue+((double)1/xPixel)*k);
	    	if(tempRenderer.isSelectionArea()){
	    	 if(k==0){
      			xRealValue=startSelectValue;
      		}else if(k==seriesLength-1){
      			xRealValue=stopSelectValue;
      		}
	    		   if(xRealValue>=startSelectValue&&xRealValue<=stopSelectValue){
	    		graphBean.add(xRealValue, (float) straightLine.straightYValue(xRealValue));
	    	}else if(xRealValue>=stopSelectValue&&xRealValue<=startSelectValue){
	    		graphBean.add(xRealValue, (float) straightLine.straightYValue(xRealValue));
	    		}
	    	}else{
	       graphBean.add(xRealValue, (float) straightLine.straightYValue(xRealValue));
	    	}
        }
	     }

			return graphBean;
	}
	
	/**
	 * 正弦拟合，选中区域时只保留区域内的点
	 */
	public XYSeries sinControl( int index, XYSeries graphBean, ArrayList<XYValueInfo> polynomialXYgraph,XYMultipleSeriesRenderer tempRenderer){
		 // Unlike the other series-returning methods, this builds SinLine without a range array
		 // and drops any sample whose y is NaN.
		 float startSelectValue= tempRenderer.getSelectLeftValue();
		 float stopSelectValue=tempRenderer.getSelectRightValue();
			
           double xPixel= tempRenderer.getXPixelValue();
           XYSeriesRenderer seriesRender=(XYSeriesRenderer)tempRenderer.getSeriesRendererAt(index);
          if(polynomialXYgraph.size()>0){

	  
        	   SinLine sinLine=new SinLine(polynomialXYgraph);
        	   HashMap<String, String>map=sinLine.returnSinParameter();
        	   seriesRender.setFittingParamer(map );
        	       
        	       double rightValue=tempRenderer.getXAxisMax();
        	       double leftValue=tempRenderer.getXAxisMin();

        	    	// seriesLength stays a float here, so the width is not truncated: for a width
        	    	// of 400.5 the bound is 801.0 and k = 800 equals seriesLength-1, but for
        	    	// 400.25 the bound is 800.5, no integer k equals 799.5, and the last sample is
        	    	// not snapped to the stop bound.
        	    	float seriesLength=tempRenderer.getViewWidth()*2;
        	      double  tempLeftValue=leftValue-(rightValue-leftValue)/2;
        	      for(int k=0;k<seriesLength;k++){
        	    	float xRealValue=(float) (tempLeftValue+((double)1/xPixel)*k);
        	    	if(tempRenderer.isSelectionArea()){
	      		if(k==0){
	      			xRealValue=startSelectValue;
	      		}else if(k==seriesLength-1){
	      			xRealValue=stopSelectValue;
	      		}
	      		if(xRealValue>=startSelectValue&&xRealValue<=stopSelectValue){
	    		    // The y value is narrowed to float and widened back to double; NaN survives
	    		    // both casts, so the isNaN test still filters it.
	    		    double yValue=(float) sinLine.sinYValue(xRealValue);
	    		   if(!Double.isNaN(yValue))
	    		  graphBean.add(xRealValue, yValue);
	    	}else if(xRealValue>=stopSelectValue&&xRealValue<=startSelectValue){
	    		   double yValue=(float) sinLine.sinYValue(xRealValue);
	    		   if(!Double.isNaN(yValue))
		    		  graphBean.add(xRealValue, yValue);
	    		}}else{
      	    	   double yValue=(float) sinLine.sinYValue(xRealValue);
      	    	   if(!Double.isNaN(yValue))
      	       graphBean.add(xRealValue, yValue);
      	    	 }
              }
	     }

			return graphBean;
	}
	
	/**
	 * 余弦拟合，选中区域时只保留区域内的点
	 */
	public XYSeries cosControl( int index, XYSeries graphBean, ArrayList<XYValueInfo> polynomialXYgraph,XYMultipleSeriesRenderer tempRenderer){
        // Every renderer read sits inside the emptiness check, so an empty list returns graphBean
        // without touching the renderer.
        if(polynomialXYgraph.size()>0){
           double xPixel= tempRenderer.getXPixelValue();
           XYSeriesRenderer seriesRender=(XYSeriesRenderer)tempRenderer.getSeriesRendererAt(index);
        	   // The cosine fit runs inside this constructor, and any exception it throws
        	   // propagates out of cosControl; the one instance then serves both the parameter map
        	   // and every y value below.
        	   CosLine cosLine=new CosLine(polynomialXYgraph);
        	   HashMap<String, String>map=cosLine.returnCosParmaer();
        	   seriesRender.setFittingParamer(map );
        	       float startSelectValue= tempRenderer.getSelectLeftValue();
        	       float stopSelectValue=tempRenderer.getSelectRightValue();
        	       double rightValue=tempRenderer.getXAxisMax();
        	       double leftValue=tempRenderer.getXAxisMin();

        	    	// As in sinControl, the float bound means the stop-bound snap only happens
        	    	// when the doubled width is a whole number.
        	    	float seriesLength=tempRenderer.getViewWidth()*2;
        	      double  tempLeftValue=leftValue-(rightValue-leftValue)/2;
        	      for(int k=0;k<seriesLength;k++){
        	    	float xRealValue=(float) (tempLeftValue+((double)1/xPixel)*k);
        	    	if(tempRenderer.isSelectionArea()){
	      		if(k==0){
	      			xRealValue=startSelectValue;
	      		}else if(k==seriesLength-1){
	      			xRealValue=stopSelectValue;
	      		}
	      		if(xRealValue>=startSelectValue&&xRealValue<=stopSelectValue){
	    		    double yValue=(float) cosLine.cosYValue(xRealValue);
	    		   if(!Double.isNaN(yValue))
	    		  graphBean.add(xRealValue, yValue);
	    	}else if(xRealValue>=stopSelectValue&&xRealValue<=startSelectValue){
	    		   double yValue=(float) cosLine.cosYValue(xRealValue);
	    		   if(!Double.isNaN(yValue))
		    		  graphBean.add(xRealValue, yValue);
	    		}}else{
      	    	   double yValue=(float) cosLine.cosYValue(xRealValue);
      	    	   if(!Double.isNaN(yValue))
      	       graphBean.add(xRealValue, yValue);
      	    	 }
              }
	     }

			return graphBean;
	}
	
	/**
	 * 多项式拟合，选中区域时只保留区域内的点
	 */
	public XYSeries polynomialControl(int index,XYSeries graphBean,ArrayList<XYValueInfo> polynomialXYgraph,XYMultipleSeriesRenderer tempRenderer){
		 // The polynomial degree comes from the renderer's getPolynomialNum(), and
		 // PolynomialCurveFitting is called on the fresh PolynomialCurve before averageMethod and
		 // polynomialYValue use it.
		 if(polynomialXYgraph.size()>0){
	    	   double xPixel= tempRenderer.getXPixelValue();
	    	   XYSeriesRenderer seriesRender=(XYSeriesRenderer)tempRenderer.getSeriesRendererAt(index);
	    	   float startSelectValue= tempRenderer.getSelectLeftValue();
	    	   float stopSelectValue=tempRenderer.getSelectRightValue();
	    	   PolynomialCurve polynomialCurve=new PolynomialCurve();
	    	   polynomialCurve.PolynomialCurveFitting(polynomialXYgraph, tempRenderer.getPolynomialNum());
	    	   float parmaer=polynomialCurve.averageMethod(polynomialXYgraph);
	    	  seriesRender.setFittingParamer(polynomialCurve.returnPolynomialLineParmaer(parmaer));;
	    	       
	    	       double rightValue=tempRenderer.getXAxisMax();
	    	       double leftValue=tempRenderer.getXAxisMin();
	    	int seriesLength=(int) tempRenderer.getViewWidth()*2;
	    	      double  tempLeftValue=leftValue-(rightValue-leftValue)/2;
	    	      float xRealValue=0;
	    	      for(int k=0;k<seriesLength;k++){
	    	    	 xRealValue=(float) (tempLeftValue+((double)1/xPixel)*k);
	    	    	 if(tempRenderer.isSelectionArea()){
	    	    	if(k==0){
	      			xRealValue=startSelectValue;
	      		}else if(k==seriesLength-1){
	      			xRealValue=stopSelectValue;
	      		}
	    	    	if(xRealValue>=startSelectValue&&xRealValue<=stopSelectValue){
	    	   	graphBean.add(xRealValue, (float) polynomialCurve.polynomialYValue(xRealValue));
	    	    	}else if(xRealValue>=stopSelectValue&&xRealValue<=startSelectValue){
	    	    		graphBean.add(xRealValue, (float) polynomialCurve.polynomialYValue(xRealValue));
	    		}
	    	    	 }else{
		    	   	     
		    	   	   graphBean.add(xRealValue, (float) polynomialCurve.polynomialYValue(xRealValue));
	    	    	 }
	    	      }
		     }
		
		return graphBean;
		
	}
	
	/**
	 * 对数拟合，选中区域时只保留区域内的点，跳过非数值点
	 */
	public XYSeries logarithmicControl(int index,XYSeries graphBean,ArrayList<XYValueInfo> polynomialXYgraph,XYMultipleSeriesRenderer tempRenderer){
		 // Logarithmic variant with the same selection rules as polynomialControl, except that in
		 // every branch a NaN y is skipped rather than added.
		 if(polynomialXYgraph.size()>0){
	    	   double xPixel= tempRenderer.getXPixelValue();
	    	   XYSeriesRenderer seriesRender=(XYSeriesRenderer)tempRenderer.getSeriesRendererAt(index);
               Logarithmic logarithmic=new Logarithmic(polynomialXYgraph);
	    	   float parmaer=logarithmic.averageMethod(polynomialXYgraph);
	    	  seriesRender.setFittingParamer(logarithmic.returnLogarithmicCurveParmaer(parmaer));;
	    	       float startSelectValue= tempRenderer.getSelectLeftValue();
		    	   float stopSelectValue=tempRenderer.getSelectRightValue();
	    	       double rightValue=tempRenderer.getXAxisMax();
	    	       double leftValue=tempRenderer.getXAxisMin();
	    	int seriesLength=(int) tempRenderer.getViewWidth()*2;
	    	      double  tempLeftValue=leftValue-(rightValue-leftValue)/2;
	    	      float xRealValue=0;
	    	      for(int k=0;k<seriesLength;k++){
	    	    	 xRealValue=(float) (tempLeftValue+((double)1/xPixel)*k);
	    	    	 if(tempRenderer.isSelectionArea()){
		    	    	if(k==0){
			      			xRealValue=startSelectValue;
			      		}else if(k==seriesLength-1){
			      			xRealValue=stopSelectValue;
			      		}
		    	    	if(xRealValue>=startSelectValue&&xRealValue<=stopSelectValue){
		    	   	// The result stays a double for the NaN test and is only narrowed to float
		    	   	// when added.
		    	   	double yValue=logarithmic.logarithmicYValue(xRealValue);
		    	   	if(!Double.isNaN(yValue))
		    	   		graphBean.add(xRealValue, (float) yValue);
		    	    	}else if(xRealValue>=stopSelectValue&&xRealValue<=startSelectValue){
		    	    		double yValue=logarithmic.logarithmicYValue(xRealValue);	
		    	    		if(!Double.isNaN(yValue)) 
		    	    		graphBean.add(xRealValue, (float) yValue);
		    		}
		    	    	 }else{
			    	   	     
		    	    		 double yValue=logarithmic.logarithmicYValue(xRealValue);
			    	   	   if(!Double.isNaN(yValue)) 
			    	   	 graphBean.add(xRealValue, (float) yValue);
		    	    	 }
	    	      }
		     }
		
		return graphBean;
		
	}
	
	/**
	 * 指数拟合，选中区域时只保留区域内的点
	 */
	public XYSeries exponentLineControl(int index,XYSeries graphBean,ArrayList<XYValueInfo> polynomialXYgraph,XYMultipleSeriesRenderer tempRenderer){
		 // Exponential variant with the same selection rules; unlike logarithmicControl, y values
		 // are added as they come, without a NaN test.
		 if(polynomialXYgraph.size()>0){
	    	   double xPixel= tempRenderer.getXPixelValue();
	    	   XYSeriesRenderer seriesRender=(XYSeriesRenderer)tempRenderer.getSeriesRendererAt(index);
               ExponentLine exponentLine=new ExponentLine(polynomialXYgraph);
	    	   float parmaer=exponentLine.averageMethod(polynomialXYgraph);
	    	  seriesRender.setFittingParamer(exponentLine.returnexponentCurveParmaer(parmaer));;
	    	       float startSelectValue= tempRenderer.getSelectLeftValue();
		    	   float stopSelectValue=tempRenderer.getSelectRightValue();
	    	       double rightValue=tempRenderer.getXAxisMax();
	    	       double leftValue=tempRenderer.getXAxisMin();
	    	int seriesLength=(int) tempRenderer.getViewWidth()*2;
	    	      double  tempLeftValue=leftValue-(rightValue-leftValue)/2;
	    	      float xRealValue=0;
	    	      for(int k=0;k<seriesLength;k++){
	    	    	 xRealValue=(float) (tempLeftValue+((double)1/xPixel)*k);
	    	    	 if(tempRenderer.isSelectionArea()){
		    	    	if(k==0){
			      			xRealValue=startSelectValue;
			      		}else if(k==seriesLength-1){
			      			xRealValue=stopSelectValue;
			      		}
		    	    	if(xRealValue>=startSelectValue&&xRealValue<=stopSelectValue){
		    	   	graphBean.add(xRealValue, (float) exponentLine.exponentYValue(xRealValue));
		    	    	}else if(xRealValue>=stopSelectValue&&xRealValue<=startSelectValue){
		    	    		graphBean.add(xRealValue, (float) exponentLine.exponentYValue(xRealValue));
		    		}
		    	    	 }else{
			    	   	     
			    	   	   graphBean.add(xRealValue, (float) exponentLine.exponentYValue(xRealValue));
		    	    	 }
	    	      }
		     }
		
		return graphBean;
		
	}
	
	/**
	 * 倒数拟合，选中区域时只保留区域内的点
	 */
	public XYSeries reciprocalControl(int index,XYSeries graphBean,ArrayList<XYValueInfo> polynomialXYgraph,XYMultipleSeriesRenderer tempRenderer){
		 // Reciprocal variant with the same selection rules as parabolaControl; every sample that
		 // passes the selection test is added, whatever y is returned.
		 if(polynomialXYgraph.size()>0){
	    	   double xPixel= tempRenderer.getXPixelValue();
	    	   XYSeriesRenderer seriesRender=(XYSeriesRenderer)tempRenderer.getSeriesRendererAt(index);
	    	   float startSelectValue= tempRenderer.getSelectLeftValue();
	    	   float stopSelectValue=tempRenderer.getSelectRightValue();
              ReciprocalCurve reciprocalCurve=new ReciprocalCurve(polynomialXYgraph);
	    	   float parmaer=reciprocalCurve.averageMethod(polynomialXYgraph);
	    	  seriesRender.setFittingParamer(reciprocalCurve.returnReciprocalCurveParmaer(parmaer));;
	    	       
	    	       double rightValue=tempRenderer.getXAxisMax();
	    	       double leftValue=tempRenderer.getXAxisMin();
	    	int seriesLength=(int) tempRenderer.getViewWidth()*2;
	    	      double  tempLeftValue=leftValue-(rightValue-leftValue)/2;
	    	      float xRealValue=0;
	    	      for(int k=0;k<seriesLength;k++){
	    	    	 xRealValue=(float) (tempLeftValue+((double)1/xPixel)*k);
	    	    	 if(tempRenderer.isSelectionArea()){
		    	    	if(k==0){
			      			xRealValue=startSelectValue;
			      		}else if(k==seriesLength-1){
			      			xRealValue=stopSelectValue;
			      		}
		    	    	if(xRealValue>=startSelectValue&&xRealValue<=stopSelectValue){
		    	   	graphBean.add(xRealValue, (float) reciprocalCurve.reciprocalYValue(xRealValue));
		    	    	}else if(xRealValue>=stopSelectValue&&xRealValue<=startSelectValue){
		    	    		graphBean.add(xRealValue, (float) reciprocalCurve.reciprocalYValue(xRealValue));
		    		}
		    	    	 }else{
			    	   	     
			    	   	   graphBean.add(xRealValue, (float) reciprocalCurve.reciprocalYValue(xRealValue));
		    	    	 }
	    	      }
		     }
		
		return graphBean;
		
	}
	
	/**
	 * 绘制倒数拟合点图
	 */
	public XYSeries reciprocalControl( int index, ArrayList<XYValueInfo> polynomialXYgraph,GraphicalChart2D graphContret){
		// Chart-based reciprocal variant: it ignores any selection, adds every sample to the
		// chart's series, and returns that series without repainting, leaving any redraw to the
		// caller.
		XYMultipleSeriesRenderer seriesRenderer=graphContret.getxyRenderer();
		 XYSeriesRenderer seriesRender=(XYSeriesRenderer)seriesRenderer.getSeriesRendererAt(index);
		 XYSeries graphBean=graphContret.getSeriesAt(index);
		double xPixel= graphContret.getXPixelValue();
       if(polynomialXYgraph.size()>0){
    	   float startSelectValue= seriesRenderer.getSelectLeftValue();
	    	   float stopSelectValue=seriesRenderer.getSelectRightValue();
          ReciprocalCurve reciprocalCurve=new ReciprocalCurve(polynomialXYgraph);
    	   float parmaer=reciprocalCurve.averageMethod(polynomialXYgraph);
    	  seriesRender.setFittingParamer(reciprocalCurve.returnReciprocalCurveParmaer(parmaer));;
    	       
    	       double rightValue=seriesRenderer.getXAxisMax();
    	       double leftValue=seriesRenderer.getXAxisMin();
    	int seriesLength=(int) seriesRenderer.getViewWidth()*2;
    	      double  tempLeftValue=leftValue-(rightValue-leftValue)/2;
    	      float xRealValue=0;
    	      for(int k=0;k<seriesLength;k++){
    	    	 xRealValue=(float) (tempLeftValue+((double)1/xPixel)*k);
		    	   	   graphBean.add(xRealValue, (float) reciprocalCurve.reciprocalYValue(xRealValue));
    	      }
	     }
		return graphBean;
		
	}
	/**
	 * 双曲线拟合，跳过 x 为 0 的点，选中区域时只保留区域内的点
	 */
	public XYSeries hyperbolaCurveControl(int index,XYSeries graphBean,ArrayList<XYValueInfo> polynomialXYgraph,XYMultipleSeriesRenderer tempRenderer){
		 // Samples whose grid x is exactly 0 are skipped before the selection logic; after
		 // snapping to the bounds x is tested again, so a selection bound of 0 is not passed to
		 // hyperbolaYValue.
		 if(polynomialXYgraph.size()>0){
	    	   double xPixel= tempRenderer.getXPixelValue();
	    	   XYSeriesRenderer seriesRender=(XYSeriesRenderer)tempRenderer.getSeriesRendererAt(index);
	    	   float startSelectValue= tempRenderer.getSelectLeftValue();
	    	   float stopSelectValue=tempRenderer.getSelectRightValue();
	    	   HyperbolaCurve hyperbolaCurve=new HyperbolaCurve(polynomialXYgraph);
	    	   float parmaer=hyperbolaCurve.averageMethod(polynomialXYgraph);
	    	  seriesRender.setFittingParamer(hyperbolaCurve.returnHyperbolaCurveParmaer(parmaer));;
	    	       
	    	       double rightValue=tempRenderer.getXAxisMax();
	    	       double leftValue=tempRenderer.getXAxisMin();
	    	int seriesLength=(int) tempRenderer.getViewWidth()*2;
	    	      double  tempLeftValue=leftValue-(rightValue-leftValue)/2;
	    	      float xRealValue=0;
	    	      for(int k=0;k<seriesLength;k++){
	    	    	 xRealValue=(float) (tempLeftValue+((double)1/xPixel)*k);
	    	    	 // This is an exact zero test on the float x, so near-zero values such as 1e-7
	    	    	 // still pass and are evaluated; if the k = 0 sample is skipped here, the
	    	    	 // start bound is not added either.
	    	    	 if(xRealValue!=0){
	    	    	
	    	    	 if(tempRenderer.isSelectionArea()){
		    	    	if(k==0){
			      			xRealValue=startSelectValue;
			      		}else if(k==seriesLength-1){
			      			xRealValue=stopSelectValue;
			      		}
		    	    	if(xRealValue>=startSelectValue&&xRealValue<=stopSelectValue&&xRealValue!=0){
		    	   	graphBean.add(xRealValue, (float) hyperbolaCurve.hyperbolaYValue(xRealValue));
		    	    	}else if(xRealValue>=stopSelectValue&&xRealValue<=startSelectValue&&xRealValue!=0){
		    	    		graphBean.add(xRealValue, (float) hyperbolaCurve.hyperbolaYValue(xRealValue));
		    		}
		    	    	 }else{
			    	   	     
			    	   	   graphBean.add(xRealValue, (float) hyperbolaCurve.hyperbolaYValue(xRealValue));
		    	    	 }
	              	}
	    	    	 }
		     }
		
		return graphBean;
		
	}
	/**
	 * 双曲线拟合，跳过 x 为 0 的点，并在图表上绘制拟合曲线
	 */
	public void hyperbolaCurveControl(int index,ArrayList<XYValueInfo> polynomialXYgraph,GraphicalChart2D graphContret){
		 // Every renderer read and the repaint sit inside the emptiness check, so an empty list
		 // leaves the chart neither changed nor repainted; unlike the other chart overloads,
		 // xPixel comes from the renderer rather than the chart.
		 if(polynomialXYgraph.size()>0){
			 XYMultipleSeriesRenderer seriesRenderer=graphContret.getxyRenderer();
			    XYSeriesRenderer seriesRender=(XYSeriesRenderer)seriesRenderer.getSeriesRendererAt(index);
				 XYSeries graphBean=graphContret.getSeriesAt(index);
	    	   double xPixel=seriesRenderer.getXPixelValue();
	    	   HyperbolaCurve hyperbolaCurve=new HyperbolaCurve(polynomialXYgraph);
	    	   float parmaer=hyperbolaCurve.averageMethod(polynomialXYgraph);
	    	  seriesRender.setFittingParamer(hyperbolaCurve.returnHyperbolaCurveParmaer(parmaer));;
	    	       
	    	       double rightValue=seriesRenderer.getXAxisMax();
	    	       double leftValue=seriesRenderer.getXAxisMin();
	    	int seriesLength=(int) seriesRenderer.getViewWidth()*2;
	    	      double  tempLeftValue=leftValue-(rightValue-leftValue)/2;
	    	      float xRealValue=0;
	    	      for(int k=0;k<seriesLength;k++){
	    	    	 xRealValue=(float) (tempLeftValue+((double)1/xPixel)*k);
	    	    	 if(xRealValue!=0){
	    	    		 // Only an exact zero x is skipped here, and no selection handling
	    	    		 // applies.
	    	    		 graphBean.add(xRealValue, (float) hyperbolaCurve.hyperbolaYValue(xRealValue));
	    	    	 }
	    	    	 
              
	    	      }
	graphContret.repaint();
		     }
	}
}
