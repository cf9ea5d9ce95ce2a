package com.dravetix.screencapturecore.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.activity_gif_photo_details; no view is read through it.
 */
public abstract class ActivityGifPhotoDetailsBinding extends ViewDataBinding {
  protected ActivityGifPhotoDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
