/*
 * Holds typed references to the views of the sc_activity_video_change_speed layout: the video
 * player, a radio group with four rate buttons, a generate button, and an ad container. Instances
 * come from the static inflate methods, which inflate the layout, or from bind, which wraps an
 * existing root view; each routes through ViewDataBinding to create the concrete subclass. The
 * included title bar is exposed as a nested TitleLayoutBinding and registered as contained, so its
 * rebinds follow this binding.
 */
package com.dravetix.screencapturecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.dravetix.code.databinding.TitleLayoutBinding;
import com.dravetix.screencapturecore.R;

public abstract class ScActivityVideoChangeSpeedBinding extends ViewDataBinding {
  /**
   * Each view field is final and non-null; the concrete subclass sets it once from that view's
   * slot in the id table.
   */
  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final Button btnGenerate;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SimpleExoPlayerView playerView;

  /**
   * The radio group that holds rbRate1 to rbRate4; the buttons are also exposed as separate fields
   * for direct access.
   */
  @NonNull
  public final RadioGroup radioGroupRate;

  @NonNull
  public final RadioButton rbRate1;

  @NonNull
  public final RadioButton rbRate2;

  @NonNull
  public final RadioButton rbRate3;

  @NonNull
  public final RadioButton rbRate4;

  @NonNull
  public final RelativeLayout rlPlayer;

  /**
   * Nested binding for the included title bar, reached through its own fields.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  /**
   * The _localFieldCount value is the number of observed objects; the concrete subclass passes 1,
   * for the title binding.
   */
  protected ScActivityVideoChangeSpeedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout adLayout, Button btnGenerate, ConstraintLayout container,
      SimpleExoPlayerView playerView, RadioGroup radioGroupRate, RadioButton rbRate1,
      RadioButton rbRate2, RadioButton rbRate3, RadioButton rbRate4, RelativeLayout rlPlayer,
      TitleLayoutBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.btnGenerate = btnGenerate;
    this.container = container;
    this.playerView = playerView;
    this.radioGroupRate = radioGroupRate;
    this.rbRate1 = rbRate1;
    this.rbRate2 = rbRate2;
    this.rbRate3 = rbRate3;
    this.rbRate4 = rbRate4;
    this.rlPlayer = rlPlayer;
    this.titleLayout = titleLayout;
    // Registers the title binding as a child after the field is assigned, since the call reads
    // this.titleLayout.
    setContainedBinding(this.titleLayout);
  }

  @NonNull
  public static ScActivityVideoChangeSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component on the caller's behalf.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScActivityVideoChangeSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the change-speed layout against root, attaching only when attachToRoot is true, and
    // returns the binding for the new tree.
    return ViewDataBinding.<ScActivityVideoChangeSpeedBinding>inflateInternal(inflater, R.layout.sc_activity_video_change_speed, root, attachToRoot, component);
  }

  @NonNull
  public static ScActivityVideoChangeSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root view is unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScActivityVideoChangeSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ScActivityVideoChangeSpeedBinding>inflateInternal(inflater, R.layout.sc_activity_video_change_speed, null, false, component);
  }

  public static ScActivityVideoChangeSpeedBinding bind(@NonNull View view) {
    // The view must be this layout's root, because the binding type is chosen by layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScActivityVideoChangeSpeedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the lookup is keyed by R.layout.sc_activity_video_change_speed.
    return (ScActivityVideoChangeSpeedBinding)bind(component, view, R.layout.sc_activity_video_change_speed);
  }
}
