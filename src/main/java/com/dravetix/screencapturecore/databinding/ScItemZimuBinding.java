/*
 * Typed holder of the sc_item_zimu row's delete icon and its content, start-time and end-time text
 * views. The generated implementation fills them once through the protected constructor.
 */
package com.dravetix.screencapturecore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the sc_item_zimu layout.
 */
public abstract class ScItemZimuBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Parameters run alphabetically, and the implementation matches that order when it maps slots.
   */
  protected ScItemZimuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDelete, TextView tvContent, TextView tvEndTime, TextView tvStartTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.tvContent = tvContent;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
  }
}
