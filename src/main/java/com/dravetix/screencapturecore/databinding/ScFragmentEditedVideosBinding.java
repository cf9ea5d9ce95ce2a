package com.dravetix.screencapturecore.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.sc_fragment_edited_videos; no view is read through it.
 */
public abstract class ScFragmentEditedVideosBinding extends ViewDataBinding {
  protected ScFragmentEditedVideosBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
