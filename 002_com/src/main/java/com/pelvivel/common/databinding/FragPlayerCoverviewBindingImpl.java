/*
 * Builds the frag_player_coverview binding: mapBindings walks the inflated root once, putting it
 * in slot 0 and the views with cover_2_view, cover_view and linear_layout_8 in slots 1 to 3. The
 * private constructor casts those slots to two CircleImageViews and a LinearLayout for the base
 * class. Binding carries no data, so the rebind cycle only sets and clears mDirtyFlags under the
 * object's lock.
 */
package com.pelvivel.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.common.R;

/**
 * Binding for frag_player_coverview: the views cover2View, coverView, linearLayout8 are found by id under the tagged root; the layout declares no variables.
 */
public class FragPlayerCoverviewBindingImpl extends FragPlayerCoverviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // maps view ids to their index in the bindings array; index 0 is the root
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 are both cast to CircleImageView, so swapping these two indexes would
        // still run but bind each field to the other view.
        sViewsWithIds.put(R.id.cover_2_view, 1);
        sViewsWithIds.put(R.id.cover_view, 2);
        sViewsWithIds.put(R.id.linear_layout_8, 3);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * -1L marks every bit dirty until the first executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;
    public FragPlayerCoverviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragPlayerCoverviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.pelvivel.libglide47.base.CircleImageView) bindings[1]
            , (com.pelvivel.libglide47.base.CircleImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the framework to run executeBindings on a later frame rather than now.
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
