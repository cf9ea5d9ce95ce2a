/*
 * Concrete binding for the add-voice screen. At construction it walks the inflated tree once,
 * using static tables that map the title include and the view ids to slots in an 8-entry array,
 * and hands those slots to the parent's fields. No variables are bound, so the only state is
 * mDirtyFlags: bit 0x1 marks the title layout as changed and invalidateAll writes 0x2.
 * invalidateAll, hasPendingBindings and executeBindings each also act on the nested title binding,
 * so parent and child stay in step.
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

public class ScActivityVideoAddVoiceBindingImpl extends ScActivityVideoAddVoiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 8 slots: root 0, container 1, title include 2, and ids at 3 to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The title include lives inside slot 1 (the container), and its binding lands in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"title_layout"},
            new int[] {2},
            new int[] {com.dravetix.code.R.layout.title_layout});
        // Maps the five plain view ids to their array slots for mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_player, 3);
        sViewsWithIds.put(R.id.playerView, 4);
        sViewsWithIds.put(R.id.btn_record_audio, 5);
        sViewsWithIds.put(R.id.cb_contains_original_audio, 6);
        sViewsWithIds.put(R.id.adLayout, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ScActivityVideoAddVoiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans root once and returns the filled 8-slot array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ScActivityVideoAddVoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is tracked, the title binding, as localFieldId 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.Button) bindings[5]
            , (android.widget.CheckBox) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.exoplayer2.ui.SimpleExoPlayerView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.dravetix.code.databinding.TitleLayoutBinding) bindings[2]
            );
        // Clears the mapping marker tag now that the view has been resolved.
        this.container.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to root so a later lookup from the view returns it.
        setRootTag(root);
        // Forces a first executeBindings pass after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is above the title bit 0x1; being non-zero, it is enough to report pending
                // work.
                mDirtyFlags = 0x2L;
        }
        titleLayout.invalidateAll();
        // Defers the pass to a scheduled rebind, so repeated calls in one frame collapse into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the lock, matching the writers in invalidateAll and
            // onChangeTitleLayout.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts, because this binding's executeBindings runs it.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is accepted and nothing is kept.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title binding gets the same lifecycle owner as this one.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0, the title binding, is handled; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.dravetix.code.databinding.TitleLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.dravetix.code.databinding.TitleLayoutBinding TitleLayout, int fieldId) {
        // Only a whole-object change marks the title dirty; specific field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // OR preserves the invalidateAll bit if it is still pending.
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
            // Read and clear happen together under the lock, so changes made during the pass
            // trigger another one.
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
