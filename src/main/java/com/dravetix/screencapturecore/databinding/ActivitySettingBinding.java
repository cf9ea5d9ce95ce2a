/*
 * Holds typed references to the settings screen's views: two buttons, three link rows, the VIP
 * row, the user id and VIP texts, and the nested binding of the included title layout. The
 * subclass constructor reads each view from its slot in the mapped bindings array and passes it
 * here, where it is stored in a final field.
 */
package com.dravetix.screencapturecore.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dravetix.code.databinding.TitleLayoutBinding;

/**
 * Binding for R.layout.activity_setting: account info, the settings rows and the account buttons.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDeleteUserBySelf;

  @NonNull
  public final Button btnExitLogin;

  @NonNull
  public final LinearLayout llAboutUs;

  @NonNull
  public final LinearLayout llPrivacyPolicy;

  @NonNull
  public final LinearLayout llUserAgreenment;

  @NonNull
  public final RelativeLayout rlBuyVip;

  /**
   * A child binding rather than a view; the subclass runs its rebinds from its own
   * executeBindings.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvVipInfo;

  /**
   * _localFieldCount is the number of observed local fields; the subclass passes 1 for the title
   * binding.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDeleteUserBySelf, Button btnExitLogin, LinearLayout llAboutUs,
      LinearLayout llPrivacyPolicy, LinearLayout llUserAgreenment, RelativeLayout rlBuyVip,
      TitleLayoutBinding titleLayout, TextView tvUserId, TextView tvVipInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDeleteUserBySelf = btnDeleteUserBySelf;
    this.btnExitLogin = btnExitLogin;
    this.llAboutUs = llAboutUs;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llUserAgreenment = llUserAgreenment;
    this.rlBuyVip = rlBuyVip;
    this.titleLayout = titleLayout;
    // The included title binding follows this one's rebinds and lifecycle owner.
    setContainedBinding(this.titleLayout);
    this.tvUserId = tvUserId;
    this.tvVipInfo = tvVipInfo;
  }
}
