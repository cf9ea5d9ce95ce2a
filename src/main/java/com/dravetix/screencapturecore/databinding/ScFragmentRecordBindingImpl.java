/*
 * Finds the record screen's twenty-six id-carrying views and its root in one walk of the inflated
 * tree, and hands them, cast to their widget types, to the base constructor. The layout binds no
 * data. The only state is a dirty bit that invalidateAll sets, executeBindings clears and
 * hasPendingBindings reads, each under the instance lock.
 */
package com.dravetix.screencapturecore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dravetix.screencapturecore.R;

public class ScFragmentRecordBindingImpl extends ScFragmentRecordBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Ids are numbered 1 to 26 in the order listed, and slot 0 stays for the root. The constructor
    // below reads each view by these same numbers, so an added id needs a new number here and a
    // matching argument there.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.button_stop, 1);
    sViewsWithIds.put(R.id.iv_enable_voice_icon, 2);
    sViewsWithIds.put(R.id.ivReturn, 3);
    sViewsWithIds.put(R.id.ivRight, 4);
    sViewsWithIds.put(R.id.llReturn, 5);
    sViewsWithIds.put(R.id.llRight, 6);
    sViewsWithIds.put(R.id.ll_toggle_float_window, 7);
    sViewsWithIds.put(R.id.rb_high_quality, 8);
    sViewsWithIds.put(R.id.rb_record_horizontal, 9);
    sViewsWithIds.put(R.id.rb_record_vertical, 10);
    sViewsWithIds.put(R.id.rb_standard_quality, 11);
    sViewsWithIds.put(R.id.rb_super_quality, 12);
    sViewsWithIds.put(R.id.record_select, 13);
    sViewsWithIds.put(R.id.recording_time, 14);
    sViewsWithIds.put(R.id.rl_enable_voice, 15);
    sViewsWithIds.put(R.id.rl_record_button, 16);
    sViewsWithIds.put(R.id.rl_record_handler, 17);
    sViewsWithIds.put(R.id.sg_record_quality, 18);
    sViewsWithIds.put(R.id.sg_screen_orientation, 19);
    sViewsWithIds.put(R.id.switch_toggle_float_window, 20);
    sViewsWithIds.put(R.id.titleRoot, 21);
    sViewsWithIds.put(R.id.tv_enable_voice_desc, 22);
    sViewsWithIds.put(R.id.tv_recording_time, 23);
    sViewsWithIds.put(R.id.tvRight, 24);
    sViewsWithIds.put(R.id.tvTitle, 25);
    sViewsWithIds.put(R.id.tvTitleCenter, 26);
  }

  public ScFragmentRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 27 slots: 26 ids plus the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
  }

  private ScFragmentRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments run in slot order except that the root, bindings[0], comes second, after
    // button_stop from slot 1. Each cast must match the view type in the layout: the view with id
    // recording_time must be a CardView and slot 20 a Switch. A mismatch throws ClassCastException
    // while the binding is built.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.RadioButton) bindings[8]
        , (android.widget.RadioButton) bindings[9]
        , (android.widget.RadioButton) bindings[10]
        , (android.widget.RadioButton) bindings[11]
        , (android.widget.RadioButton) bindings[12]
        , (android.widget.LinearLayout) bindings[13]
        , (androidx.cardview.widget.CardView) bindings[14]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.RelativeLayout) bindings[17]
        , (com.dravetix.code.view.SegmentedGroup) bindings[18]
        , (com.dravetix.code.view.SegmentedGroup) bindings[19]
        , (android.widget.Switch) bindings[20]
        , (android.widget.RelativeLayout) bindings[21]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[26]
        );
    // The root tag only served to find this binding.
    root.setTag(null);
    setRootTag(root);
    // Schedules the first pass, so hasPendingBindings reports true until that pass runs.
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

  /**
   * Every variableId, known or not, yields true and leaves the binding unchanged.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables.
    return true;
  }

  /**
   * No observable fields are registered, so no change can mark this binding dirty.
   */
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

  /**
   * A single bit, 0x1, means a rebind is pending. The all-ones start value is replaced by the
   * constructor's invalidateAll.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
