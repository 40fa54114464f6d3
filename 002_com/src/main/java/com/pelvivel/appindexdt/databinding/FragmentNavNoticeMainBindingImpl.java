/*
 * Concrete notice binding. mapBindings walks the root into five slots, using sViewsWithIds to
 * place four views by id and leaving slot 0 for the ShadowLayout card. The private constructor
 * casts those slots and passes them to the abstract parent in its declared order. The dirty flag
 * is shared by invalidateAll, hasPendingBindings and executeBindings, each touching it under the
 * instance lock. No variables or observed fields feed into it, so executeBindings does no view
 * updates.
 */
package com.pelvivel.appindexdt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.appindexdt.R;
import com.lihang.ShadowLayout;

public class FragmentNavNoticeMainBindingImpl extends FragmentNavNoticeMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // maps view ids to their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        // Indexes 1 to 4 must match the constructor's casts: 1 is tvNotice, 2 tvDwgk, 3 tvMore and
        // 4 the RecyclerView.
        sViewsWithIds.put(R.id.tv_notice, 1);
        sViewsWithIds.put(R.id.tv_dwgk, 2);
        sViewsWithIds.put(R.id.tv_more, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }

    /**
     * Initialized to -1 so a freshly created object already reports pending work.
     */
    private long mDirtyFlags = -1L;
    public FragmentNavNoticeMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 is the top index in the map (4) plus one. Adding a view with index 5 would
        // require raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentNavNoticeMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The bindings array order (1 through 4) differs from the parent's parameter order, which
        // is why the indexes read 0, 4, 2, 3, 1 here.
        super(bindingComponent, root, 0
            , (ShadowLayout) bindings[0]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        // Resets cardview's tag once mapping is done.
        this.cardview.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so executeBindings runs once and clears it.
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
            // Any nonzero value, including the initial -1, counts as pending.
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
