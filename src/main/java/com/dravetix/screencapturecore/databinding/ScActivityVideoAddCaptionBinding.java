/*
 * Holds seven views of one inflated layout as public final fields: two buttons, a player view, a
 * range seek bar, a list and two text views. The constructor takes them in alphabetical field
 * order and only stores them after the parent setup; the subclass decides which located view goes
 * into which parameter.
 */
package com.dravetix.screencapturecore.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

/**
 * Views of the sc_activity_video_add_caption layout.
 */
public abstract class ScActivityVideoAddCaptionBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAddCaption;

  @NonNull
  public final Button btnGenerate;

  @NonNull
  public final SimpleExoPlayerView playerView;

  @NonNull
  public final CrystalRangeSeekbar rangeSeekbar;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvMaxValue;

  @NonNull
  public final TextView tvMinValue;

  /**
   * tvMaxValue and tvMinValue are both TextView, so swapped arguments would compile and run
   * without error; callers must keep this order.
   */
  protected ScActivityVideoAddCaptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAddCaption, Button btnGenerate, SimpleExoPlayerView playerView,
      CrystalRangeSeekbar rangeSeekbar, RecyclerView recyclerview, TextView tvMaxValue,
      TextView tvMinValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddCaption = btnAddCaption;
    this.btnGenerate = btnGenerate;
    this.playerView = playerView;
    this.rangeSeekbar = rangeSeekbar;
    this.recyclerview = recyclerview;
    this.tvMaxValue = tvMaxValue;
    this.tvMinValue = tvMinValue;
  }
}
