/*
 * Finishes the splice screen binding by scanning the inflated tree once into a 9-slot array and
 * passing the slots to ScActivityVideoSpliceBinding. The included title bar is the only observed
 * child, so invalidation, pending checks, lifecycle owner and execution forward to it. The layout
 * has no variables, so setVariable stores nothing and executeBindings only flushes titleLayout.
 * Each read or write of mDirtyFlags is guarded by synchronized(this), and it links invalidateAll,
 * onChangeTitleLayout, hasPendingBindings and executeBindings.
 */
package com.dravetix.screencapturecore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dravetix.screencapturecore.BR;
import com.dravetix.screencapturecore.R;

public class ScActivityVideoSpliceBindingImpl extends ScActivityVideoSpliceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 9 slots: 0 is the root LinearLayout, 1 the container, 2 the included title bar, and 3 to
        // 8 the id-mapped views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Declares one include of title_layout inside the view at slot 1, with its binding kept at
        // slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"title_layout"},
            new int[] {2},
            new int[] {com.dravetix.code.R.layout.title_layout});
        // Maps each resource id to a fixed slot; for example, R.id.btn_import_localvideo maps to 5
        // and R.id.btn_mix_music to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_player, 3);
        sViewsWithIds.put(R.id.playerView, 4);
        sViewsWithIds.put(R.id.btn_import_localvideo, 5);
        sViewsWithIds.put(R.id.recyclerview, 6);
        sViewsWithIds.put(R.id.btn_mix_music, 7);
        sViewsWithIds.put(R.id.adLayout, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ScActivityVideoSpliceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is built before delegating, because nothing can run ahead of the this(...)
        // call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ScActivityVideoSpliceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 counts the observed child. The casts follow parameter order, so btnImportLocalvideo
        // reads slot 5 and btnMixMusic reads slot 7; the two Button casts could be swapped without
        // any error.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.exoplayer2.ui.SimpleExoPlayerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.dravetix.code.databinding.TitleLayoutBinding) bindings[2]
            );
        // Clears this view's lookup tag now that it has been found.
        this.container.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so later lookups for that view return it.
        setRootTag(root);
        // Marks the binding dirty so the first binding pass runs and binds the title bar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops any pending 0x1 bit and leaves only the full-invalidate bit
                // 0x2; the child is invalidated separately.
                mDirtyFlags = 0x2L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit is pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock because the child keeps its own flags.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables in this layout; every id is accepted and nothing is stored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the title bar observes with this screen's lifecycle.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is titleLayout; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.dravetix.code.databinding.TitleLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.dravetix.code.databinding.TitleLayoutBinding TitleLayout, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true.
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
            // Copy and clear under the lock, so changes during the pass are kept for the next one;
            // the copy is unused afterward.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Flushes the child's pending bindings, the only work this layout has.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
