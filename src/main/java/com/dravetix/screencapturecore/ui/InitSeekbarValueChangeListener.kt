/*
 * Updates the start and end time labels while a thumb is being dragged, using the same
 * seekbar-to-millisecond scaling as the final-value listener but without seeking the player.
 */
package com.dravetix.screencapturecore.ui

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener
import com.dravetix.code.utils.FormatUtils
import com.dravetix.screencapturecore.databinding.ScActivityVideoCutBinding

internal class InitSeekbarValueChangeListener(
    private val binding: ScActivityVideoCutBinding,
    private val activity: VideoCutActivity
) : OnRangeSeekbarChangeListener {

    override fun valueChanged(min: Number, max: Number) {
        val minNum = min.toLong() * activity.duration / activity.SEEKBAR_MAX_VALUE.toLong()
        val maxNum = max.toLong() * activity.duration / activity.SEEKBAR_MAX_VALUE.toLong()
        binding.tvMinValue.text = FormatUtils.formatDuration(minNum)
        binding.tvMaxValue.text = FormatUtils.formatDuration(maxNum)
    }
}
