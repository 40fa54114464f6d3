/*
 * Builds the video layout's binding from an inflated tree. mapBindings fills a four-slot array
 * from the root down, using sViewsWithIds to place views by id. The private constructor hands the
 * slots, cast to ShadowLayout, XRecyclerView and TextView, to the abstract parent. The long flag
 * field is the only state: invalidateAll sets it and requests a rebind, hasPendingBindings reads
 * it, and executeBindings clears it under the same lock.
 */
package com.pelvivel.appindexdt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appindexdt.R;
import com.pelvivel.libbase.widgets.XRecyclerView;
import com.lihang.ShadowLayout;

public class FragmentNavMainVideoBindingImpl extends FragmentNavMainVideoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // maps view ids to their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 becomes tvRefresh, 2 tvMore and 3 recyclerView in the private constructor.
        // Reordering these entries without matching the bindings[] indexes there swaps or miscasts
        // the views.
        sViewsWithIds.put(R.id.tv_refresh, 1);
        sViewsWithIds.put(R.id.tv_more, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }

    /**
     * -1 sets every bit, so the binding counts as pending from construction until executeBindings
     * first runs.
     */
    private long mDirtyFlags = -1L;
    public FragmentNavMainVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 is the largest index in the map (3) plus slot 0, which holds cardview.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentNavMainVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ShadowLayout) bindings[0]
            , (XRecyclerView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // Clears the tag on cardview after mapping has already used the tree.
        this.cardview.setTag(null);
        setRootTag(root);
        // Called after the super constructor has assigned the view fields, so any rebind it
        // schedules sees them populated.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Collapses any earlier flags to the single bit 1, which is nonzero and so keeps
                // hasPendingBindings true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
