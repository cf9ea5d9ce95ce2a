/*
 * Gives typed, final references to the views of the sc_activity_video_cut layout: a player view, a
 * range seek bar with two text labels, a cut button, an ad container and a nested binding for the
 * included title bar. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with this one layout id. When the caller gives no
 * component, the default binding component is used. The data binding library then creates
 * ScActivityVideoCutBindingImpl, whose constructor passes each located view to the protected
 * constructor here. Each field is assigned exactly once, so it stays the same view for the life of
 * the binding.
 */
package com.dravetix.screencapturecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.dravetix.code.databinding.TitleLayoutBinding;
import com.dravetix.screencapturecore.R;

/**
 * Abstract so that callers depend only on these fields and factories, while
 * ScActivityVideoCutBindingImpl supplies view lookup and rebinding.
 */
public abstract class ScActivityVideoCutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final Button btnCut;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SimpleExoPlayerView playerView;

  /**
   * Two-thumb range control from the CrystalRangeSeekbar library.
   */
  @NonNull
  public final CrystalRangeSeekbar rangeSeekbar;

  @NonNull
  public final RelativeLayout rlPlayer;

  /**
   * A nested binding rather than a view, so it carries its own fields and its own pending-binding
   * state.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  @NonNull
  public final TextView tvMaxValue;

  @NonNull
  public final TextView tvMinValue;

  protected ScActivityVideoCutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adLayout, Button btnCut, ConstraintLayout container,
      SimpleExoPlayerView playerView, CrystalRangeSeekbar rangeSeekbar, RelativeLayout rlPlayer,
      TitleLayoutBinding titleLayout, TextView tvMaxValue, TextView tvMinValue) {
    // _localFieldCount sizes the superclass table of observed children; the subclass passes 1, the
    // slot used for titleLayout.
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.btnCut = btnCut;
    this.container = container;
    this.playerView = playerView;
    this.rangeSeekbar = rangeSeekbar;
    this.rlPlayer = rlPlayer;
    this.titleLayout = titleLayout;
    // Registers titleLayout as a child of this binding so the parent can drive it. It must follow
    // the field assignment because it reads that field's value.
    setContainedBinding(this.titleLayout);
    this.tvMaxValue = tvMaxValue;
    this.tvMinValue = tvMinValue;
  }

  @NonNull
  public static ScActivityVideoCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For inflating into a container such as a fragment or list parent; as with LayoutInflater,
    // the new root joins root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ScActivityVideoCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both component-taking inflate overloads call inflateInternal with the same layout id, so a
    // renamed layout must be changed in every place it is named here.
    return ViewDataBinding.<ScActivityVideoCutBinding>inflateInternal(inflater, R.layout.sc_activity_video_cut, root, attachToRoot, component);
  }

  @NonNull
  public static ScActivityVideoCutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and has no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ScActivityVideoCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the caller must attach the root itself, for example through
    // setContentView.
    return ViewDataBinding.<ScActivityVideoCutBinding>inflateInternal(inflater, R.layout.sc_activity_video_cut, null, false, component);
  }

  public static ScActivityVideoCutBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of creating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ScActivityVideoCutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view came from sc_activity_video_cut, because the superclass lookup
    // is keyed by that layout id.
    return (ScActivityVideoCutBinding)bind(component, view, R.layout.sc_activity_video_cut);
  }
}
