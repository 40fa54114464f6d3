/*
 * Holds references to the six views of the activity_branch_member layout: an empty-state view, a
 * nav bar, a LinearLayout named parent, an XRecyclerView, a title view and the top
 * ConstraintLayout. Each static factory fills in DataBindingUtil's default component when none is
 * given. It then calls ViewDataBinding's bind or inflateInternal with
 * R.layout.activity_branch_member and casts the result. The concrete subclass builds instances
 * through the protected constructor, and the fields stay fixed after it returns.
 */
package com.pelvivel.ezhibu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appcommon.widget.navbar.FSNavBar;
import com.pelvivel.appcommon.widget.title.TitleView;
import com.pelvivel.ezhibu.R;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.pelvivel.libbase.widgets.XRecyclerView;

/**
 * 团队成员
 */

public abstract class ActivityBranchMemberBinding extends ViewDataBinding {
    @NonNull
    public final EmptyViewNewNew emptyView;
    @NonNull
    public final FSNavBar navBar;
    @NonNull
    public final LinearLayout parent;
    @NonNull
    public final XRecyclerView recyclerView;
    @NonNull
    public final TitleView titleView;
    @NonNull
    public final ConstraintLayout top;

    /**
     * Arguments follow the alphabetical order of the field names, not the layout order, so the
     * subclass passes slots 3, 2, 4, 6, 5 and 1 to route each view to its field.
     */
    protected ActivityBranchMemberBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EmptyViewNewNew emptyView, FSNavBar navBar, LinearLayout parent, XRecyclerView recyclerView, TitleView titleView, ConstraintLayout top) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.navBar = navBar;
        this.parent = parent;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.top = top;
    }

    /**
     * Wraps a view inflated elsewhere; the cast fails unless that view is the root of
     * activity_branch_member.
     */
    public static ActivityBranchMemberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBranchMemberBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing a null root with attachToRoot false gives the same result as inflate(inflater).
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBranchMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityBranchMemberBinding bind(@NonNull View view,
         @Nullable Object component) {
        return (ActivityBranchMemberBinding)bind(component, view, R.layout.activity_branch_member);
    }
    @Deprecated
    @NonNull
    public static ActivityBranchMemberBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityBranchMemberBinding)inflateInternal(inflater, R.layout.activity_branch_member
            , root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ActivityBranchMemberBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable Object component) {
        // Uses no parent, so the returned root has no layout parameters from a container.
        return (ActivityBranchMemberBinding)inflateInternal(inflater, R.layout.activity_branch_member, null, false
            , component);
    }
}
