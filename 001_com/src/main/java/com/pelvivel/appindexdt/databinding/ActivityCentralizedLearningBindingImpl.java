/*
 * Binds the inflated centralized-learning layout to typed view references. A static table gives
 * eleven layout ids fixed slots, the public constructor has mapBindings fill a twelve-slot array
 * from the view tree, and the private constructor hands the slots, cast, to the superclass. No
 * variables or observed fields exist, so the binding cycle only moves a dirty flag: the
 * constructor sets it, requestRebind schedules executeBindings, and executeBindings clears it
 * without touching any view.
 */
package com.pelvivel.appindexdt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appindexdt.R;

public class ActivityCentralizedLearningBindingImpl extends ActivityCentralizedLearningBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root view, so the ids take slots 1 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nav_bar, 1);
        sViewsWithIds.put(R.id.view_search, 2);
        sViewsWithIds.put(R.id.rl_xsxx, 3);
        sViewsWithIds.put(R.id.xsxx_tubiao, 4);
        sViewsWithIds.put(R.id.ll_xsxxbiaoti, 5);
        sViewsWithIds.put(R.id.xsxx_biaoti, 6);
        sViewsWithIds.put(R.id.llxsxx_class_hournum, 7);
        sViewsWithIds.put(R.id.xxjzxx_class_hournum, 8);
        sViewsWithIds.put(R.id.xsxx_hour, 9);
        sViewsWithIds.put(R.id.xxjzxx_percentage, 10);
        sViewsWithIds.put(R.id.fragment_item_0, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityCentralizedLearningBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 must exceed the highest slot in sViewsWithIds; a smaller size would put bindings[11]
        // outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityCentralizedLearningBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the id table: fragment_item_0 was given slot 11, so bindings[11] becomes
        // the first, FrameLayout, argument. The 0 means no local fields are observed.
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
        setRootTag(root);
        // Replaces the all-ones value of the field initializer, which has already run, with the
        // single bit 0x1, and queues a rebind.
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
