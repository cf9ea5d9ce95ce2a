/*
 * Builds the binding for a layout whose root is a FrameLayout holding a RecyclerView and a
 * TextView. The public constructor has mapBindings fill the slot array, the private one casts each
 * slot to its field, and invalidateAll then asks for one rebind. The single dirty bit is the only
 * state, and it is read and written under this object's lock.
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
 * Maps the tagged root and the views with ids into 3 slots. No expressions are bound.
 */
public class ScActivityMediaStoreMusicsBindingImpl extends ScActivityMediaStoreMusicsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // R.id.recyclerview takes slot 1 and R.id.emptyView slot 2; the casts in the constructor rely
    // on these numbers.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recyclerview, 1);
    sViewsWithIds.put(R.id.emptyView, 2);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ScActivityMediaStoreMusicsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ScActivityMediaStoreMusicsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 comes first because the parent takes emptyView before recyclerview; swapping the two
    // indices would cast a RecyclerView to TextView and throw ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the root's layout tag now that mapBindings has used it to place the root in slot 0.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The field initializer has set all bits by this point; the call leaves only 0x1 and requests
    // the first rebind.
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
