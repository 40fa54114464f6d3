/*
 * Concrete binding for activity_apps_dtlibrary, which has no variables. A static table assigns
 * each id'd view a slot, mapBindings fills an array in that order, and the constructor passes the
 * slots into the superclass fields. mDirtyFlags starts at -1, invalidateAll sets it to 1 and
 * requests a rebind, and executeBindings clears it to 0. hasPendingBindings reports on that flag.
 */
package com.pelvivel.appindexdt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appcommon.widget.navbar.FSNavBar;
import com.pelvivel.appindexdt.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActivityAppsDtlibraryBindingImpl extends ActivityAppsDtlibraryBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mboundView0;

    static  {
        sIncludes = null;
        // Slot 0 is reserved for the root LinearLayout, so the id'd views take slots 1 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.smartRefresh, 2);
        sViewsWithIds.put(R.id.fl_library_zero, 3);
        sViewsWithIds.put(R.id.fl_library_one, 4);
        sViewsWithIds.put(R.id.fl_library_two, 5);
        sViewsWithIds.put(R.id.fl_library_three, 6);
        sViewsWithIds.put(R.id.fl_library_four, 7);
        sViewsWithIds.put(R.id.tv_book_shelter, 8);
    }

    public ActivityAppsDtlibraryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array size: the root plus the eight views in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityAppsDtlibraryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example,
        // fl_library_zero sits in slot 3 yet goes in fifth.
        super(bindingComponent, root, 0, (FrameLayout) bindings[7], (FrameLayout) bindings[4], (FrameLayout) bindings[6], (FrameLayout) bindings[5], (FrameLayout) bindings[3], (SmartRefreshLayout) bindings[2], (FSNavBar) bindings[1], (TextView) bindings[8]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starting dirty means the first requested rebind runs and then clears the flag.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no variables or expressions there is nothing to apply, so clearing the flag is
            // all a rebind does.
            this.mDirtyFlags = 0;
        }
    }
}
