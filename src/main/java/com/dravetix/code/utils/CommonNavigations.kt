package com.dravetix.code.utils

import android.app.Activity
import android.content.Intent
import com.dravetix.code.ui.LoginActivity
import com.dravetix.code.ui.WebPageActivity

/** Screens of the base library, started from the app context where no activity is at hand. */
object CommonNavigations {

    private fun start(intent: Intent) =
        UtilInitial.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

    fun goActLogin() = start(Intent(UtilInitial.context, LoginActivity::class.java))

    fun goActLoginForResult(activity: Activity, requestCode: Int) =
        LoginActivity.startActivityForResult(activity, requestCode)

    fun goActPrivacyPolicy() = start(WebPageActivity.intent("隐私政策", "privacy_agreement"))

    fun goActUserAgreement() = start(WebPageActivity.intent("用户协议", "agreement"))
}
