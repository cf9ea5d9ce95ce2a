/*
 * Holds the launch screen's four bound views in final fields; the subclass locates them and passes
 * them to the constructor, after which callers read them directly instead of calling findViewById.
 */
package com.dravetix.screenrecording.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.activity_start: app name and icon, the splash-ad container and its skip label.
 */
public abstract class ActivityStartBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout adsRl;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final TextView skipView;

  @NonNull
  public final TextView tvAppName;

  /**
   * _localFieldCount counts observed fields; the subclass passes 0.
   */
  protected ActivityStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout adsRl, ImageView ivAppIcon, TextView skipView, TextView tvAppName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adsRl = adsRl;
    this.ivAppIcon = ivAppIcon;
    this.skipView = skipView;
    this.tvAppName = tvAppName;
  }
}
