/*
 * Typed holder of the screenshot row's image view and time text view. The generated implementation
 * fills both once through the protected constructor.
 */
package com.dravetix.screencapturecore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.sc_item_screenshot: one screenshot and its time.
 */
public abstract class ScItemScreenshotBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvTime;

  /**
   * _localFieldCount is the number of observed fields, and it is passed unchanged to
   * ViewDataBinding.
   */
  protected ScItemScreenshotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImage, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.tvTime = tvTime;
  }
}
