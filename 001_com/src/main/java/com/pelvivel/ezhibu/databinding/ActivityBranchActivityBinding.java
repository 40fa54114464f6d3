/*
 * Exposes typed, non-null references to the views of the activity_branch_activity layout, so
 * callers reach them without looking views up by id. Each public factory fills in
 * DataBindingUtil.getDefaultComponent() and then calls one of the deprecated overloads. Those
 * overloads call ViewDataBinding's bind or inflateInternal with R.layout.activity_branch_activity
 * and cast the result to this type. The concrete subclass passes the views in through the
 * protected constructor, and the fields do not change after it returns.
 */
package com.pelvivel.ezhibu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.ezhibu.R;
import com.lihang.ShadowLayout;

/**
 * 活动
 */

public abstract class ActivityBranchActivityBinding extends ViewDataBinding {
    @NonNull
    public final TextView baseTvTitle;
    @NonNull
    public final FrameLayout framelayoutItem0;
    @NonNull
    public final ImageView ivLeft;
    @NonNull
    public final ImageView ivRight;
    @NonNull
    public final RelativeLayout rlRight;
    @NonNull
    public final RelativeLayout rlRoot;
    @NonNull
    public final ConstraintLayout top;
    @NonNull
    public final TextView tvLeft;
    @NonNull
    public final TextView tvRight;
    @NonNull
    public final TextView tvRight1;
    @NonNull
    public final ShadowLayout viewSearch;

    /**
     * Receives the views in parameter order, and the subclass fills that order from its array
     * slots. _localFieldCount is the number of observable fields the binding tracks, and it is
     * forwarded unchanged to ViewDataBinding.
     */
    protected ActivityBranchActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView baseTvTitle, FrameLayout framelayoutItem0, ImageView ivLeft, ImageView ivRight, RelativeLayout rlRight, RelativeLayout rlRoot, ConstraintLayout top, TextView tvLeft, TextView tvRight, TextView tvRight1, ShadowLayout viewSearch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseTvTitle = baseTvTitle;
        this.framelayoutItem0 = framelayoutItem0;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.rlRight = rlRight;
        this.rlRoot = rlRoot;
        this.top = top;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
        this.tvRight1 = tvRight1;
        this.viewSearch = viewSearch;
    }

    /**
     * Wraps a view that is already inflated instead of inflating one. The cast in the two-argument
     * overload holds only if the view was inflated from activity_branch_activity.
     */
    public static ActivityBranchActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBranchActivityBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters, and the caller adds the
        // returned binding's root view itself. root may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBranchActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root view gets no layout parameters from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityBranchActivityBinding bind(@NonNull View view,
         @Nullable Object component) {
        return (ActivityBranchActivityBinding)bind(component, view, R.layout.activity_branch_activity);
    }
    @Deprecated
    @NonNull
    public static ActivityBranchActivityBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes the layout id so the library inflates that layout and builds its binding. The
        // cast relies on the binding built for that id being this type.
        return (ActivityBranchActivityBinding)inflateInternal(inflater, R.layout.activity_branch_activity
            , root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ActivityBranchActivityBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable Object component) {
        return (ActivityBranchActivityBinding)inflateInternal(inflater, R.layout.activity_branch_activity, null, false
            , component);
    }
}
