/*
 * Holds final references to the floating control's icon, seconds text and clickable container. The
 * implementation class fills them once from the views it finds, so replacing a view needs a new
 * binding.
 */
package com.dravetix.screencapturecore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.sc_float_window_control: the floating handle, showing an icon or the recording time.
 */
public abstract class ScFloatWindowControlBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRecordIcon;

  @NonNull
  public final RelativeLayout rlRecordButton;

  @NonNull
  public final TextView tvRecordSeconds;

  /**
   * Receives views the implementation has already found and cast. The local field count goes to
   * the base class unchanged.
   */
  protected ScFloatWindowControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivRecordIcon, RelativeLayout rlRecordButton, TextView tvRecordSeconds) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRecordIcon = ivRecordIcon;
    this.rlRecordButton = rlRecordButton;
    this.tvRecordSeconds = tvRecordSeconds;
  }
}
