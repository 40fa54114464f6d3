/*
 * Concrete binding for fragment_branch_dynamic_todolist. It resolves the root ConstraintLayout and
 * five id-bearing views in a single pass over the tree and passes them to the abstract parent. No
 * variables or observable fields are bound, so the only state is a dirty flag. Construction and
 * invalidateAll set the flag and request a rebind, and executeBindings clears it.
 */
package com.pelvivel.ezhibu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.ezhibu.R;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.pelvivel.libbase.widgets.XRecyclerView;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FragmentBranchDynamicTodolistBindingImpl extends FragmentBranchDynamicTodolistBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These are slot numbers in the bindings array. Slot 0 is taken by the root, so the five
        // ids fill slots 1 to 5, which is why mapBindings is asked for 6 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.baserecycleview_ll_refresh1, 1);
        sViewsWithIds.put(R.id.baserecycleview_emptyview2, 2);
        sViewsWithIds.put(R.id.baserecycleview_refreshLayout1, 3);
        sViewsWithIds.put(R.id.baserecycleview_smart_header1, 4);
        sViewsWithIds.put(R.id.baserecycleview_recycler_view1, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentBranchDynamicTodolistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentBranchDynamicTodolistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are not in constructor order. The parent expects the empty view first, which
        // is slot 2, then the LinearLayout from slot 1, the recycler from slot 5, the refresh
        // layout from slot 3 and the header from slot 4.
        super(bindingComponent, root, 0
            , (EmptyViewNewNew) bindings[2]
            , (LinearLayout) bindings[1]
            , (XRecyclerView) bindings[5]
            , (SmartRefreshLayout) bindings[3]
            , (ClassicsHeader) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so a binding is already pending once the
        // object is built.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
