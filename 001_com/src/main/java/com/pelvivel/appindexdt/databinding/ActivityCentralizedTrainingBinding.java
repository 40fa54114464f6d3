/*
 * Holds typed references to the views of the centralized-training layout and the static factories
 * that create or attach a binding for it. The constructor only stores the views a subclass passes
 * in, in parameter order. Each factory ends in one of two library calls: inflateInternal builds a
 * new tree from R.layout.activity_centralized_training, while bind wraps a tree that already
 * exists. The shorter overloads only add DataBindingUtil's default component.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appindexdt.R;

public abstract class ActivityCentralizedTrainingBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout fragmentItem0;

    @NonNull
    public final android.widget.RelativeLayout llXsxxbiaoti;

    @NonNull
    public final android.widget.LinearLayout llxsxxClassHournum;

    @NonNull
    public final com.pelvivel.appcommon.widget.navbar.FSNavBar navBar;

    @NonNull
    public final android.widget.RelativeLayout rlXsxx;

    @NonNull
    public final com.lihang.ShadowLayout viewSearch;

    @NonNull
    public final android.widget.TextView xsxxBiaoti;

    @NonNull
    public final android.widget.TextView xsxxHour;

    @NonNull
    public final android.widget.ImageView xsxxTubiao;

    @NonNull
    public final android.widget.TextView xxjzpxClassHournum;

    @NonNull
    public final android.widget.TextView xxjzpxPercentage;

    protected ActivityCentralizedTrainingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout fragmentItem0
        , android.widget.RelativeLayout llXsxxbiaoti
        , android.widget.LinearLayout llxsxxClassHournum
        , com.pelvivel.appcommon.widget.navbar.FSNavBar navBar
        , android.widget.RelativeLayout rlXsxx
        , com.lihang.ShadowLayout viewSearch
        , android.widget.TextView xsxxBiaoti
        , android.widget.TextView xsxxHour
        , android.widget.ImageView xsxxTubiao
        , android.widget.TextView xxjzpxClassHournum
        , android.widget.TextView xxjzpxPercentage
    ) {
        // The superclass is set up first with the component, root and observed-field count; the
        // views are then stored as given.
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentItem0 = fragmentItem0;
        this.llXsxxbiaoti = llXsxxbiaoti;
        this.llxsxxClassHournum = llxsxxClassHournum;
        this.navBar = navBar;
        this.rlXsxx = rlXsxx;
        this.viewSearch = viewSearch;
        this.xsxxBiaoti = xsxxBiaoti;
        this.xsxxHour = xsxxHour;
        this.xsxxTubiao = xsxxTubiao;
        this.xxjzpxClassHournum = xxjzpxClassHournum;
        this.xxjzpxPercentage = xxjzpxPercentage;
    }

    /**
     * With attachToRoot true the new tree is added to root; with false, root only supplies layout
     * parameters and may be null.
     */
    @NonNull
    public static ActivityCentralizedTrainingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes no parent and does not attach, so the caller must add getRoot() to a hierarchy
     * itself.
     */
    @NonNull
    public static ActivityCentralizedTrainingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Expects view to be the root of an inflated activity_centralized_training layout; the cast in
     * the delegate assumes the result has this type.
     */
    public static ActivityCentralizedTrainingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCentralizedTrainingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityCentralizedTrainingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_centralized_training, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ActivityCentralizedTrainingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityCentralizedTrainingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_centralized_training, null, false, component);
    }

    /**
     * Goes through the superclass's static bind, whose argument order puts the component first and
     * the layout id last.
     */
    @Deprecated
    public static ActivityCentralizedTrainingBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityCentralizedTrainingBinding)bind(component, view, R.layout.activity_centralized_training);
    }
}
