package com.dravetix.screencapturecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravetix.code.databinding.TitleLayoutBinding;
import com.dravetix.code.view.RecyclerViewEmptySupport;
import com.dravetix.screencapturecore.R;

/**
 * Abstract binding for R.layout.sc_fragment_local_video. It holds one final reference per view
 * that has an id, plus the binding of the included title layout. Instances come from inflate or
 * bind, never from direct construction.
 */
public abstract class ScFragmentLocalVideoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerViewEmptySupport recyclerview;

  @NonNull
  public final TitleLayoutBinding titleLayout;

  protected ScFragmentLocalVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, LinearLayout emptyView, RecyclerViewEmptySupport recyclerview,
      TitleLayoutBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.emptyView = emptyView;
    this.recyclerview = recyclerview;
    this.titleLayout = titleLayout;
    // Registers the included title binding as contained in this one, so its rebind requests go
    // through this binding.
    setContainedBinding(this.titleLayout);
  }

  @NonNull
  public static ScFragmentLocalVideoBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ScFragmentLocalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Follows LayoutInflater rules. root supplies the layout params, and the view is added to root
    // only when attachToRoot is true.
    return ViewDataBinding.<ScFragmentLocalVideoBinding>inflateInternal(inflater, R.layout.sc_fragment_local_video, root, attachToRoot, component);
  }

  @NonNull
  public static ScFragmentLocalVideoBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ScFragmentLocalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the view stays detached and its root layout
    // params are not resolved against a parent.
    return ViewDataBinding.<ScFragmentLocalVideoBinding>inflateInternal(inflater, R.layout.sc_fragment_local_video, null, false, component);
  }

  @NonNull
  public static ScFragmentLocalVideoBinding bind(@NonNull View view) {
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
  public static ScFragmentLocalVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated sc_fragment_local_video layout for the lookup and cast
    // to succeed.
    return (ScFragmentLocalVideoBinding)bind(component, view, R.layout.sc_fragment_local_video);
  }
}
