package com.dravetix.screencapturecore.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.notification_floatwindow; no view is read through it.
 */
public abstract class NotificationFloatwindowBinding extends ViewDataBinding {
  protected NotificationFloatwindowBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
