/*
 * Generated binding for the recordings row. Fourteen views with ids and the root fill fifteen
 * slots, with the root doubling as itemRoot, and one rebind is scheduled at construction. No
 * variables or expressions exist, so a rebind only clears the lock-guarded dirty flag.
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
 * Maps the tagged root and the views with ids into 15 slots. No expressions are bound.
 */
public class ScItemVideoListBindingImpl extends ScItemVideoListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers follow the views' order in the layout, 1 to 14; slot 0 is the tagged root.
    sViewsWithIds.put(R.id.ivVideoImage, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.tvDuration, 3);
    sViewsWithIds.put(R.id.tvViewportSize, 4);
    sViewsWithIds.put(R.id.tvFileSize, 5);
    sViewsWithIds.put(R.id.tvFileSize2, 6);
    sViewsWithIds.put(R.id.tvOrientation, 7);
    sViewsWithIds.put(R.id.tvRecordTime, 8);
    sViewsWithIds.put(R.id.ivMenu, 9);
    sViewsWithIds.put(R.id.ivRemark, 10);
    sViewsWithIds.put(R.id.ivEdit, 11);
    sViewsWithIds.put(R.id.ivCopy, 12);
    sViewsWithIds.put(R.id.ivExport, 13);
    sViewsWithIds.put(R.id.ivDelete, 14);
  }

  public ScItemVideoListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private ScItemVideoListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Parameters are alphabetical while slots follow the layout, so each cast picks its slot by
    // view. For example, ivCopy comes second but is slot 12, and tvViewportSize comes last but is
    // slot 4.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        );
    // The root is stored as itemRoot, so its tag is cleared through that field before setRootTag
    // links the root to this binding.
    this.itemRoot.setTag(null);
    setRootTag(root);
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
        // Stays true from construction until the first executeBindings() sets the flag to zero.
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
    // No observable fields are tracked, since the count passed up is 0, so no change ever marks
    // this binding dirty.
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
