/*
 * Holds the two text views of a media-store music row for typed access. The generated
 * implementation passes them once to the protected constructor, and bind() wraps a row view that
 * is already inflated.
 */
package com.dravetix.screencapturecore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravetix.screencapturecore.R;

/**
 * Views of the sc_item_media_store_music layout.
 */
public abstract class ScItemMediaStoreMusicBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvPath;

  @NonNull
  public final TextView tvTitle;

  protected ScItemMediaStoreMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvPath, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPath = tvPath;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ScItemMediaStoreMusicBinding bind(@NonNull View view) {
    // The layout id lets the data binding library pick the matching generated class, so the cast
    // to this type holds.
    return (ScItemMediaStoreMusicBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.sc_item_media_store_music);
  }
}
