/*
 * Builds AlertDialogs for confirmations, text input and a loading indicator. The confirm and input
 * helpers show nothing for a null context and leave closing to their buttons. The single loading
 * dialog lives in a field that showLoading and hideLoading change only on the main thread through
 * AppExecutors.runMain, so a show and a hide posted from workers run in the order they were
 * posted.
 */
package com.dravetix.code.utils

import android.content.Context
import android.content.DialogInterface
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import com.dravetix.code.base.AppExecutors

/** Alert dialogs; [ctx] must be an Activity context. A null context shows nothing. */
object DialogUtils {

    interface EditTextDialogListener {
        fun onOkClick(dialog: DialogInterface, text: String)
    }

    /**
     * The open loading dialog, or null. A new showLoading replaces it, so overlapping callers
     * share one dialog and the first hideLoading closes it.
     */
    private var loading: AlertDialog? = null

    fun showConfirm(
        ctx: Context?, title: String, msg: String, posText: String, pos: DialogInterface.OnClickListener,
        negText: String, neg: DialogInterface.OnClickListener
    ) {
        ctx ?: return
        AlertDialog.Builder(ctx).setTitle(title).setMessage(msg).setCancelable(false)
            .setPositiveButton(posText, pos).setNegativeButton(negText, neg).show()
    }

    /**
     * Default 确定/取消 buttons; the cancel listener is null, so that button only closes the dialog.
     */
    fun showConfirm(ctx: Context?, msg: String, pos: DialogInterface.OnClickListener) {
        ctx ?: return
        AlertDialog.Builder(ctx).setMessage(msg).setPositiveButton("确定", pos).setNegativeButton("取消", null).show()
    }

    fun showConfirm(ctx: Context?, title: String, msg: String, pos: DialogInterface.OnClickListener) {
        ctx ?: return
        AlertDialog.Builder(ctx).setTitle(title).setMessage(msg)
            .setPositiveButton("确定", pos).setNegativeButton("取消", null).show()
    }

    /** An input dialog pre-filled with [defaultText]; [okText] hands the trimmed text to [l]. */
    fun showEditTextDialog(ctx: Context?, title: String, defaultText: String, okText: String, l: EditTextDialogListener) {
        ctx ?: return
        val input = EditText(ctx).apply {
            setText(defaultText)
            // Puts the cursor after the pre-filled text.
            setSelection(text.length)
            setSingleLine()
        }
        val pad = DisplayUtils.dp2px(20f)
        val box = FrameLayout(ctx).apply {
            // Insets the field by 20dp on each side and 10dp on top, with no bottom padding.
            setPadding(pad, pad / 2, pad, 0)
            addView(input)
        }
        AlertDialog.Builder(ctx).setTitle(title).setView(box)
            .setPositiveButton(okText) { d, _ -> l.onOkClick(d, input.text.toString().trim()) }
            .setNegativeButton("取消", null).show()
    }

    /** Shows a loading dialog (replacing an open one); callable from any thread. */
    fun showLoading(ctx: Context, title: String, msg: String, cancelable: Boolean) = AppExecutors.runMain {
        // Closes any earlier loading dialog first, so it is not left open with nothing referring
        // to it.
        dismissLoading()
        loading = try {
            AlertDialog.Builder(ctx).setTitle(title).setMessage(msg).setView(ProgressBar(ctx))
                .setCancelable(cancelable).show()
        } catch (e: Exception) {
            null // the activity is gone
        }
    }

    /** Closes the loading dialog; callable from any thread. */
    fun hideLoading() = AppExecutors.runMain { dismissLoading() }

    private fun dismissLoading() {
        // Dismiss can throw once its activity window is gone; the error is ignored and the field
        // is cleared either way.
        try {
            loading?.dismiss()
        } catch (e: Exception) {
        }
        loading = null
    }
}
