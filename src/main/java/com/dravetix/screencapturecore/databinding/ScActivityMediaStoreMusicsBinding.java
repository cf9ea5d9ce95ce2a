/*
 * Holds a RecyclerView and a TextView of one inflated layout as public final fields; the subclass
 * finds both views and passes them in, and the constructor stores them once the parent setup is
 * done.
 */
package com.dravetix.screencapturecore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the sc_activity_media_store_musics layout.
 */
public abstract class ScActivityMediaStoreMusicsBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView recyclerview;

  protected ScActivityMediaStoreMusicsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyView, RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerview = recyclerview;
  }
}
