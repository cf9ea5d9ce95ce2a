/*
 * Binds a layout that has neither exposed views nor expressions. mapBindings only locates the
 * tagged root, whose tag the constructor then replaces with this binding. A single dirty flag, set
 * by invalidateAll and cleared by executeBindings under this object's lock, is all the state it
 * keeps.
 */
package com.dravetix.screencapturecore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ScDlgVideoMoreOperationBindingImpl extends ScDlgVideoMoreOperationBinding {

  public ScDlgVideoMoreOperationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // No includes and no id map leave only the root to find, so one slot suffices.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private ScDlgVideoMoreOperationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // The root tag only served to find this binding.
    root.setTag(null);
    setRootTag(root);
    // Turns the all-ones initial value into 0x1 and asks for the first rebind.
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
      // True from construction until the first executeBindings clears the flag.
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
