package com.dravetix.screencapturecore.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.sc_activity_screenshot; no view is read through it.
 */
public abstract class ScActivityScreenshotBinding extends ViewDataBinding {
  protected ScActivityScreenshotBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
