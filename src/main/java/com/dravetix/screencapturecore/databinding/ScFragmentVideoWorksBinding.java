package com.dravetix.screencapturecore.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.sc_fragment_video_works; no view is read through it.
 */
public abstract class ScFragmentVideoWorksBinding extends ViewDataBinding {
  protected ScFragmentVideoWorksBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
