/*
 * Wraps one runtime permission request for an activity or a fragment's activity. Callers chain the
 * setters, then call requestPermissionAfterAlert or requestPermission. Both check the grants first
 * and return at once when there is no host activity. Each request registers a new one-off result
 * entry under a counter key and removes it when the answer arrives.
 */
package com.dravetix.code.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.util.concurrent.atomic.AtomicInteger

/**
 * Asks for runtime permissions, optionally after an explaining alert. The success callback runs
 * when all are granted (at once if they already are); the cancel callback when the alert is
 * cancelled or any permission is refused. The answer comes through the host activity's
 * ActivityResultRegistry, so the caller needs no onRequestPermissionsResult.
 */
class PermissionRequest private constructor(
    private val activity: Activity?,
    private val fragment: Fragment?,
    private val permissions: ArrayList<String>,
    private val title: String,
    private val message: String
) {
    constructor(activity: Activity, permissions: ArrayList<String>, title: String, message: String) :
            this(activity, null, permissions, title, message)

    constructor(fragment: Fragment, permissions: ArrayList<String>, title: String, message: String) :
            this(null, fragment, permissions, title, message)

    fun interface PermissionCallback {
        fun action()
    }

    private var cancelText = "取消"
    private var success: PermissionCallback? = null
    private var cancel: PermissionCallback? = null

    fun setCancelText(text: String) = apply { cancelText = text }

    fun setSuccessCallback(cb: PermissionCallback) = apply { success = cb }

    fun setCancelCallback(cb: PermissionCallback) = apply { cancel = cb }

    /**
     * A fragment gives its activity only while attached. When there is neither, both request
     * methods return without running either callback.
     */
    private fun host(): Activity? = activity ?: fragment?.activity

    private fun allGranted(ctx: Context) =
        permissions.all { ContextCompat.checkSelfPermission(ctx, it) == PackageManager.PERMISSION_GRANTED }

    /** Shows [title]/[message] first when something is missing; OK requests, [cancelText] cancels. */
    fun requestPermissionAfterAlert() {
        val host = host() ?: return
        if (allGranted(host)) {
            success?.action()
            return
        }
        AlertDialog.Builder(host).setTitle(title).setMessage(message).setCancelable(false)
            .setPositiveButton("确定") { _, _ -> requestPermission() }
            .setNegativeButton(cancelText) { _, _ -> cancel?.action() }
            .show()
    }

    fun requestPermission() {
        val host = host() ?: return
        if (allGranted(host)) {
            success?.action()
            return
        }
        val names = permissions.toTypedArray()
        // A host without an ActivityResultRegistry falls back to the plain request with code 0,
        // and then this class runs neither callback.
        if (host !is ComponentActivity) {
            ActivityCompat.requestPermissions(host, names, 0)
            return
        }
        // Declared before the lambda so the callback can unregister its own registration, which
        // only exists after register returns.
        var launcher: ActivityResultLauncher<*>? = null
        // This register overload takes no lifecycle owner. The unique key keeps parallel requests
        // apart.
        val l = host.activityResultRegistry.register(
            "PermissionRequest#" + SEQ.incrementAndGet(), ActivityResultContracts.RequestMultiplePermissions()
        ) {
            launcher?.unregister()
            // The result map is ignored. Grants are checked again, so success runs only when every
            // listed permission is granted.
            if (allGranted(host)) success?.action() else cancel?.action()
        }
        launcher = l
        l.launch(names)
    }

    private companion object {
        /**
         * Counter for registry keys such as PermissionRequest#1 and #2; atomic, so the keys stay
         * distinct across threads.
         */
        val SEQ = AtomicInteger()
    }
}
