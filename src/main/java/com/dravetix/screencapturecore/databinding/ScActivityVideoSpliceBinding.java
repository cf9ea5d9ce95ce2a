/*
 * Gives typed, final references to the views of the sc_activity_video_splice layout: a player
 * view, a list, an import button, a music button, an ad container and a nested binding for the
 * included title bar. The inflate and bind overloads with no component use the default binding
 * component. The overloads that take one go to inflateInternal or the superclass bind with this
 * layout id. ScActivityVideoSpliceBindingImpl finds the views and passes them to the protected
 * constructor, which assigns each field once and registers the title bar as a child.
 */
package com.dravetix.screencapturecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.dravetix.code.databinding.TitleLayoutBinding;
import com.dravetix.screencapturecore.R;

/**
 * Abstract so that screen code depends only on these fields and factories, while
 * ScActivityVideoSpliceBindingImpl handles lookup and rebinding.
 */
public abstract class ScActivityVideoSpliceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final Button btnImportLocalvideo;

  @NonNull
  public final Button btnMixMusic;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SimpleExoPlayerView playerView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rlPlayer;

  /**
   * A nested binding rather than a view, keeping its own fields and pending state.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  /**
   * Parameters follow the alphabetical order of the field names, and the subclass passes its slots
   * in that order.
   */
  protected ScActivityVideoSpliceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adLayout, Button btnImportLocalvideo, Button btnMixMusic,
      ConstraintLayout container, SimpleExoPlayerView playerView, RecyclerView recyclerview,
      RelativeLayout rlPlayer, TitleLayoutBinding titleLayout) {
    // _localFieldCount sizes the superclass table of observed children; the subclass passes 1, for
    // titleLayout.
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.btnImportLocalvideo = btnImportLocalvideo;
    this.btnMixMusic = btnMixMusic;
    this.container = container;
    this.playerView = playerView;
    this.recyclerview = recyclerview;
    this.rlPlayer = rlPlayer;
    this.titleLayout = titleLayout;
    // Links titleLayout to this binding so the parent can invalidate and flush it; the field must
    // be set first because its value is passed.
    setContainedBinding(this.titleLayout);
  }

  @NonNull
  public static ScActivityVideoSpliceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For inflating into a container; the root is attached only when attachToRoot is true, as
    // LayoutInflater does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ScActivityVideoSpliceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both component-taking inflate overloads call inflateInternal with the same layout id, so a
    // layout rename must be made in each of them.
    return ViewDataBinding.<ScActivityVideoSpliceBinding>inflateInternal(inflater, R.layout.sc_activity_video_splice, root, attachToRoot, component);
  }

  @NonNull
  public static ScActivityVideoSpliceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ScActivityVideoSpliceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With null and false, the caller attaches the root itself, for example through
    // setContentView.
    return ViewDataBinding.<ScActivityVideoSpliceBinding>inflateInternal(inflater, R.layout.sc_activity_video_splice, null, false, component);
  }

  public static ScActivityVideoSpliceBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ScActivityVideoSpliceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view from sc_activity_video_splice, because the superclass lookup
    // is keyed by that layout id.
    return (ScActivityVideoSpliceBinding)bind(component, view, R.layout.sc_activity_video_splice);
  }
}
