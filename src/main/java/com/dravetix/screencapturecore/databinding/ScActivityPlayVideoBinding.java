/*
 * Holds a SimpleExoPlayerView and a TextView of one inflated layout as public final fields; the
 * subclass finds both in the view tree and passes them in, and the constructor stores them after
 * the parent setup.
 */
package com.dravetix.screencapturecore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

/**
 * Views of the sc_activity_play_video layout.
 */
public abstract class ScActivityPlayVideoBinding extends ViewDataBinding {
  @NonNull
  public final SimpleExoPlayerView playerView;

  @NonNull
  public final TextView tvTitle;

  protected ScActivityPlayVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleExoPlayerView playerView, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerView = playerView;
    this.tvTitle = tvTitle;
  }
}
