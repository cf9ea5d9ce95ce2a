package com.dravetix.screencapturecore.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.sc_dlg_video_more_operation; no view is read through it.
 */
public abstract class ScDlgVideoMoreOperationBinding extends ViewDataBinding {
  protected ScDlgVideoMoreOperationBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
