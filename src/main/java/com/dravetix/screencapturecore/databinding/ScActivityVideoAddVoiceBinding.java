/*
 * Holds typed references to the views of the sc_activity_video_add_voice layout, so screen code
 * can reach the video player, the record-audio button, the keep-original-audio checkbox and the ad
 * container directly. Instances come from the static inflate methods, which inflate the layout, or
 * from bind, which wraps an existing root view; each of these hands off to ViewDataBinding to
 * create the concrete subclass. The included title bar is held as a nested TitleLayoutBinding and
 * registered as contained, so it rebinds together with this one.
 */
package com.dravetix.screencapturecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.dravetix.code.databinding.TitleLayoutBinding;
import com.dravetix.screencapturecore.R;

public abstract class ScActivityVideoAddVoiceBinding extends ViewDataBinding {
  /**
   * Each view field is final and non-null; the concrete subclass assigns it once from the slot
   * that the id table gives this view.
   */
  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final Button btnRecordAudio;

  @NonNull
  public final CheckBox cbContainsOriginalAudio;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SimpleExoPlayerView playerView;

  @NonNull
  public final RelativeLayout rlPlayer;

  /**
   * Nested binding for the included title bar; reach the title's own views through its fields.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  /**
   * The _localFieldCount value is the number of observed objects the base class tracks; the
   * concrete subclass passes 1, for the title binding.
   */
  protected ScActivityVideoAddVoiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout adLayout, Button btnRecordAudio,
      CheckBox cbContainsOriginalAudio, ConstraintLayout container, SimpleExoPlayerView playerView,
      RelativeLayout rlPlayer, TitleLayoutBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.btnRecordAudio = btnRecordAudio;
    this.cbContainsOriginalAudio = cbContainsOriginalAudio;
    this.container = container;
    this.playerView = playerView;
    this.rlPlayer = rlPlayer;
    this.titleLayout = titleLayout;
    // Links the title binding as a child; it needs the field assigned first because it reads
    // this.titleLayout.
    setContainedBinding(this.titleLayout);
  }

  @NonNull
  public static ScActivityVideoAddVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScActivityVideoAddVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the voice layout against root, attaching it only when attachToRoot is true, and
    // returns the binding for the new tree.
    return ViewDataBinding.<ScActivityVideoAddVoiceBinding>inflateInternal(inflater, R.layout.sc_activity_video_add_voice, root, attachToRoot, component);
  }

  @NonNull
  public static ScActivityVideoAddVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root view comes back unattached, and the caller adds it where it
    // is needed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScActivityVideoAddVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ScActivityVideoAddVoiceBinding>inflateInternal(inflater, R.layout.sc_activity_video_add_voice, null, false, component);
  }

  public static ScActivityVideoAddVoiceBinding bind(@NonNull View view) {
    // The view passed in has to be the root of this layout; the binding type is chosen from the
    // layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScActivityVideoAddVoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid because the lookup is keyed by R.layout.sc_activity_video_add_voice.
    return (ScActivityVideoAddVoiceBinding)bind(component, view, R.layout.sc_activity_video_add_voice);
  }
}
