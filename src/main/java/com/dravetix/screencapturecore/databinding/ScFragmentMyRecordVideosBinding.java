package com.dravetix.screencapturecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravetix.code.view.RecyclerViewEmptySupport;
import com.dravetix.screencapturecore.R;

/**
 * Abstract binding for R.layout.sc_fragment_my_record_videos. Its title bar views (titleRoot,
 * llReturn, ivReturn, tvTitle, llRight, ivRight, tvRight, tvTitleCenter) are declared inline
 * rather than through an included binding, so each one is its own field here.
 */
public abstract class ScFragmentMyRecordVideosBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llReturn;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final RecyclerViewEmptySupport recyclerview;

  @NonNull
  public final RelativeLayout titleRoot;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleCenter;

  /**
   * Arguments are stored in this order without checks. The implementation must pass its cast views
   * in exactly this order, or fields receive the wrong views.
   */
  protected ScFragmentMyRecordVideosBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout container, LinearLayout emptyView, ImageView ivReturn,
      ImageView ivRight, LinearLayout llReturn, LinearLayout llRight,
      RecyclerViewEmptySupport recyclerview, RelativeLayout titleRoot, TextView tvRight,
      TextView tvTitle, TextView tvTitleCenter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.emptyView = emptyView;
    this.ivReturn = ivReturn;
    this.ivRight = ivRight;
    this.llReturn = llReturn;
    this.llRight = llRight;
    this.recyclerview = recyclerview;
    this.titleRoot = titleRoot;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.tvTitleCenter = tvTitleCenter;
  }

  @NonNull
  public static ScFragmentMyRecordVideosBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ScFragmentMyRecordVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout params, and the view is added to root only when attachToRoot is
    // true.
    return ViewDataBinding.<ScFragmentMyRecordVideosBinding>inflateInternal(inflater, R.layout.sc_fragment_my_record_videos, root, attachToRoot, component);
  }

  @NonNull
  public static ScFragmentMyRecordVideosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached. The caller attaches the returned root view.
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
  public static ScFragmentMyRecordVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, layout params on the XML root are not applied.
    return ViewDataBinding.<ScFragmentMyRecordVideosBinding>inflateInternal(inflater, R.layout.sc_fragment_my_record_videos, null, false, component);
  }

  @NonNull
  public static ScFragmentMyRecordVideosBinding bind(@NonNull View view) {
    // view must be the root of an already inflated sc_fragment_my_record_videos layout.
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
  public static ScFragmentMyRecordVideosBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup uses the layout id, so a view inflated from another layout cannot produce this
    // binding type.
    return (ScFragmentMyRecordVideosBinding)bind(component, view, R.layout.sc_fragment_my_record_videos);
  }
}
