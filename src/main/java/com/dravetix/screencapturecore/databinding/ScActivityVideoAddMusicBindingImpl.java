/*
 * Concrete binding for the add-music screen. At construction it walks the inflated tree once,
 * using static tables that map view ids and the included title layout to slots in an array, and
 * passes those slots to the parent's fields. The layout has no variables, so the only state kept
 * is the mDirtyFlags word: bit 0x1 marks the title layout as changed and invalidateAll writes 0x2.
 * invalidateAll, onFieldChange and executeBindings set, test and clear that word under a lock, and
 * each also forwards work to the nested title binding. The constructor sets fields and tags before
 * invalidateAll schedules the first rebind.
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

public class ScActivityVideoAddMusicBindingImpl extends ScActivityVideoAddMusicBinding {

    /**
     * Describes where included layouts sit in the slot array; it is null-annotated but is always
     * set in the static block.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 11 is the total slot count: root at 0, container at 1, title include at 2, and the eight
        // id views at 3 to 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The title_layout include is nested in slot 1 (the container), and its binding is stored
        // in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"title_layout"},
            new int[] {2},
            new int[] {com.dravetix.code.R.layout.title_layout});
        // Maps each plain view id to its slot, so mapBindings can drop the found view into the
        // matching array index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_player, 3);
        sViewsWithIds.put(R.id.playerView, 4);
        sViewsWithIds.put(R.id.cb_contains_original_audio, 5);
        sViewsWithIds.put(R.id.cb_loop_music, 6);
        sViewsWithIds.put(R.id.tv_selected_music, 7);
        sViewsWithIds.put(R.id.btn_import_music, 8);
        sViewsWithIds.put(R.id.btn_mix_music, 9);
        sViewsWithIds.put(R.id.adLayout, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ScActivityVideoAddMusicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the filled 11-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ScActivityVideoAddMusicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument 1 is the local field count, one observed slot, which onFieldChange sees as
        // localFieldId 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.exoplayer2.ui.SimpleExoPlayerView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.dravetix.code.databinding.TitleLayoutBinding) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the marker tag that the layout uses to flag bound views for mapping, now that the
        // view has been found.
        this.container.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so a later lookup from that view returns this instance.
        setRootTag(root);
        // Marks everything dirty and requests a rebind, so the first frame runs executeBindings
        // even though nothing has changed yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings true; 0x2 sits above the title bit
                // 0x1, and the title is invalidated separately on the next line.
                mDirtyFlags = 0x2L;
        }
        titleLayout.invalidateAll();
        // Schedules executeBindings instead of running it now, so several invalidations in one
        // frame lead to a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that writers use, so a flag set on another thread is not
            // missed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the child also counts, because executeBindings here is what runs the
        // child's work.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id and stores nothing, so setting a variable never reports an
        // unknown id.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to the title binding as well, so lifecycle-aware observers inside it
        // follow the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title binding; any other id is not tracked and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.dravetix.code.databinding.TitleLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.dravetix.code.databinding.TitleLayoutBinding TitleLayout, int fieldId) {
        // Only a change to the whole object (BR._all) counts; for a single-field id it returns
        // false and nothing is marked.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // OR keeps bits that are already pending, such as the 0x2 from invalidateAll.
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
            // Takes a snapshot and clears it in one locked step, so a change that arrives during
            // this pass sets fresh flags and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the title binding's pending updates within this pass, keeping the child in step
        // with the parent.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
    flag mapping end*/
}
