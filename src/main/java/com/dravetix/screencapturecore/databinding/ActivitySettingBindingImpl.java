/*
 * Maps the settings layout into ten slots and keeps the included title binding in step with this
 * one. mapBindings puts the title_layout binding in slot 1 and the id views from sViewsWithIds in
 * slots 2 to 9, and the constructor hands them to the base class. Bit 0x2 asks for a full rebind
 * and bit 0x1 marks a change the title binding reported. executeBindings clears both bits
 * together, then rebinds the title binding. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also pass through to the title binding.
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

public class ActivitySettingBindingImpl extends ActivitySettingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Ten slots: the root, the include and the eight views with ids.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    // The root (slot 0) holds the title_layout include, bound into slot 1.
    sIncludes.setIncludes(0,
        new String[] {"title_layout"},
        new int[] {1},
        new int[] {com.dravetix.code.R.layout.title_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnDeleteUserBySelf, 2);
    sViewsWithIds.put(R.id.btnExitLogin, 3);
    sViewsWithIds.put(R.id.ll_about_us, 4);
    sViewsWithIds.put(R.id.ll_privacy_policy, 5);
    sViewsWithIds.put(R.id.ll_user_agreenment, 6);
    sViewsWithIds.put(R.id.rl_buy_vip, 7);
    sViewsWithIds.put(R.id.tv_user_id, 8);
    sViewsWithIds.put(R.id.tv_vip_info, 9);
  }

  public ActivitySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 covers the title binding, which onFieldChange sees as local field
    // 0.
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[2]
        , (android.widget.Button) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.RelativeLayout) bindings[7]
        , (com.dravetix.code.databinding.TitleLayoutBinding) bindings[1]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        );
    // The root tag only served to find this binding.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    // The child is invalidated too, so a full rebind also refreshes the title layout.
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
    // Pending work in the title binding counts as pending here, even when this binding's own flags
    // are clear.
    return titleLayout.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    titleLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the title binding; only a whole-binding change marks it dirty.
    if (localFieldId == 0 && fieldId == BR._all) {
      synchronized(this) {
        // The bit is ORed in, so any bits already set stay set; returning true reports that a
        // rebind is needed.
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
    // The flags are cleared first, and then the title binding executes its own pending bindings.
    executeBindingsOn(titleLayout);
  }

  // flag 0 (0x1L): titleLayout; flag 1 (0x2L): full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;
}
