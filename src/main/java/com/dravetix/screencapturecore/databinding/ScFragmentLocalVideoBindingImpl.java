/*
 * Wraps the sc_fragment_local_video layout so its views and its included title layout are reached
 * through typed fields. The constructor has mapBindings resolve the views into an array, passes
 * them to the superclass, then marks the binding dirty. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to the nested title binding, so both rebind,
 * report pending work and follow the lifecycle together. mDirtyFlags is only read or written while
 * holding the lock on this object.
 */
package com.dravetix.screencapturecore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dravetix.screencapturecore.BR;
import com.dravetix.screencapturecore.R;

public class ScFragmentLocalVideoBindingImpl extends ScFragmentLocalVideoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Four slots: 0 is the root, 1 the included title binding, and 2 and 3 the views with ids
    // below.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // The root (slot 0) includes one layout, title_layout, and its binding is stored in slot 1.
    sIncludes.setIncludes(0, 
        new String[] {"title_layout"},
        new int[] {1},
        new int[] {com.dravetix.code.R.layout.title_layout});
    sViewsWithIds = new SparseIntArray();
    // These slot numbers fix where each view lands in the array that the private constructor
    // reads, e.g. recyclerview at index 2.
    sViewsWithIds.put(R.id.recyclerview, 2);
    sViewsWithIds.put(R.id.emptyView, 3);
  }

  public ScFragmentLocalVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root once and returns a 4-entry array indexed as set up above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ScFragmentLocalVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The count 1 reserves one observed local field, id 0, which onFieldChange treats as the title
    // binding.
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[3]
        , (com.dravetix.code.view.RecyclerViewEmptySupport) bindings[2]
        , (com.dravetix.code.databinding.TitleLayoutBinding) bindings[1]
        );
    // Clears the lookup tag that mapBindings read on the root; setRootTag then ties this binding
    // to its root view.
    this.container.setTag(null);
    setRootTag(root);
    // Runs after the field initializer has set every bit, replacing them with the single flag
    // below and scheduling the first bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 1 (0x2) covers this binding's own state; flag 0 (0x1) is set only when the title
        // binding reports a change.
        mDirtyFlags = 0x2L;
    }
    // Invalidating the nested binding as well makes the whole screen rebind, not just this outer
    // layer.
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
    // Pending work in the included title layout also counts as pending for this binding.
    if (titleLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so that the included binding observes the same lifecycle.
    titleLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        // Local field 0 is the title binding; any other id returns false.
        case 0 :
            return onChangeTitleLayout((com.dravetix.code.databinding.TitleLayoutBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitleLayout(com.dravetix.code.databinding.TitleLayoutBinding TitleLayout, int fieldId) {
    // Only a whole-object change (BR._all) sets flag 0; a single-property change returns false and
    // leaves the flags untouched.
    if (fieldId == BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing under the lock means a change that arrives during this pass sets a
      // fresh flag and causes another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Runs the title binding's pending bindings, the only work this pass does.
    executeBindingsOn(titleLayout);
  }
  //dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): titleLayout
      flag 1 (0x2L): null
    flag mapping end*/
}
