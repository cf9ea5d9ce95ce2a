/*
 * Holds an EditText and two TextViews of one inflated layout as public final fields. The
 * constructor stores what the subclass passes in; tvEndTime and tvStartTime share a type, so only
 * argument order keeps them apart.
 */
package com.dravetix.screencapturecore.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the sc_dlg_add_caption layout.
 */
public abstract class ScDlgAddCaptionBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCaptionContent;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  protected ScDlgAddCaptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCaptionContent, TextView tvEndTime, TextView tvStartTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCaptionContent = etCaptionContent;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
  }
}
