/*
 * Binds a layout of sixteen views with ids (five ImageViews, a ViewPager, five LinearLayouts and
 * five TextViews) by finding them once and exposing them through the parent's typed fields. The
 * public constructor has mapBindings walk the inflated tree into a 17-slot array. The private
 * constructor then casts slots 1 to 16 into the parent and puts this binding in the root's tag.
 * The layout has no expressions, so the only state is one dirty flag. invalidateAll sets it and
 * asks for a rebind, hasPendingBindings reads it, and executeBindings clears it, each under this
 * object's lock.
 */
package com.dravetix.screencapturecore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dravetix.screencapturecore.R;

public class ScActivityMainBindingImpl extends ScActivityMainBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the array mapBindings returns; slot 0 is kept for the root,
    // so these slots run from 1 to 16.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivMenu1, 1);
    sViewsWithIds.put(R.id.ivMenu2, 2);
    sViewsWithIds.put(R.id.ivMenu3, 3);
    sViewsWithIds.put(R.id.ivMenu4, 4);
    sViewsWithIds.put(R.id.ivMenu5, 5);
    sViewsWithIds.put(R.id.mViewPager, 6);
    sViewsWithIds.put(R.id.menu1, 7);
    sViewsWithIds.put(R.id.menu2, 8);
    sViewsWithIds.put(R.id.menu3, 9);
    sViewsWithIds.put(R.id.menu4, 10);
    sViewsWithIds.put(R.id.menu5, 11);
    sViewsWithIds.put(R.id.tvMenu1, 12);
    sViewsWithIds.put(R.id.tvMenu2, 13);
    sViewsWithIds.put(R.id.tvMenu3, 14);
    sViewsWithIds.put(R.id.tvMenu4, 15);
    sViewsWithIds.put(R.id.tvMenu5, 16);
  }

  public ScActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 17 is the highest slot, 16, plus one for the root in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private ScActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observed local fields; each cast must match the view's class in the layout,
    // or it throws ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (androidx.viewpager.widget.ViewPager) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        );
    // The root tag only served to find this binding.
    root.setTag(null);
    setRootTag(root);
    // The field initializer has already set every bit of mDirtyFlags; this call narrows it to 0x1
    // and asks for the first rebind.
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // No expressions: a rebind only clears the flag.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
