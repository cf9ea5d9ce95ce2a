/*
 * Shows a centred, nearly full-screen dialog that loads one of three bundled HTML agreement pages
 * into a WebView. The page, title and button row are chosen by the type passed to the constructor,
 * all inside init. Button clicks are routed to an optional listener, and the dialog dismisses
 * itself. For type 2, key presses are swallowed, so only the buttons can close it.
 */
package com.dravetix.code.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import androidx.databinding.DataBindingUtil;

import com.dravetix.code.R;
import com.dravetix.code.databinding.DialogProtocolBinding;
import com.dravetix.code.utils.PublicUtils;
import com.dravetix.code.utils.ScreenUtils;

public class ProtocolDialog extends Dialog implements View.OnClickListener{

    private Context context;
    private OnClickListener listener;
    /**
     * 0 selects the user agreement, 1 the privacy policy and 2 the combined page. Other values
     * leave the title, page and button rows as inflated. The value is also read in onKeyDown.
     */
    private int type;

    public interface OnClickListener{
        void onConfirm();
        void onReject();
    }

    /**
     * Returns this for chaining after construction. The listener is only read on click, so setting
     * it after init is fine.
     */
    public ProtocolDialog setListener(OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The type is assigned before init because init reads it to pick the page.
     */
    public ProtocolDialog(Context context, int type) {
        super(context, R.style.mDialogBottomRadiusTheme);
        this.context = context;
        this.type = type;
        init();
    }

    private void init(){
        setCanceledOnTouchOutside(false);
        DialogProtocolBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_protocol, null,false);
        setContentView(binding.getRoot());
        WindowManager.LayoutParams layoutParams = null;

        Window window = getWindow();
        if(null != window){
            window.setGravity(Gravity.CENTER);
            layoutParams = window.getAttributes();
        }
        // A non-null layoutParams implies the window was non-null, so window is usable here. If
        // there is no window, the default size is kept.
        if (null != layoutParams){
            // Leaves a 30dp horizontal margin. On a 1080px-wide screen at density 3, this gives
            // 1080 - 90 = 990px.
            layoutParams.width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context,30);
            layoutParams.height = ScreenUtils.getScreenHeight(context) - ScreenUtils.dp2px(context,55);
            window.setAttributes(layoutParams);
        }

        binding.tvUserProtocolConfirm.setOnClickListener(this);
        binding.tvConfirm.setOnClickListener(this);
        binding.tvReject.setOnClickListener(this);

        WebSettings webSettings = binding.mWebView.getSettings();
        // Page scripts can call getAppName through the object named DuanZiObject. Only methods
        // annotated with JavascriptInterface are reachable.
        binding.mWebView.addJavascriptInterface(new JsInterface(context, PublicUtils.getAppName()), "DuanZiObject");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // 开启数据库存储
        webSettings.setDatabaseEnabled(true);
        // 开启地理位置
        webSettings.setGeolocationEnabled(true);
        // 开启javascript
        webSettings.setJavaScriptEnabled(true);
        // 开启DOM storage
        webSettings.setDomStorageEnabled(true);

        if(type == 0){
            binding.tvTitle.setText("用户协议");

            binding.mWebView.loadUrl("file:///android_asset/agreement.html");

            binding.llUserProtocol.setVisibility(View.VISIBLE);
            binding.llUserProtocolAndPrivacyAgreement.setVisibility(View.GONE);
        }else if (type == 1) {
            binding.tvTitle.setText("隐私政策");

            binding.mWebView.loadUrl("file:///android_asset/privacy_agreement.html");

            binding.llUserProtocol.setVisibility(View.VISIBLE);
            binding.llUserProtocolAndPrivacyAgreement.setVisibility(View.GONE);
        }else if (type == 2) {
            binding.tvTitle.setText("用户协议和隐私政策");

            binding.mWebView.loadUrl("file:///android_asset/user_agreement_and_privacy_policy.html");

            // The combined page uses its own button row, with confirm and reject, in place of the
            // single confirm row.
            binding.llUserProtocol.setVisibility(View.GONE);
            binding.llUserProtocolAndPrivacyAgreement.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key, including back, is consumed for the combined dialog. Together with
        // setCanceledOnTouchOutside(false), this forces a button choice.
        if(type == 2){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tvUserProtocolConfirm:
            case R.id.tvConfirm:
                // Confirm notifies before dismissing, while reject dismisses first. Both branches
                // tolerate a missing listener.
                if(null != listener){
                    listener.onConfirm();
                }
                dismiss();
                break;
            case R.id.tvReject:
                dismiss();
                if(null != listener){
                    listener.onReject();
                }
                break;
        }
    }

    public static class JsInterface {
        private String appName;
        private Context mContext;

        public JsInterface(Context context, String appName) {
            mContext = context;
            this.appName = appName;
        }

        /**
         * Without this annotation the method would not be exposed to the page's JavaScript.
         */
        @JavascriptInterface
        public String getAppName() {
            return appName;
        }

    }

}
