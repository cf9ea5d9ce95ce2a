package com.dravetix.screencapturecore.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.sc_bottom_sheet_image_operation; no view is read through it.
 */
public abstract class ScBottomSheetImageOperationBinding extends ViewDataBinding {
  protected ScBottomSheetImageOperationBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
