package com.pelvivel.ezhibu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.ezhibu.R;

/**
 * Binding for fragment_qpinion_todolist: the views addView, baserecycleviewEmptyview2, baserecycleviewLlRefresh1, baserecycleviewRecyclerView1, baserecycleviewRefreshLayout1, baserecycleviewSmartHeader1 are found by id under the tagged root; the layout declares no variables.
 */
public class FragmentQpinionTodolistBindingImpl extends FragmentQpinionTodolistBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // maps view ids to their index in the bindings array; index 0 is the root
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.addView, 1);
        sViewsWithIds.put(R.id.baserecycleview_emptyview2, 2);
        sViewsWithIds.put(R.id.baserecycleview_ll_refresh1, 3);
        sViewsWithIds.put(R.id.baserecycleview_recycler_view1, 4);
        sViewsWithIds.put(R.id.baserecycleview_refreshLayout1, 5);
        // Ids take slots 1 to 6 in this order, so with the root the array has 7 slots; the casts
        // in the private constructor rely on the same order.
        sViewsWithIds.put(R.id.baserecycleview_smart_header1, 6);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * -1L marks every bit dirty until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public FragmentQpinionTodolistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentQpinionTodolistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 registers no observable fields, so onFieldChange below never has a field to
        // report.
        super(bindingComponent, root, 0
            , (com.pelvivel.appcommon.widget.view.AddCircleView) bindings[1]
            , (com.pelvivel.libbase.emptyview.EmptyViewNewNew) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.pelvivel.libbase.widgets.XRecyclerView) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            , (com.scwang.smart.refresh.header.ClassicsHeader) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is removed and replaced, through setRootTag, by a reference to
        // this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so the flag is already visible to hasPendingBindings
        // when the rebind is scheduled.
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
        // The layout declares no variables.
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
