/*
 * Holds five views of one inflated layout as public final fields, plus the binding of an included
 * title layout. The constructor stores each value after the parent setup. It also registers the
 * title binding as contained in this one, so the library routes the child's rebind requests
 * through this parent.
 */
package com.dravetix.screencapturecore.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.dravetix.code.databinding.TitleLayoutBinding;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

/**
 * Views of the sc_activity_video_to_gif layout; titleLayout is the binding of the included
 * title_layout.
 */
public abstract class ScActivityVideoToGifBinding extends ViewDataBinding {
  @NonNull
  public final Button btnGenerate;

  @NonNull
  public final SimpleExoPlayerView playerView;

  @NonNull
  public final CrystalRangeSeekbar rangeSeekbar;

  @NonNull
  public final TitleLayoutBinding titleLayout;

  @NonNull
  public final TextView tvMaxValue;

  @NonNull
  public final TextView tvMinValue;

  protected ScActivityVideoToGifBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnGenerate, SimpleExoPlayerView playerView, CrystalRangeSeekbar rangeSeekbar,
      TitleLayoutBinding titleLayout, TextView tvMaxValue, TextView tvMinValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGenerate = btnGenerate;
    this.playerView = playerView;
    this.rangeSeekbar = rangeSeekbar;
    this.titleLayout = titleLayout;
    // Runs right after the field is assigned because it reads this.titleLayout; called before the
    // assignment, it would receive null.
    setContainedBinding(this.titleLayout);
    this.tvMaxValue = tvMaxValue;
    this.tvMinValue = tvMinValue;
  }
}
