/*
 * Holds final, typed references to two views, assigned once in the constructor from the slots the
 * implementation finds by id. Callers read them directly.
 */
package com.dravetix.screencapturecore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for R.layout.sc_fragment_screenshot: the screenshot list and its empty label.
 */
public abstract class ScFragmentScreenshotBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Both views arrive already cast by the implementation, and the count goes to the base class.
   */
  protected ScFragmentScreenshotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyView, RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerview = recyclerview;
  }
}
