/*
 * Builds the binding for a layout whose root is a LinearLayout holding a player view, a range seek
 * bar, two value labels, two buttons and a list. mapBindings fills an 8-slot array from
 * sViewsWithIds, and the private constructor hands slots 1 to 7 to the parent in the parent's
 * parameter order. A single dirty bit, guarded by this object's lock, tracks whether a rebind is
 * due.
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
 * Maps the tagged root and the views with ids into 8 slots. No expressions are bound.
 */
public class ScActivityVideoAddCaptionBindingImpl extends ScActivityVideoAddCaptionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots: playerView 1, rangeSeekbar 2, tv_min_value 3, tv_max_value 4, btn_add_caption 5,
    // btn_generate 6, recyclerview 7.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.playerView, 1);
    sViewsWithIds.put(R.id.rangeSeekbar, 2);
    sViewsWithIds.put(R.id.tv_min_value, 3);
    sViewsWithIds.put(R.id.tv_max_value, 4);
    sViewsWithIds.put(R.id.btn_add_caption, 5);
    sViewsWithIds.put(R.id.btn_generate, 6);
    sViewsWithIds.put(R.id.recyclerview, 7);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ScActivityVideoAddCaptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ScActivityVideoAddCaptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Parent order differs from slot order, so the indices jump: btnAddCaption is slot 5,
    // btnGenerate 6, playerView 1, then 2, 7, 4 and 3. The two TextView casts cannot catch a swap
    // of slots 3 and 4.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[5]
        , (android.widget.Button) bindings[6]
        , (com.google.android.exoplayer2.ui.SimpleExoPlayerView) bindings[1]
        , (com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's layout tag now that mapBindings has used it to place the root in slot 0.
    this.mboundView0.setTag(null);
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
      // Only the bit is cleared; no view is touched, so a rebind changes nothing on screen.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
