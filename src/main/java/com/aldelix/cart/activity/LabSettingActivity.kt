/*
 * Shows a small settings panel whose window wraps its content width and sits at the top-right. Its
 * one switch reads and writes the shared LabConstant.isEnableLimit flag. Tapping the close label,
 * or lifting a touch outside the root layout's bounds, finishes the activity.
 */
package com.aldelix.cart.activity

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenmevex.util.LabConstant
import com.aldelix.cart.R

class LabSettingActivity :Activity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lab_setting)
        // On Android O (API 26) and later the orientation is left unspecified, while earlier
        // releases are locked to landscape.
        requestedOrientation = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        initView()
    }

    private fun initView(){
      val params =  window.attributes
        // The window is only as wide as its content and is pinned to the top-right.
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.RIGHT or Gravity.TOP
        window.attributes = params
        findViewById<Switch>(R.id.limit_switch).isChecked = LabConstant.isEnableLimit
        // The flag is written in the click listener, which runs after the switch has toggled, so
        // isChecked already holds the new state.
        findViewById<Switch>(R.id.limit_switch).setOnClickListener {
            LabConstant.isEnableLimit = findViewById<Switch>(R.id.limit_switch).isChecked
        }
        findViewById<TextView>(R.id.closeTV).setOnClickListener {
            finish()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        var height = findViewById<ConstraintLayout>(R.id.root_view).height
        var width = findViewById<ConstraintLayout>(R.id.root_view).width
        var x = event.x.toInt()
        var y = event.y.toInt()
        // For example, with a root 300 wide, lifting at x=150 inside the height keeps the panel
        // open, while lifting at x=0 or x=300 finishes it, because both edges count as outside.
        when (event.action) {
            // a tap released outside the dialog content closes it
            MotionEvent.ACTION_UP -> if (x in 1 until width && y > 0 && y < height) {

            } else {
                finish()
            }
            else -> {
            }
        }
        // Returning false leaves the event unconsumed, whether or not the activity finished.
        return false
    }
}
