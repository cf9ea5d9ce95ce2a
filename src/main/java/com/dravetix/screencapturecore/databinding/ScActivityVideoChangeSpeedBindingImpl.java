/*
 * Concrete binding for the change-speed screen. At construction it resolves every view in one walk
 * of the inflated tree, using static tables that assign the title include and nine id views to
 * slots in a 12-entry array, and then passes those slots to the parent's fields. No variables are
 * bound, so the only state is mDirtyFlags: bit 0x1 marks the title layout as changed and
 * invalidateAll writes 0x2. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each also act on the nested title binding, so the title rebinds in the same pass
 * as the screen.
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

public class ScActivityVideoChangeSpeedBindingImpl extends ScActivityVideoChangeSpeedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 12 slots: root 0, container 1, title include 2, and ids 3 to 11, which take in the radio
        // group and its four buttons at 5 to 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The title include is nested in slot 1 (the container), and its binding goes to slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"title_layout"},
            new int[] {2},
            new int[] {com.dravetix.code.R.layout.title_layout});
        // Maps each plain view id to its array slot, so mapBindings can store the view it finds.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_player, 3);
        sViewsWithIds.put(R.id.playerView, 4);
        sViewsWithIds.put(R.id.radioGroupRate, 5);
        sViewsWithIds.put(R.id.rb_rate1, 6);
        sViewsWithIds.put(R.id.rb_rate2, 7);
        sViewsWithIds.put(R.id.rb_rate3, 8);
        sViewsWithIds.put(R.id.rb_rate4, 9);
        sViewsWithIds.put(R.id.btn_generate, 10);
        sViewsWithIds.put(R.id.adLayout, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ScActivityVideoChangeSpeedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings makes one pass over root and returns the filled 12-slot array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ScActivityVideoChangeSpeedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count; the title binding is observed as localFieldId 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.Button) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.exoplayer2.ui.SimpleExoPlayerView) bindings[4]
            , (android.widget.RadioGroup) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.dravetix.code.databinding.TitleLayoutBinding) bindings[2]
            );
        // Removes the marker tag that flagged this view for mapping, once it has been found.
        this.container.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view for later lookup.
        setRootTag(root);
        // Schedules the first executeBindings pass right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value reports pending work; 0x2 is the bit above the title's 0x1.
                mDirtyFlags = 0x2L;
        }
        titleLayout.invalidateAll();
        // Requests a scheduled rebind, so calls made within one frame share a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Locked read matching the locked writes to mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also pending when the child has work, since executeBindings here runs it.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id without storing a value.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title binding follows the same lifecycle owner as this binding.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the title binding (localFieldId 0) is observed; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.dravetix.code.databinding.TitleLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.dravetix.code.databinding.TitleLayoutBinding TitleLayout, int fieldId) {
        // A whole-object change marks the title dirty; a single-field id returns false without
        // marking.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // OR keeps any other pending bit, such as 0x2 from invalidateAll.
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
            // The snapshot and reset happen in one locked step, so a change made during execution
            // schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the title binding's pending updates inside this pass.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
    flag mapping end*/
}
