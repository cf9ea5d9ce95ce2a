package com.dravetix.screencapturecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravetix.screencapturecore.R;

/**
 * Abstract binding for R.layout.sc_fragment_me. It exposes every view with an id as a final field.
 * header is typed as a plain View, so callers need a cast for anything more specific. The layout
 * has no variables and no includes.
 */
public abstract class ScFragmentMeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDeleteUserBySelf;

  @NonNull
  public final Button btnExitLogin;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final View header;

  @NonNull
  public final ImageView ivRecordIcon;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final LinearLayout llAboutUs;

  @NonNull
  public final LinearLayout llPrivacyPolicy;

  @NonNull
  public final LinearLayout llUserAgreenment;

  @NonNull
  public final RelativeLayout rlBuyVip;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvVipDesc;

  @NonNull
  public final TextView tvVipInfo;

  @NonNull
  public final TextView tvVipTitle;

  /**
   * Arguments are stored in this order without checks. The implementation's casts must list the
   * views in exactly this order, or fields get swapped views.
   */
  protected ScFragmentMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDeleteUserBySelf, Button btnExitLogin, RelativeLayout container, View header,
      ImageView ivRecordIcon, ImageView ivVipIcon, LinearLayout llAboutUs,
      LinearLayout llPrivacyPolicy, LinearLayout llUserAgreenment, RelativeLayout rlBuyVip,
      TextView tvAppName, TextView tvUserId, TextView tvVipDesc, TextView tvVipInfo,
      TextView tvVipTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDeleteUserBySelf = btnDeleteUserBySelf;
    this.btnExitLogin = btnExitLogin;
    this.container = container;
    this.header = header;
    this.ivRecordIcon = ivRecordIcon;
    this.ivVipIcon = ivVipIcon;
    this.llAboutUs = llAboutUs;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llUserAgreenment = llUserAgreenment;
    this.rlBuyVip = rlBuyVip;
    this.tvAppName = tvAppName;
    this.tvUserId = tvUserId;
    this.tvVipDesc = tvVipDesc;
    this.tvVipInfo = tvVipInfo;
    this.tvVipTitle = tvVipTitle;
  }

  @NonNull
  public static ScFragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil currently holds, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing incompatibility with
   * ViewDataBinding's constructor.In case when DataBindingComponent is used by
   * RecyclerView's ViewHolders, it does not have access to the
   * DataBindingComponent type since that module does not include data binding
   * avoiding a circular dependency.
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ScFragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout params, and the view is added to root only when attachToRoot is
    // true.
    return ViewDataBinding.<ScFragmentMeBinding>inflateInternal(inflater, R.layout.sc_fragment_me, root, attachToRoot, component);
  }

  @NonNull
  public static ScFragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. The caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing incompatibility with
   * ViewDataBinding's constructor.In case when DataBindingComponent is used by
   * RecyclerView's ViewHolders, it does not have access to the
   * DataBindingComponent type since that module does not include data binding
   * avoiding a circular dependency.
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ScFragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, layout params declared on the XML root are not
    // applied.
    return ViewDataBinding.<ScFragmentMeBinding>inflateInternal(inflater, R.layout.sc_fragment_me, null, false, component);
  }

  @NonNull
  public static ScFragmentMeBinding bind(@NonNull View view) {
    // view must be the root of an already inflated sc_fragment_me layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing incompatibility with
   * ViewDataBinding's constructor.In case when DataBindingComponent is used by
   * RecyclerView's ViewHolders, it does not have access to the
   * DataBindingComponent type since that module does not include data binding
   * avoiding a circular dependency.
   * @Deprecated use {@link #bind(View)}
   */
  @NonNull
  @Deprecated
  public static ScFragmentMeBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding through the layout id. A view from any other layout cannot yield this
    // type.
    return (ScFragmentMeBinding)bind(component, view, R.layout.sc_fragment_me);
  }
}
