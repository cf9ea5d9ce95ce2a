/*
 * Exposes the icon and label views of one editor menu item. bind attaches an existing view through
 * the default binding component and returns the typed binding.
 */
package com.dravetix.screencapturecore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravetix.screencapturecore.R;

/**
 * Views of the item_video_edit_memu layout.
 */
public abstract class ItemVideoEditMemuBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvContent;

  protected ItemVideoEditMemuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
  }

  @NonNull
  public static ItemVideoEditMemuBinding bind(@NonNull View view) {
    // The layout id selects which binding is created for the view, so the result can be cast to
    // this type.
    return (ItemVideoEditMemuBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_video_edit_memu);
  }
}
