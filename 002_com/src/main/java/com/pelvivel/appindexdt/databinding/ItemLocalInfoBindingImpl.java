/*
 * Binds a layout whose root is a card holding an inner constraint layout, which contains an
 * included empty-view layout, a title view and a recycler list. The public constructor has
 * mapBindings fill a five-slot array from the root, and the private constructor takes the views
 * from that array by index. The included empty-view binding is observed as local field 0. Its
 * whole-binding changes set dirty bit 0, invalidateAll sets bit 1, and executeBindings clears both
 * bits and flushes the included binding, since the layout declares no variables of its own.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemLocalInfoBindingImpl extends ItemLocalInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots: 0 root card, 1 inner constraint layout, 2 included empty-view binding, 3 title
        // view, 4 recycler list.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        // The include sits inside the view at slot 1, and its binding is stored at slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"item_empty_view"},
            new int[] {2},
            new int[] {com.pelvivel.appindexdt.R.layout.item_empty_view});
        // Views that have ids but no expressions still get fixed slots, here 3 and 4, so the
        // constructor can cast them by index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelvivel.appindexdt.R.id.title_view, 3);
        sViewsWithIds.put(com.pelvivel.appindexdt.R.id.rv_news, 4);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    public ItemLocalInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemLocalInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the included binding, which routes its
        // changes into onFieldChange.
        super(bindingComponent, root, 1
            , (com.lihang.ShadowLayout) bindings[0]
            , (com.pelvivel.appindexdt.databinding.ItemEmptyViewBinding) bindings[2]
            , (com.pelvivel.libbase.widgets.XRecyclerView) bindings[4]
            , (com.pelvivel.appcommon.widget.title.TitleView) bindings[3]
            );
        // Clears the tag that the binding layout placed on the view once the view has been mapped.
        this.cardview.setTag(null);
        // Registers the included binding as a child, so it is flushed and given a lifecycle owner
        // along with this one.
        setContainedBinding(this.emptyView);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the flags with bit 1 alone, so any pending bit 0 is dropped, and
                // invalidateAll on the included binding then covers the same view.
                mDirtyFlags = 0x2L;
        }
        emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pass is pending if either this binding's flags or the included binding has work
        // queued.
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any id is accepted and ignored and the method
        // reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included empty view.
                return onChangeEmptyView((com.pelvivel.appindexdt.databinding.ItemEmptyViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyView(com.pelvivel.appindexdt.databinding.ItemEmptyViewBinding EmptyView, int fieldId) {
        // Only a whole-binding change (BR._all) marks bit 0; any other field id returns false and
        // schedules nothing.
        if (fieldId == com.pelvivel.appindexdt.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and reset under the lock, so a change that arrives during binding marks
        // a fresh pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The only work is flushing the included empty-view binding.
        executeBindingsOn(emptyView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emptyView
        flag 1 (0x2L): null
    flag mapping end*/
}
