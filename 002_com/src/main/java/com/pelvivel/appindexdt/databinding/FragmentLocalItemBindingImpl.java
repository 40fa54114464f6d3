/*
 * Fills a FragmentLocalItemBinding from an inflated fragment_local_item view tree and tracks
 * whether a rebind is pending. The static table gives five view ids slots 1 to 5; slot 0 is the
 * root, which here is the SmartRefreshLayout itself. mapBindings fills the array, and the private
 * constructor casts each slot for the superclass. No variables or observed fields exist, so
 * rebinding only clears the dirty flag.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvivel.appindexdt.R;

public class FragmentLocalItemBindingImpl extends FragmentLocalItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each index must match the bindings[index] cast below; for example, fl_banner at 3
        // becomes the flBanner argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.emptyView, 1);
        sViewsWithIds.put(R.id.ll_parent, 2);
        sViewsWithIds.put(R.id.fl_banner, 3);
        sViewsWithIds.put(R.id.fl_apps, 4);
        sViewsWithIds.put(R.id.fl_news, 5);
    }

    public FragmentLocalItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 6 covers the root slot and the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentLocalItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order: bindings[1] (emptyView) is first, and
        // bindings[0], the root, is last as smarkLayout.
        super(bindingComponent, root, 0
            , (com.pelvivel.libbase.emptyview.EmptyViewNewNew) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            );
        // The root has no separate field, so its tag is cleared through smarkLayout.
        this.smarkLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flag with 0x1 and queues the first rebind.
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
            // Stays true from construction until executeBindings resets the flag to 0.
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
            // The flag is read and zeroed under one lock, so an invalidateAll that races with this
            // is not lost; it sets the bit again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
