/*
 * Locates the main screen's ten views in an inflated tree and keeps the dirty-flag state that
 * ViewDataBinding's rebind cycle reads. The public constructor has mapBindings fill a ten-slot
 * array. The private one casts the slots into the parent's fields, tags the root with this binding
 * and calls invalidateAll. executeBindings writes no view property, so a rebind only clears
 * mDirtyFlags. hasPendingBindings is true from construction until that first rebind.
 */
package com.pelvivel.appindexdt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appindexdt.R;

public class FragmentNavMainBindingImpl extends FragmentNavMainBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is held for the root, so fragment_item_N maps to slot N + 1; for example,
        // fragment_item_0 goes to 1 and fragment_item_8 to 9.
        sViewsWithIds.put(R.id.fragment_item_0, 1);
        sViewsWithIds.put(R.id.fragment_item_1, 2);
        sViewsWithIds.put(R.id.fragment_item_2, 3);
        sViewsWithIds.put(R.id.fragment_item_3, 4);
        sViewsWithIds.put(R.id.fragment_item_4, 5);
        sViewsWithIds.put(R.id.fragment_item_5, 6);
        sViewsWithIds.put(R.id.fragment_item_6, 7);
        sViewsWithIds.put(R.id.fragment_item_7, 8);
        sViewsWithIds.put(R.id.fragment_item_8, 9);
    }

    public FragmentNavMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the root plus the nine frame ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentNavMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            );
        // Clears the plain tag that mapBindings matched on the root SmartRefreshLayout, before
        // setRootTag records this binding on it.
        this.smarkLayout.setTag(null);
        setRootTag(root);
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
        // The constructor passes a local field count of 0, so no observable field is registered
        // and no change is ever handled here.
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
