/*
 * Finishes the edit screen binding by scanning the inflated tree once into a 19-slot array and
 * passing the slots to the ScActivityVideoEditBinding constructor. The included title bar is the
 * only observed child, so invalidation, pending checks, lifecycle owner and execution all forward
 * to it. The layout has no variables, so setVariable stores nothing and executeBindings only
 * flushes titleLayout. mDirtyFlags is the state shared by the lifecycle methods here, and each
 * read or write of it is guarded by synchronized(this).
 */
package com.dravetix.screencapturecore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dravetix.screencapturecore.BR;
import com.dravetix.screencapturecore.R;

public class ScActivityVideoEditBindingImpl extends ScActivityVideoEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 19 slots: 0 is the root LinearLayout, 1 the container, 2 the included title bar, and 3
        // to 18 the sixteen id-mapped views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // Declares one include of title_layout inside the view at slot 1, with its binding stored
        // at slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"title_layout"},
            new int[] {2},
            new int[] {com.dravetix.code.R.layout.title_layout});
        // Maps each resource id to a fixed slot; for example, R.id.btn_cut maps to 8 and
        // R.id.adLayout to 18, and the constructor reads those slots back.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_player, 3);
        sViewsWithIds.put(R.id.playerView, 4);
        sViewsWithIds.put(R.id.rlButton, 5);
        sViewsWithIds.put(R.id.recyclerview, 6);
        sViewsWithIds.put(R.id.ll_tools, 7);
        sViewsWithIds.put(R.id.btn_cut, 8);
        sViewsWithIds.put(R.id.btn_add_music, 9);
        sViewsWithIds.put(R.id.btn_add_voice, 10);
        sViewsWithIds.put(R.id.btn_splice_video, 11);
        sViewsWithIds.put(R.id.btn_change_speed, 12);
        sViewsWithIds.put(R.id.btn_mute, 13);
        sViewsWithIds.put(R.id.btn_backrun, 14);
        sViewsWithIds.put(R.id.btn_togif, 15);
        sViewsWithIds.put(R.id.btn_add_captions, 16);
        sViewsWithIds.put(R.id.btn_water_marker, 17);
        sViewsWithIds.put(R.id.adLayout, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ScActivityVideoEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must produce the array before delegating, because nothing can be computed
        // after the this(...) call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ScActivityVideoEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 counts the one observed child. The casts follow the alphabetical parameter order,
        // so the second argument is btnAddCaptions from slot 16 and the third is btnAddMusic from
        // slot 9; the Button casts could be swapped without any error, so match each one against
        // the id table.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (com.google.android.exoplayer2.ui.SimpleExoPlayerView) bindings[4]
            , (com.dravetix.code.view.RecyclerViewEmptySupport) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.dravetix.code.databinding.TitleLayoutBinding) bindings[2]
            );
        // Clears the lookup tag on this view now that it has been found.
        this.container.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so later lookups for that view return this binding.
        setRootTag(root);
        // Marks the binding dirty so the first binding pass runs and reaches the title bar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending 0x1 bit with the full-invalidate bit 0x2; the
                // child is invalidated on its own below.
                mDirtyFlags = 0x2L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside this lock because the child guards its own flags.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist in this layout; every id is accepted and nothing is stored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the title bar's observers follow this screen's lifecycle.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is titleLayout, the single slot given by the count of 1; other ids report
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.dravetix.code.databinding.TitleLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.dravetix.code.databinding.TitleLayoutBinding TitleLayout, int fieldId) {
        // Only a whole-object child change (BR._all) sets bit 0x1 and returns true; any other
        // field id adds no work.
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
            // Copy and clear happen together under the lock, so changes during the pass set bits
            // for the next pass; the copy is not used afterward.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Flushes the child's own pending bindings, the only work this layout has.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
