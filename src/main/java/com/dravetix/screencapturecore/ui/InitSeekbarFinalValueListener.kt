/*
 * Converts the range seekbar's final thumb positions into playback milliseconds and shows them as
 * times in the cut screen's labels. It then seeks the activity's player to whichever end moved and
 * stores the raw start value on the activity for the next call.
 */
package com.dravetix.screencapturecore.ui

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener
import com.dravetix.code.utils.FormatUtils
import com.dravetix.screencapturecore.databinding.ScActivityVideoCutBinding

internal class InitSeekbarFinalValueListener(
    private val binding: ScActivityVideoCutBinding,
    private val activity: VideoCutActivity
) : OnRangeSeekbarFinalValueListener {

    override fun finalValue(min: Number, max: Number) {
        // Seekbar units scale to milliseconds as value × duration / 7,200,000; with a 60,000 ms
        // video, a thumb at 3,600,000 maps to 30,000 ms.
        val minNum = min.toLong() * activity.duration / activity.SEEKBAR_MAX_VALUE.toLong()
        val maxNum = max.toLong() * activity.duration / activity.SEEKBAR_MAX_VALUE.toLong()

        binding.tvMinValue.text = FormatUtils.formatDuration(minNum)
        binding.tvMaxValue.text = FormatUtils.formatDuration(maxNum)

        // 左边的值有变化时定位到起点，否则定位到终点
        if (min.toLong() != activity.lastMinValue) {
            activity.player.seekTo(minNum)
        } else {
            activity.player.seekTo(maxNum)
        }

        // Storing the raw seekbar value, not milliseconds, keeps the comparison above in the same
        // units.
        activity.lastMinValue = min.toLong()
    }
}
