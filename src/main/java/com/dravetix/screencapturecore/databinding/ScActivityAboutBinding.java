/*
 * Holds the about screen's app name and version text views. Each is set once from the subclass
 * constructor, which reads them from slots 1 and 2 of the mapped bindings.
 */
package com.dravetix.screencapturecore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.sc_activity_about: app name and version.
 */
public abstract class ScActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvVersion;

  protected ScActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAppName, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAppName = tvAppName;
    this.tvVersion = tvVersion;
  }
}
