/*
 * Builds the binding for a LinearLayout root that includes a title layout and holds a player view,
 * a range seek bar, two value labels and a button. mapBindings binds the included title layout
 * into slot 1 and the views with ids into slots 2 to 6. Dirty state has two bits: one for changes
 * reported by the title binding and one for a full invalidation. Lifecycle owner, invalidation,
 * pending checks and rebinds all pass on to the title binding, so parent and child stay in step.
 */
package com.dravetix.screencapturecore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dravetix.screencapturecore.BR;
import com.dravetix.screencapturecore.R;

/**
 * Maps the tagged root and the views with ids into 7 slots, slot 1 being the included title
 * layout. No expressions are bound.
 */
public class ScActivityVideoToGifBindingImpl extends ScActivityVideoToGifBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Sized to the 7 slots; setIncludes(0, ...) says the root in slot 0 contains one include,
    // title_layout, whose binding goes to slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0, 
        new String[] {"title_layout"},
        new int[] {1},
        new int[] {com.dravetix.code.R.layout.title_layout});
    // Slot numbers start at 2 because slot 1 is taken by the included title binding.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.playerView, 2);
    sViewsWithIds.put(R.id.rangeSeekbar, 3);
    sViewsWithIds.put(R.id.tv_min_value, 4);
    sViewsWithIds.put(R.id.tv_max_value, 5);
    sViewsWithIds.put(R.id.btn_generate, 6);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ScActivityVideoToGifBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ScActivityVideoToGifBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 reserves one local field, index 0, the one onFieldChange checks; slot 1 becomes
    // titleLayout.
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[6]
        , (com.google.android.exoplayer2.ui.SimpleExoPlayerView) bindings[2]
        , (com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar) bindings[3]
        , (com.dravetix.code.databinding.TitleLayoutBinding) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets flag 1, the full-invalidation bit, rather than flag 0, which only marks the title
        // binding as changed.
        mDirtyFlags = 0x2L;
    }
    // Invalidating the title binding as well gives hasPendingBindings and executeBindings work in
    // both.
    titleLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included binding counts as pending here too, even when this binding's
    // flags are 0.
    if (titleLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included binding gets the same owner, so both follow one lifecycle.
    titleLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the included title binding; a change to all its fields sets flag 0.
    if (localFieldId == 0 && fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Runs the title binding's pending bindings after this one's flags are cleared; without it the
    // included layout would not be rebound with its parent.
    executeBindingsOn(titleLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): titleLayout
      flag 1 (0x2L): null
    flag mapping end*/
}
