/*
 * Floating handle, 42 dp square, that sticks to a screen side and forwards taps on its root to a
 * listener. BaseFloatWindow supplies params, viewBinding and updateViewLayout, and this class
 * fills in the layout, size and background hooks. startRecord swaps the icon for a time label
 * reset to 00:00, updateTime refreshes that label, and stopRecord brings the icon back.
 */
package com.dravetix.screencapturecore.floatwindow

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import com.dravetix.code.utils.DisplayUtils
import com.dravetix.code.utils.FormatUtils
import com.dravetix.code.utils.LogUtils
import com.dravetix.code.view.BaseFloatWindow
import com.dravetix.screencapturecore.R
import com.dravetix.screencapturecore.databinding.ScFloatWindowControlBinding
import kotlin.math.abs

class ScHandleFloatWindow(var listener: HandleFloatListener) :
        BaseFloatWindow<ScFloatWindowControlBinding>() {

    interface HandleFloatListener {
        fun onHandleClick(view: View?)
    }

    override fun getLayoutId(): Int {
        return R.layout.sc_float_window_control
    }

    override fun getViewSize(): Point {
        return Point(DisplayUtils.dp2px(42f), DisplayUtils.dp2px(42f))
    }

    override fun isStickToSide(): Boolean {
        return true
    }

    override fun onInitView(context: Context, viewBinding: ScFloatWindowControlBinding, windowManager: WindowManager) {
        // Handler() binds to the calling thread's Looper, so onInitView must run on a thread that
        // has one.
        handler = Handler()
        LogUtils.d("onInitView")
        viewBinding.root.setOnClickListener {
            listener.onHandleClick(it)
        }
    }

    override fun translucentBackground() {
        viewBinding.rlRecordButton.setBackgroundResource(R.drawable.circle_primacy)
        viewBinding.ivRecordIcon.setImageResource(R.drawable.ic_float_window_icon)

        val finalMoveX = getFinalMoveX(true)
        // getFinalMoveX(true) gives the side x to slide to. The duration equals the pixel distance
        // in ms, so the speed is constant: a 300 px move takes 300 ms.
        val animator = ValueAnimator.ofInt(params.x, finalMoveX)
                .setDuration(abs(params.x - finalMoveX).toLong())
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener {
            // 获得当前动画的 x 坐标值
            params.x = it.animatedValue as Int
            // Each frame writes the interpolated x into params and pushes it to the window, which
            // is what moves the view.
            updateViewLayout()
        }
        animator.start()
    }

    override fun normalBackground() {
        viewBinding.rlRecordButton.setBackgroundResource(R.drawable.circle_primacy)
        viewBinding.ivRecordIcon.setImageResource(R.drawable.ic_float_window_icon)
    }

    fun startRecord() {
        viewBinding.ivRecordIcon.visibility = View.GONE
        viewBinding.tvRecordSeconds.visibility = View.VISIBLE
        viewBinding.tvRecordSeconds.text = "00:00"
    }

    fun stopRecord() {
        viewBinding.ivRecordIcon.visibility = View.VISIBLE
        viewBinding.tvRecordSeconds.visibility = View.GONE
    }

    fun updateTime(seconds: Int) {
        // Seconds are scaled to milliseconds for formatDuration; for example, 75 becomes 75000 ms.
        viewBinding.tvRecordSeconds.text = FormatUtils.formatDuration(seconds * 1000L)
    }
}
