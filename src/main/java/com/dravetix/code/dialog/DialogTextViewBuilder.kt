package com.dravetix.code.dialog

import android.content.Context
import android.content.DialogInterface
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dravetix.code.utils.DisplayUtils

/**
 * A shown text dialog built by [Builder]: a title, the text [tv_content], button one (left out when
 * its text is empty) and an optional second button. Either button closes the dialog.
 */
class DialogTextViewBuilder private constructor(b: Builder, cancelable: Boolean) {

    val tv_content: TextView
    private val dialog: AlertDialog

    init {
        val ctx = b.context!!
        val pad = DisplayUtils.dp2px(20f)
        tv_content = TextView(ctx).apply {
            text = b.content
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, b.contentSp.toFloat())
            setPadding(pad, pad, pad, pad)
        }
        val builder = AlertDialog.Builder(ctx).setTitle(b.title).setView(tv_content).setCancelable(cancelable)
        if (b.oneButtonText.isNotEmpty()) builder.setPositiveButton(b.oneButtonText) { _, _ -> b.listener?.oneClick() }
        b.twoButtonText?.let { builder.setNegativeButton(it) { _, _ -> b.listener?.twoClick() } }
        dialog = builder.show()
    }

    fun dismissDialog() {
        if (dialog.isShowing) dialog.dismiss()
    }

    interface DialogOnClickListener {
        fun oneClick()
        fun twoClick()
    }

    class Builder(
        internal val context: Context?, internal val title: String,
        internal val content: String, internal val oneButtonText: String
    ) {
        internal var contentSp = 16
        internal var twoButtonText: String? = null
        internal var listener: DialogOnClickListener? = null

        fun contentSize(sp: Int) = apply { contentSp = sp }

        fun twoButton(text: String) = apply { twoButtonText = text }

        fun listener(l: DialogOnClickListener) = apply { listener = l }

        /** Creates and shows the dialog; [flag] says whether Back or an outside tap may cancel it. */
        fun build(flag: Boolean) = DialogTextViewBuilder(this, flag)
    }

    companion object {
        /** A list of [items]; a tap closes it and passes (dialog, index, item) to [listener]. */
        @JvmStatic
        fun setChoiceDialog(context: Context?, title: String, items: Array<String>, listener: (DialogInterface, Int, String) -> Unit) {
            context ?: return
            val builder = AlertDialog.Builder(context)
            if (title.isNotEmpty()) builder.setTitle(title)
            builder.setItems(items) { d, which -> listener(d, which, items[which]) }.show()
        }
    }
}
