/*
 * A popup lists four text rows under an anchor view. Tapping a row dismisses the popup and reports
 * the row's index to the listener. Callers set the anchor and the listener through the chained
 * setters and then call show(), which does nothing if no anchor is set.
 */
package com.dravetix.screencapturecore.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

/**
 * The row menu of a video list: positions 0 share, 1 edit, 2 rename, 3 delete.
 * [flag] is passed false by every caller and changes nothing.
 */
class VideoMenuPopupWindow(context: Context?, flag: Boolean) : PopupWindow(context) {

    interface Listener {
        fun onPopupVideoMenu(position: Int)
    }

    private var anchor: View? = null
    private var listener: Listener? = null

    init {
        val menu = LinearLayout(context)
        menu.orientation = LinearLayout.VERTICAL
        // This is 12dp in pixels: at density 2.0 it gives 24px of vertical padding and 48px of
        // horizontal padding.
        val pad = (12 * menu.resources.displayMetrics.density).toInt()
        arrayOf("分享", "编辑", "重命名", "删除").forEachIndexed { position, text ->
            menu.addView(TextView(context).apply {
                this.text = text
                textSize = 15f
                setTextColor(Color.DKGRAY)
                setPadding(pad * 2, pad, pad * 2, pad)
                setOnClickListener {
                    // Dismisses first, so the menu is already gone when the listener runs.
                    dismiss()
                    listener?.onPopupVideoMenu(position)
                }
            })
        }
        contentView = menu
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        // Because the popup is focusable and outside-touchable and has a background set, a tap
        // outside it or Back closes it.
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
    }

    fun setClickView(anchor: View): VideoMenuPopupWindow {
        this.anchor = anchor
        return this
    }

    fun setOnItemClickListener(l: Listener): VideoMenuPopupWindow {
        listener = l
        return this
    }

    fun show() {
        anchor?.let { showAsDropDown(it) }
    }
}
