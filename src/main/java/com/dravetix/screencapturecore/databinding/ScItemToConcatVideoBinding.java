/*
 * Typed holder of the sc_item_to_concat_video row's delete icon, duration and title views. The
 * generated implementation passes them once to the protected constructor, and bind() wraps a row
 * that is already inflated.
 */
package com.dravetix.screencapturecore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravetix.screencapturecore.R;

/**
 * Views of the sc_item_to_concat_video layout.
 */
public abstract class ScItemToConcatVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTitle;

  protected ScItemToConcatVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDelete, TextView tvDuration, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ScItemToConcatVideoBinding bind(@NonNull View view) {
    // Goes through DataBindingUtil's default component, so rows use whatever component was set
    // globally, if any.
    return (ScItemToConcatVideoBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.sc_item_to_concat_video);
  }
}
