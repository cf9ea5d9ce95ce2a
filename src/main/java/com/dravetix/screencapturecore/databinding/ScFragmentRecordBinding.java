package com.dravetix.screencapturecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravetix.code.view.SegmentedGroup;
import com.dravetix.screencapturecore.R;

/**
 * Abstract binding for R.layout.sc_fragment_record. It exposes every view with an id as a final
 * field. The quality and orientation choices are RadioButtons held inside two SegmentedGroup
 * fields, and the title bar views are declared inline. The layout has no included bindings.
 */
public abstract class ScFragmentRecordBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonStop;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivEnableVoiceIcon;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llReturn;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final LinearLayout llToggleFloatWindow;

  @NonNull
  public final RadioButton rbHighQuality;

  @NonNull
  public final RadioButton rbRecordHorizontal;

  @NonNull
  public final RadioButton rbRecordVertical;

  @NonNull
  public final RadioButton rbStandardQuality;

  @NonNull
  public final RadioButton rbSuperQuality;

  @NonNull
  public final LinearLayout recordSelect;

  @NonNull
  public final CardView recordingTime;

  @NonNull
  public final LinearLayout rlEnableVoice;

  @NonNull
  public final LinearLayout rlRecordButton;

  @NonNull
  public final RelativeLayout rlRecordHandler;

  @NonNull
  public final SegmentedGroup sgRecordQuality;

  @NonNull
  public final SegmentedGroup sgScreenOrientation;

  @NonNull
  public final Switch switchToggleFloatWindow;

  @NonNull
  public final RelativeLayout titleRoot;

  @NonNull
  public final TextView tvEnableVoiceDesc;

  @NonNull
  public final TextView tvRecordingTime;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleCenter;

  /**
   * The super call receives the component, root and local field count. All 27 views follow in the
   * order listed here and are stored without checks. Any implementation must pass its views in
   * exactly this order, since neighbouring parameters of the same type, such as the five
   * RadioButtons or the LinearLayouts, would swap silently.
   */
  protected ScFragmentRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonStop, LinearLayout container, ImageView ivEnableVoiceIcon,
      ImageView ivReturn, ImageView ivRight, LinearLayout llReturn, LinearLayout llRight,
      LinearLayout llToggleFloatWindow, RadioButton rbHighQuality, RadioButton rbRecordHorizontal,
      RadioButton rbRecordVertical, RadioButton rbStandardQuality, RadioButton rbSuperQuality,
      LinearLayout recordSelect, CardView recordingTime, LinearLayout rlEnableVoice,
      LinearLayout rlRecordButton, RelativeLayout rlRecordHandler, SegmentedGroup sgRecordQuality,
      SegmentedGroup sgScreenOrientation, Switch switchToggleFloatWindow,
      RelativeLayout titleRoot, TextView tvEnableVoiceDesc, TextView tvRecordingTime,
      TextView tvRight, TextView tvTitle, TextView tvTitleCenter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonStop = buttonStop;
    this.container = container;
    this.ivEnableVoiceIcon = ivEnableVoiceIcon;
    this.ivReturn = ivReturn;
    this.ivRight = ivRight;
    this.llReturn = llReturn;
    this.llRight = llRight;
    this.llToggleFloatWindow = llToggleFloatWindow;
    this.rbHighQuality = rbHighQuality;
    this.rbRecordHorizontal = rbRecordHorizontal;
    this.rbRecordVertical = rbRecordVertical;
    this.rbStandardQuality = rbStandardQuality;
    this.rbSuperQuality = rbSuperQuality;
    this.recordSelect = recordSelect;
    this.recordingTime = recordingTime;
    this.rlEnableVoice = rlEnableVoice;
    this.rlRecordButton = rlRecordButton;
    this.rlRecordHandler = rlRecordHandler;
    this.sgRecordQuality = sgRecordQuality;
    this.sgScreenOrientation = sgScreenOrientation;
    this.switchToggleFloatWindow = switchToggleFloatWindow;
    this.titleRoot = titleRoot;
    this.tvEnableVoiceDesc = tvEnableVoiceDesc;
    this.tvRecordingTime = tvRecordingTime;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.tvTitleCenter = tvTitleCenter;
  }

  @NonNull
  public static ScFragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil currently holds, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing incompatibility with
   * ViewDataBinding's constructor.In case when DataBindingComponent is used by
   * RecyclerView's ViewHolders, it does not have access to the
   * DataBindingComponent type since that module does not include data binding
   * avoiding a circular dependency.
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ScFragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Follows LayoutInflater rules. root supplies the layout params, and the view is added to root
    // only when attachToRoot is true. Passing attachToRoot true for a fragment container hands the
    // view to root twice if the caller also adds it.
    return ViewDataBinding.<ScFragmentRecordBinding>inflateInternal(inflater, R.layout.sc_fragment_record, root, attachToRoot, component);
  }

  @NonNull
  public static ScFragmentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. The caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing incompatibility with
   * ViewDataBinding's constructor.In case when DataBindingComponent is used by
   * RecyclerView's ViewHolders, it does not have access to the
   * DataBindingComponent type since that module does not include data binding
   * avoiding a circular dependency.
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ScFragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, layout params declared on the XML root are not
    // applied.
    return ViewDataBinding.<ScFragmentRecordBinding>inflateInternal(inflater, R.layout.sc_fragment_record, null, false, component);
  }

  @NonNull
  public static ScFragmentRecordBinding bind(@NonNull View view) {
    // view must be the root of an already inflated sc_fragment_record layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing incompatibility with
   * ViewDataBinding's constructor.In case when DataBindingComponent is used by
   * RecyclerView's ViewHolders, it does not have access to the
   * DataBindingComponent type since that module does not include data binding
   * avoiding a circular dependency.
   * @Deprecated use {@link #bind(View)}
   */
  @NonNull
  @Deprecated
  public static ScFragmentRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding through the layout id. A view from any other layout cannot yield this
    // type, and the cast then fails.
    return (ScFragmentRecordBinding)bind(component, view, R.layout.sc_fragment_record);
  }
}
