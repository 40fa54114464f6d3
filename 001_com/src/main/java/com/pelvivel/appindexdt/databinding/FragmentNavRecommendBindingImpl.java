/*
 * Binds the recommend page's layout: an empty view, twenty FrameLayout slots, a NestedScrollView
 * and a SmartRefreshLayout under a LinearLayout root. The static table numbers each id in the
 * order the constructor passes the views to the base class. mapBindings fills an array of that
 * size, and the root is kept in mboundView0. No expression is bound, so executeBindings only
 * clears the flags.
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
 * Binding for fragment_nav_recommend: the views emptyView, fragmentItem0, fragmentItem1, fragmentItem10, fragmentItem11, fragmentItem12, fragmentItem13, fragmentItem14, fragmentItem15, fragmentItem16, fragmentItem17, fragmentItem18, fragmentItem19, fragmentItem2, fragmentItem3, fragmentItem4, fragmentItem5, fragmentItem6, fragmentItem7, fragmentItem8, fragmentItem9, scrollView, smarkLayout are found by id under the tagged root; the layout declares no variables.
 */
public class FragmentNavRecommendBindingImpl extends FragmentNavRecommendBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // maps view ids to their index in the bindings array; index 0 is the root
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.emptyView, 1);
        // The fragment_item ids are sorted as text, not as numbers: 0 and 1 come first, then 10 to
        // 19 at indices 4 to 13, then 2 to 9 at indices 14 to 21. The slot for fragment_item_10 is
        // therefore 4.
        sViewsWithIds.put(R.id.fragment_item_0, 2);
        sViewsWithIds.put(R.id.fragment_item_1, 3);
        sViewsWithIds.put(R.id.fragment_item_10, 4);
        sViewsWithIds.put(R.id.fragment_item_11, 5);
        sViewsWithIds.put(R.id.fragment_item_12, 6);
        sViewsWithIds.put(R.id.fragment_item_13, 7);
        sViewsWithIds.put(R.id.fragment_item_14, 8);
        sViewsWithIds.put(R.id.fragment_item_15, 9);
        sViewsWithIds.put(R.id.fragment_item_16, 10);
        sViewsWithIds.put(R.id.fragment_item_17, 11);
        sViewsWithIds.put(R.id.fragment_item_18, 12);
        sViewsWithIds.put(R.id.fragment_item_19, 13);
        sViewsWithIds.put(R.id.fragment_item_2, 14);
        sViewsWithIds.put(R.id.fragment_item_3, 15);
        sViewsWithIds.put(R.id.fragment_item_4, 16);
        sViewsWithIds.put(R.id.fragment_item_5, 17);
        sViewsWithIds.put(R.id.fragment_item_6, 18);
        sViewsWithIds.put(R.id.fragment_item_7, 19);
        sViewsWithIds.put(R.id.fragment_item_8, 20);
        sViewsWithIds.put(R.id.fragment_item_9, 21);
        sViewsWithIds.put(R.id.scroll_view, 22);
        sViewsWithIds.put(R.id.smark_layout, 23);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;
    public FragmentNavRecommendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots: the root at 0 and the 23 table ids at 1 to 23. A new id needs both a table
        // entry and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentNavRecommendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the table's indices 1 to 23, so each cast must match the view at that
        // slot: EmptyViewNewNew at 1, FrameLayouts at 2 to 21, NestedScrollView at 22 and
        // SmartRefreshLayout at 23. A mismatch throws ClassCastException here.
        super(bindingComponent, root, 0
            , (com.pelvivel.libbase.emptyview.EmptyViewNewNew) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[21]
            , (androidx.core.widget.NestedScrollView) bindings[22]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[23]
            );
        // super receives no argument for index 0, so the root is held here. Its tag is cleared
        // before setRootTag tags the root with this binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit. It replaces the -1L start value, and requestRebind then
                // schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until executeBindings clears mDirtyFlags.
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
            // The flags are taken and zeroed under the lock, and no view is touched after that.
            mDirtyFlags = 0;
        }
    }
}
