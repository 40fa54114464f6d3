/*
 * Builds the binding for fragment_tj_news_breakfast. mapBindings walks the inflated tree once and
 * puts the root plus five views with known ids into a six-slot array. The constructor casts each
 * slot to its view type for the parent's fields. The layout declares no expressions, so the dirty
 * flag only signals a pending rebind, which executeBindings clears without touching any view. The
 * flag is guarded by the instance lock.
 */
package com.pelvivel.appindexdt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appindexdt.R;

/**
 * Binding for fragment_tj_news_breakfast: the views clitem, llXwzcc, tvDay, tvWeek, tvYear are found by id under the tagged root; the layout declares no variables.
 */
public class FragmentTjNewsBreakfastBindingImpl extends FragmentTjNewsBreakfastBinding  {

    /**
     * Null because the layout has no included binding layouts, so no nested bindings are built.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // maps view ids to their index in the bindings array; index 0 is the root
    static {
        // The numbers 1 to 5 are slot indexes that the private constructor casts in the same
        // order. Changing a view means keeping this map, the slot count and the casts in step.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clitem, 1);
        sViewsWithIds.put(R.id.ll_xwzcc, 2);
        sViewsWithIds.put(R.id.tv_day, 3);
        sViewsWithIds.put(R.id.tv_week, 4);
        sViewsWithIds.put(R.id.tv_year, 5);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * All bits start set, so the binding counts as dirty before the constructor's invalidateAll.
     * Only bit 0 is used after that.
     */
    private long mDirtyFlags = -1L;
    public FragmentTjNewsBreakfastBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 and the five mapped views at 1 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentTjNewsBreakfastBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // The root element must be a LinearLayout, or this cast throws.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag from the root. setRootTag then stores this binding on the root
        // view so it can be retrieved from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the single flag bit, then asks the base class to schedule executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings first runs. Only invalidateAll raises
            // it again.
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
        // No observable fields are registered, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and resets the flag atomically under the lock. No expressions exist, so
            // nothing else happens.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
