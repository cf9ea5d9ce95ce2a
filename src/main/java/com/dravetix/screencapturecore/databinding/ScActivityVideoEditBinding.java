/*
 * Gives typed, final references to the views of the sc_activity_video_edit layout: a player view,
 * two lists, a tool row of ten buttons, an ad container and a nested binding for the included
 * title bar. The inflate and bind overloads with no component pass the default binding component.
 * Those with a component call inflateInternal or the superclass bind with one layout id. The
 * library then creates ScActivityVideoEditBindingImpl, which finds the views and passes them to
 * the protected constructor here. The constructor assigns each field once and then registers the
 * title bar as a child binding.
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
import com.dravetix.code.view.RecyclerViewEmptySupport;
import com.dravetix.screencapturecore.R;

/**
 * Abstract so that screen code sees only fields and factories, while
 * ScActivityVideoEditBindingImpl handles view lookup and rebinding.
 */
public abstract class ScActivityVideoEditBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final Button btnAddCaptions;

  @NonNull
  public final Button btnAddMusic;

  @NonNull
  public final Button btnAddVoice;

  @NonNull
  public final Button btnBackrun;

  @NonNull
  public final Button btnChangeSpeed;

  @NonNull
  public final Button btnCut;

  @NonNull
  public final Button btnMute;

  @NonNull
  public final Button btnSpliceVideo;

  @NonNull
  public final Button btnTogif;

  @NonNull
  public final Button btnWaterMarker;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout llTools;

  @NonNull
  public final SimpleExoPlayerView playerView;

  /**
   * Typed as the project class RecyclerViewEmptySupport, so callers can use that class's own
   * methods without a cast.
   */
  @NonNull
  public final RecyclerViewEmptySupport recyclerview;

  /**
   * Second list in the layout, held as a plain RecyclerView.
   */
  @NonNull
  public final RecyclerView rlButton;

  @NonNull
  public final RelativeLayout rlPlayer;

  /**
   * A nested binding rather than a view, with its own fields and pending-binding state.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  /**
   * Parameters follow the alphabetical order of the field names, and the subclass must pass its
   * slots in this order rather than in layout order.
   */
  protected ScActivityVideoEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adLayout, Button btnAddCaptions, Button btnAddMusic, Button btnAddVoice,
      Button btnBackrun, Button btnChangeSpeed, Button btnCut, Button btnMute, Button btnSpliceVideo,
      Button btnTogif, Button btnWaterMarker, ConstraintLayout container, LinearLayout llTools,
      SimpleExoPlayerView playerView, RecyclerViewEmptySupport recyclerview, RecyclerView rlButton,
      RelativeLayout rlPlayer, TitleLayoutBinding titleLayout) {
    // _localFieldCount sizes the superclass table of observed children; the subclass passes 1, for
    // titleLayout.
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.btnAddCaptions = btnAddCaptions;
    this.btnAddMusic = btnAddMusic;
    this.btnAddVoice = btnAddVoice;
    this.btnBackrun = btnBackrun;
    this.btnChangeSpeed = btnChangeSpeed;
    this.btnCut = btnCut;
    this.btnMute = btnMute;
    this.btnSpliceVideo = btnSpliceVideo;
    this.btnTogif = btnTogif;
    this.btnWaterMarker = btnWaterMarker;
    this.container = container;
    this.llTools = llTools;
    this.playerView = playerView;
    this.recyclerview = recyclerview;
    this.rlButton = rlButton;
    this.rlPlayer = rlPlayer;
    this.titleLayout = titleLayout;
    // Registers titleLayout as a child so this binding can invalidate and flush it; the field must
    // already be assigned because its value is passed.
    setContainedBinding(this.titleLayout);
  }

  @NonNull
  public static ScActivityVideoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For inflating into a container; as with LayoutInflater, the new root is added to root only
    // when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ScActivityVideoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both component-taking inflate overloads call inflateInternal with the same layout id, so a
    // layout rename must be made in each of them.
    return ViewDataBinding.<ScActivityVideoEditBinding>inflateInternal(inflater, R.layout.sc_activity_video_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ScActivityVideoEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ScActivityVideoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With null and false, the caller attaches the root, for example by passing it to
    // setContentView.
    return ViewDataBinding.<ScActivityVideoEditBinding>inflateInternal(inflater, R.layout.sc_activity_video_edit, null, false, component);
  }

  public static ScActivityVideoEditBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of creating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ScActivityVideoEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from sc_activity_video_edit, because the superclass
    // lookup is keyed by that layout id.
    return (ScActivityVideoEditBinding)bind(component, view, R.layout.sc_activity_video_edit);
  }
}
