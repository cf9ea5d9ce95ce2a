package com.dravetix.screencapturecore.ui.videolistener

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.dravetix.screencapturecore.utils.VipUtils
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player

/**
 * Without VIP only the first PREVIEW_MS of a video play: playback past that point pauses and the
 * buy-VIP dialog opens. With VIP it does nothing.
 */
class NoVipPlayVideoListener(
    private val activity: Activity,
    private val player: ExoPlayer,
    private val isVip: Boolean
) : Player.EventListener {

    private val handler = Handler(Looper.getMainLooper())
    private val checkLater = Runnable { check() }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) = check()

    override fun onPositionDiscontinuity(reason: Int) = check()

    private fun check() {
        handler.removeCallbacks(checkLater)
        if (isVip || activity.isFinishing || !player.playWhenReady || player.playbackState == Player.STATE_ENDED) return
        val left = PREVIEW_MS - player.currentPosition
        if (left > 0) {
            handler.postDelayed(checkLater, left)
        } else {
            player.playWhenReady = false
            VipUtils.showBuyVipDialog(activity)
        }
    }

    companion object {
        const val PREVIEW_MS = 10_000L
    }
}
