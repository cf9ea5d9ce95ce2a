package com.dravetix.screencapturecore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;
import com.dravetix.code.databinding.TitleLayoutBinding;

/**
 * Binding for R.layout.sc_fragment_gif_list: title bar, the GIF grid and its empty label.
 */
public abstract class ScFragmentGifListBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TitleLayoutBinding titleLayout;

  protected ScFragmentGifListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyView, RecyclerView recyclerview, TitleLayoutBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerview = recyclerview;
    this.titleLayout = titleLayout;
    // The included title binding follows this one's rebinds and lifecycle owner.
    setContainedBinding(this.titleLayout);
  }
}
