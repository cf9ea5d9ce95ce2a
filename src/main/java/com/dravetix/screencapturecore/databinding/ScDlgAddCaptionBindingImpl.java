/*
 * Builds the binding for a layout whose root is a LinearLayout holding two labels and an EditText.
 * mapBindings fills a 4-slot array, with the root in slot 0 and the ids in slots 1 to 3. The
 * private constructor casts those slots into the parent's fields. A single dirty bit under this
 * object's lock records whether a rebind is due.
 */
package com.dravetix.screencapturecore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dravetix.screencapturecore.R;

/**
 * Maps the tagged root and the views with ids into 4 slots. No expressions are bound.
 */
public class ScDlgAddCaptionBindingImpl extends ScDlgAddCaptionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // tv_start_time takes slot 1, tv_end_time slot 2 and et_caption_content slot 3.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_start_time, 1);
    sViewsWithIds.put(R.id.tv_end_time, 2);
    sViewsWithIds.put(R.id.et_caption_content, 3);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ScDlgAddCaptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ScDlgAddCaptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent takes etCaptionContent, tvEndTime, tvStartTime, so the slots come in reverse, 3,
    // 2, 1. Swapping 1 and 2 would compile and quietly exchange the two labels.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Removes the layout tag from the root after mapBindings has used it to place the root in slot
    // 0.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The field initializer has set every bit by now; this leaves 0x1 and asks for the first
    // rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
