/*
 * Holds one final reference to the cell's image view, set once from the view the implementation
 * passes in.
 */
package com.dravetix.screencapturecore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding for R.layout.sc_item_gif: one GIF cell.
 */
public abstract class ScItemGifBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView gifView;

  /**
   * Takes the view already cast; it is the layout root itself.
   */
  protected ScItemGifBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView gifView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gifView = gifView;
  }
}
