package com.dravetix.screencapturecore.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.foreground_notification_expanded; no view is read through it.
 */
public abstract class ForegroundNotificationExpandedBinding extends ViewDataBinding {
  protected ForegroundNotificationExpandedBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
