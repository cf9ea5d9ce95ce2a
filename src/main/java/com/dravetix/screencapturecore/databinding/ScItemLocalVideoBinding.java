/*
 * Holds typed, final references to the row root, seven image views and six text views, all set
 * once in the constructor. bind wraps a view inflated elsewhere by asking the data binding
 * machinery for the binding of this layout id and casting the result to this type.
 */
package com.dravetix.screencapturecore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravetix.screencapturecore.R;

/**
 * Views of the sc_item_local_video layout (a row of the local videos list; the root is
 * itemRoot).
 */
public abstract class ScItemLocalVideoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout itemRoot;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivExport;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivRemark;

  @NonNull
  public final ImageView ivVideoImage;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvFileSize2;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewportSize;

  /**
   * Parameters follow field-name order, and the implementation reorders its slots to fit. A new
   * view means changing both this list and that mapping.
   */
  protected ScItemLocalVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout itemRoot, ImageView ivCopy, ImageView ivDelete, ImageView ivEdit, ImageView
      ivExport, ImageView ivMenu, ImageView ivRemark, ImageView ivVideoImage, TextView
      tvDuration, TextView tvFileSize, TextView tvFileSize2, TextView tvRecordTime, TextView
      tvTitle, TextView tvViewportSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemRoot = itemRoot;
    this.ivCopy = ivCopy;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.ivExport = ivExport;
    this.ivMenu = ivMenu;
    this.ivRemark = ivRemark;
    this.ivVideoImage = ivVideoImage;
    this.tvDuration = tvDuration;
    this.tvFileSize = tvFileSize;
    this.tvFileSize2 = tvFileSize2;
    this.tvRecordTime = tvRecordTime;
    this.tvTitle = tvTitle;
    this.tvViewportSize = tvViewportSize;
  }

  /**
   * Uses the default binding component. The binding class is chosen by the layout id passed here,
   * not by inspecting the view, so the view must be the root of an sc_item_local_video inflation.
   */
  @NonNull
  public static ScItemLocalVideoBinding bind(@NonNull View view) {
    return (ScItemLocalVideoBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.sc_item_local_video);
  }
}
