/*
 * Binds the activity_wonderful_book tree. mapBindings places the root in slot 0, the view with id
 * top in slot 1 and fragment_item_0 in slot 2. The private constructor passes them to the
 * superclass, frame first and then the ConstraintLayout, so the argument order is not the slot
 * order. Unlike the sibling bindings it keeps no field for the root, only clearing the root's tag.
 */
package com.pelvivel.appindexdt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appindexdt.R;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for the book list screen layout (activity_wonderful_book): the title bar (top) over the
 * list fragment's container (fragmentItem0) in a vertical LinearLayout root; no variables.
 */
public class ActivityWonderfulBookBindingImpl extends ActivityWonderfulBookBinding  {

    /**
     * No included layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // maps view ids to their index in the bindings array; index 0 is the root
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top, 1);
        // Slot numbers come from this map, not from the superclass parameter order: top is 1 and
        // fragment_item_0 is 2.
        sViewsWithIds.put(R.id.fragment_item_0, 2);
    }

    /**
     * Every bit set, so the binding is dirty from creation.
     */
    private long mDirtyFlags = -1L;
    public ActivityWonderfulBookBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus top and fragment_item_0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityWonderfulBookBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (fragment_item_0) is passed before slot 1 (top); swapping these casts would throw
        // ClassCastException, since the types differ.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[2]
            , (ConstraintLayout) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Runs after the cast root's tag is cleared, so root's tag now points to this binding.
        setRootTag(root);
        // Schedules the first rebind, which has nothing to apply.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit suffices with no variables or fields.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True until executeBindings clears the flags.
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
        // Nothing is observed, so no field change asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Locked copy-and-clear pairs with invalidateAll; the copy is not used afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
