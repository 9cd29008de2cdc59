/*
 * Converts between dp and pixels using the display density and adds 0.5 before truncating to round
 * to nearest; for example, 10dp at density 2.75 gives 28px.
 */
package com.zenmevex.util

import android.content.Context

class LabUtils {

    companion object{
        fun dip2px(context: Context, dpValue: Float): Int {
            val scale = context.resources.displayMetrics.density
            return (dpValue * scale + 0.5f).toInt()
        }

        /**
         * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
         */
        fun px2dip(context: Context, pxValue: Float): Int {
            val scale = context.resources.displayMetrics.density
            return (pxValue / scale + 0.5f).toInt()
        }

    }
}
