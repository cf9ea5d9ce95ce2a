/*
 * Abstract holder of the protocol dialog's views, filled once when the binding is created so
 * callers use these fields instead of findViewById.
 */
package com.dravetix.code.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.dialog_protocol: the agreement page and its two button rows.
 */
public abstract class DialogProtocolBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llUserProtocol;

  @NonNull
  public final LinearLayout llUserProtocolAndPrivacyAgreement;

  /**
   * The binding loads nothing into this view; any content comes from the caller.
   */
  @NonNull
  public final WebView mWebView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvReject;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserProtocolConfirm;

  /**
   * Each view argument is stored as a final field. _localFieldCount goes to ViewDataBinding, which
   * sizes its observed-field tracking with it, and the implementation passes 0.
   */
  protected DialogProtocolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llUserProtocol, LinearLayout llUserProtocolAndPrivacyAgreement, WebView mWebView,
      TextView tvConfirm, TextView tvReject, TextView tvTitle, TextView tvUserProtocolConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llUserProtocol = llUserProtocol;
    this.llUserProtocolAndPrivacyAgreement = llUserProtocolAndPrivacyAgreement;
    this.mWebView = mWebView;
    this.tvConfirm = tvConfirm;
    this.tvReject = tvReject;
    this.tvTitle = tvTitle;
    this.tvUserProtocolConfirm = tvUserProtocolConfirm;
  }
}
