package com.afollestad.mnmlscreenrecord.common.view

import android.view.View

import com.dravetix.screencapturecore.utils.VipUtils

/** Wraps a click listener and only passes through when the user hasn't clicked within the debounce time. */
fun View.onDebouncedClick(
    delayBetweenClicks: Long = 750,
    click: (View) -> Unit
) {
    // A new listener object is created on every call, so calling this again replaces the view's
    // previous click handler.
    setOnClickListener(
        object : DebouncedOnClickListener(delayBetweenClicks) {
            override fun onDebouncedClick(v: View) {
                click(v)
            }
        })
}

/**
 * Debounced click that runs [onClick] only for the free edition or a VIP user; otherwise shows the buy-VIP dialog.
 * @receiver View
 */
fun View.ensureVipClick(
    onClick: (View) -> Unit
) {
    // The VIP check runs on each click, not when the listener is set, so a change in VIP status
    // applies from the next click.
    onDebouncedClick {
        if (VipUtils.isFreeOrVip()){
            onClick(it)
        } else {
            VipUtils.showBuyVipDialog(it.context)
        }
    }
}

/** Passes a click on only when [delayBetweenClicks] ms have passed since this listener's last accepted one. */
abstract class DebouncedOnClickListener(private val delayBetweenClicks: Long) : View.OnClickListener {
    private var lastClick = -1L

    abstract fun onDebouncedClick(v: View)

    override fun onClick(v: View) {
        val now = android.os.SystemClock.elapsedRealtime()
        if (lastClick >= 0 && now - lastClick < delayBetweenClicks) return
        lastClick = now
        onDebouncedClick(v)
    }
}
