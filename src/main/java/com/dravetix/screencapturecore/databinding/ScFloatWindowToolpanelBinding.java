/*
 * Exposes the tool panel's five image buttons as final fields, each set once from the views the
 * implementation finds by id. The root view is not among them.
 */
package com.dravetix.screencapturecore.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.sc_float_window_toolpanel: the floating tool panel's buttons.
 */
public abstract class ScFloatWindowToolpanelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivStartRecord;

  @NonNull
  public final ImageView ivToolApp;

  @NonNull
  public final ImageView ivToolHideThis;

  @NonNull
  public final ImageView ivToolScreenshot;

  @NonNull
  public final ImageView ivToolStopRecord;

  /**
   * Parameters come in field-name order, and the implementation picks each one from its own slot.
   */
  protected ScFloatWindowToolpanelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivStartRecord, ImageView ivToolApp, ImageView ivToolHideThis,
      ImageView ivToolScreenshot, ImageView ivToolStopRecord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStartRecord = ivStartRecord;
    this.ivToolApp = ivToolApp;
    this.ivToolHideThis = ivToolHideThis;
    this.ivToolScreenshot = ivToolScreenshot;
    this.ivToolStopRecord = ivToolStopRecord;
  }
}
