package com.dravetix.code.ui

import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.dravetix.code.dialog.ProtocolDialog
import com.dravetix.code.utils.PublicUtils
import com.dravetix.code.utils.UtilInitial

/** Shows one of the html pages in assets, e.g. the privacy policy. */
class WebPageActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("title")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        // Pages may show the app name through DuanZiObject.getAppName(), as in ProtocolDialog.
        webView.addJavascriptInterface(ProtocolDialog.JsInterface(this, PublicUtils.getAppName()), "DuanZiObject")
        setContentView(webView)
        // The page extra is given without its extension, so intent("用户协议", "agreement") loads
        // agreement.html.
        webView.loadUrl("file:///android_asset/" + intent.getStringExtra("page") + ".html")
    }

    /**
     * The up arrow enabled in onCreate only finishes this activity, returning to whatever started
     * it.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        fun intent(title: String, page: String): Intent =
            Intent(UtilInitial.context, WebPageActivity::class.java).putExtra("title", title).putExtra("page", page)
    }
}
