/*
 * Holds typed references to the views of the sc_activity_video_add_music layout, so screen code
 * can reach the player, the two checkboxes, the import and mix buttons, the selected-music label
 * and the ad container without looking each one up. Callers get an instance from one of the static
 * inflate methods, which inflate the layout, or from bind, which wraps a view that is already
 * inflated. Each of these hands off to ViewDataBinding, which builds the concrete subclass. The
 * included title bar is exposed as its own nested TitleLayoutBinding and registered as contained,
 * so its rebinds follow this binding.
 */
package com.dravetix.screencapturecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.dravetix.code.databinding.TitleLayoutBinding;
import com.dravetix.screencapturecore.R;

public abstract class ScActivityVideoAddMusicBinding extends ViewDataBinding {
  /**
   * Each view field is final and annotated non-null; the concrete subclass fills it once from the
   * slot that the id table assigns to this view.
   */
  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final Button btnImportMusic;

  @NonNull
  public final Button btnMixMusic;

  @NonNull
  public final CheckBox cbContainsOriginalAudio;

  @NonNull
  public final CheckBox cbLoopMusic;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SimpleExoPlayerView playerView;

  @NonNull
  public final RelativeLayout rlPlayer;

  /**
   * Nested binding for the included title bar, not a plain view; its own fields give access to the
   * views inside it.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  @NonNull
  public final TextView tvSelectedMusic;

  /**
   * The _localFieldCount value tells the base class how many observed objects to track; the
   * concrete subclass passes 1, for the title binding.
   */
  protected ScActivityVideoAddMusicBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout adLayout, Button btnImportMusic, Button btnMixMusic,
      CheckBox cbContainsOriginalAudio, CheckBox cbLoopMusic, ConstraintLayout container,
      SimpleExoPlayerView playerView, RelativeLayout rlPlayer, TitleLayoutBinding titleLayout,
      TextView tvSelectedMusic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.btnImportMusic = btnImportMusic;
    this.btnMixMusic = btnMixMusic;
    this.cbContainsOriginalAudio = cbContainsOriginalAudio;
    this.cbLoopMusic = cbLoopMusic;
    this.container = container;
    this.playerView = playerView;
    this.rlPlayer = rlPlayer;
    this.titleLayout = titleLayout;
    // Registers the title binding as a child of this one; it has to come after the assignment
    // because it reads this.titleLayout.
    setContainedBinding(this.titleLayout);
    this.tvSelectedMusic = tvSelectedMusic;
  }

  @NonNull
  public static ScActivityVideoAddMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScActivityVideoAddMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, or only measures against it when attachToRoot is false, and
    // returns the binding created for the new view tree.
    return ViewDataBinding.<ScActivityVideoAddMusicBinding>inflateInternal(inflater, R.layout.sc_activity_video_add_music, root, attachToRoot, component);
  }

  @NonNull
  public static ScActivityVideoAddMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root view is unattached and the caller must add it to a
    // window or parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScActivityVideoAddMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ScActivityVideoAddMusicBinding>inflateInternal(inflater, R.layout.sc_activity_video_add_music, null, false, component);
  }

  public static ScActivityVideoAddMusicBinding bind(@NonNull View view) {
    // Wraps a view that already exists; it must be the root of this layout, or the lookup by
    // layout id cannot produce this binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScActivityVideoAddMusicBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because the base lookup is keyed by
    // R.layout.sc_activity_video_add_music.
    return (ScActivityVideoAddMusicBinding)bind(component, view, R.layout.sc_activity_video_add_music);
  }
}
