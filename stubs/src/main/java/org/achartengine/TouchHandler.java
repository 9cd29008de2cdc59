// Stand-in for the chart library's touch handler (a modified AChartEngine fork that is not published):
// the app only resets these shared cursor-drag values when it builds a chart. The view keeps its own
// drag state.
package org.achartengine;

public class TouchHandler {
    public static float lastLeftValues = 0f;
    public static float lastRightValues = 0f;
    public static float lastLeftMove = 0f;
    public static float lastRightMove = 0f;
}
