/*
 * Holds the one SimpleDraweeView of an inflated layout as a public final field, stored by the
 * constructor after the parent setup from the view the subclass finds.
 */
package com.dravetix.screencapturecore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Views of the sc_dlg_show_gif layout.
 */
public abstract class ScDlgShowGifBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView gifView;

  protected ScDlgShowGifBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView gifView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gifView = gifView;
  }
}
