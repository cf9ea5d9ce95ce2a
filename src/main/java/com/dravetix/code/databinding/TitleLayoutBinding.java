/*
 * Abstract holder of the title bar's views, filled once when the binding is built so screens reach
 * each part of the bar through these fields.
 */
package com.dravetix.code.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.title_layout, the title bar that screens include (tag "title_layout").
 */
public abstract class TitleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llReturn;

  @NonNull
  public final LinearLayout llRight;

  /**
   * titleRoot is the layout's root view itself, not a child; TitleLayoutBindingImpl passes
   * bindings[0] here.
   */
  @NonNull
  public final RelativeLayout titleRoot;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleCenter;

  /**
   * Stores each view as a final field. _localFieldCount is forwarded to ViewDataBinding, and the
   * implementation passes 0 because the layout observes nothing.
   */
  protected TitleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivReturn, ImageView ivRight, LinearLayout llReturn, LinearLayout llRight,
      RelativeLayout titleRoot, TextView tvRight, TextView tvTitle, TextView tvTitleCenter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivReturn = ivReturn;
    this.ivRight = ivRight;
    this.llReturn = llReturn;
    this.llRight = llRight;
    this.titleRoot = titleRoot;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.tvTitleCenter = tvTitleCenter;
  }
}
