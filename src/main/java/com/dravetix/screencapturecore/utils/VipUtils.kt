package com.dravetix.screencapturecore.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog
import billing.BillingService
import com.dravetix.code.constants.FeatureEnum
import com.dravetix.code.utils.CacheUtils
import com.dravetix.code.utils.ToastUtils

/** The VIP check: only the signed-in user's SCREEN_CAPTURE feature, granted by the sign-in service, passes it. */
object VipUtils {

    fun isFreeOrVip(): Boolean = CacheUtils.canUse(FeatureEnum.SCREEN_CAPTURE)

    /** Runs [block] for a VIP, otherwise offers the purchase. */
    fun ensureVip(ctx: Context, block: () -> Unit) {
        if (isFreeOrVip()) block() else showBuyVipDialog(ctx)
    }

    fun showBuyVipDialog(ctx: Context) {
        AlertDialog.Builder(ctx).setTitle("开通VIP").setMessage("该功能需要开通VIP后才能使用")
            .setPositiveButton("购买") { _, _ -> goBuyVip() }
            .setNegativeButton("取消", null).show()
    }

    /** A purchase only reports its outcome; the features come from the sign-in service at the next login. */
    fun goBuyVip() {
        BillingService.purchase(FeatureEnum.SCREEN_CAPTURE.name) { _, message -> ToastUtils.show(message) }
    }
}
