/*
 * Connects the centralized-training binding to an inflated view tree. A static table assigns
 * eleven layout ids to slots, mapBindings fills a twelve-entry array from the tree, and the
 * private constructor casts each entry into the matching superclass field. With no variables and
 * no observed fields, rebinding only clears a dirty flag that the constructor set, and
 * executeBindings changes no view.
 */
package com.pelvivel.appindexdt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appindexdt.R;

public class ActivityCentralizedTrainingBindingImpl extends ActivityCentralizedTrainingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 belongs to the root, which the constructor reads as bindings[0]; the eleven ids
        // fill slots 1 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nav_bar, 1);
        sViewsWithIds.put(R.id.view_search, 2);
        sViewsWithIds.put(R.id.rl_xsxx, 3);
        sViewsWithIds.put(R.id.xsxx_tubiao, 4);
        sViewsWithIds.put(R.id.ll_xsxxbiaoti, 5);
        sViewsWithIds.put(R.id.xsxx_biaoti, 6);
        sViewsWithIds.put(R.id.llxsxx_class_hournum, 7);
        sViewsWithIds.put(R.id.xxjzpx_class_hournum, 8);
        sViewsWithIds.put(R.id.xsxx_hour, 9);
        sViewsWithIds.put(R.id.xxjzpx_percentage, 10);
        sViewsWithIds.put(R.id.fragment_item_0, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityCentralizedTrainingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityCentralizedTrainingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: xxjzpx_percentage maps to 10, so bindings[10] is cast to TextView and becomes
        // the last argument, the xxjzpxPercentage field.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (com.pelvivel.appcommon.widget.navbar.FSNavBar) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.lihang.ShadowLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view after the root's own tag has been cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Each read and write of mDirtyFlags after construction happens under this lock, so a
        // rebind on one thread and an invalidate on another see one value.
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
