/*
 * Exposes the views of the sc_fragment_me layout as typed fields: two buttons, icons, text views
 * and clickable rows. mapBindings fills a 16-entry array in one walk over the root, and the
 * private constructor casts each entry into the matching superclass field. setRootTag then links
 * the binding to its root. With no variables and no observed fields, mDirtyFlags only records that
 * a rebind was requested, and executeBindings does nothing but clear it under the lock.
 */
package com.dravetix.screencapturecore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dravetix.screencapturecore.R;

public class ScFragmentMeBindingImpl extends ScFragmentMeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // This layout has no included layouts.
    sIncludes = null;
    // Ids map to array slots 2–15; slot 0 is the root and slot 1, absent from this map, is the
    // container that mapBindings finds through its view tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.header, 2);
    sViewsWithIds.put(R.id.iv_record_icon, 3);
    sViewsWithIds.put(R.id.tv_app_name, 4);
    sViewsWithIds.put(R.id.tv_user_id, 5);
    sViewsWithIds.put(R.id.tv_vip_info, 6);
    sViewsWithIds.put(R.id.rl_buy_vip, 7);
    sViewsWithIds.put(R.id.iv_vip_icon, 8);
    sViewsWithIds.put(R.id.tv_vip_title, 9);
    sViewsWithIds.put(R.id.tv_vip_desc, 10);
    sViewsWithIds.put(R.id.ll_user_agreenment, 11);
    sViewsWithIds.put(R.id.ll_privacy_policy, 12);
    sViewsWithIds.put(R.id.ll_about_us, 13);
    sViewsWithIds.put(R.id.btnExitLogin, 14);
    sViewsWithIds.put(R.id.btnDeleteUserBySelf, 15);
  }
  /**
   * The root LinearLayout from slot 0, kept here because the superclass has no field for it.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ScFragmentMeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 is one more than the highest slot used, 15.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private ScFragmentMeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observed fields. Arguments follow the superclass constructor's order, not slot order,
    // e.g. btnDeleteUserBySelf takes slot 15 and btnExitLogin slot 14.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[15]
        , (android.widget.Button) bindings[14]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.view.View) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[9]
        );
    // Clears the lookup tags that mapBindings read on the container and, below, on the root
    // layout.
    this.container.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial value of mDirtyFlags with the single flag and schedules a
    // bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag and stands for the whole binding.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The binding stays pending only until executeBindings clears the flag.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The switch is empty because localFieldCount is 0, so every change reports false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are swapped under the lock; there are no expressions that use the value read.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  //dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
