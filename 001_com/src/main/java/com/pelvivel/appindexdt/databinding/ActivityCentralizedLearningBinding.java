/*
 * Abstract data-binding class for the activity_centralized_learning layout. It exposes eleven
 * views as final non-null fields: the nav bar, a ShadowLayout, the fragmentItem0 container, two
 * RelativeLayouts, one LinearLayout, one ImageView and four TextViews. It also provides static
 * factories that inflate the layout or bind an existing root view. Being abstract, it receives its
 * views from a subclass through the protected constructor.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appcommon.widget.navbar.FSNavBar;
import com.pelvivel.appindexdt.R;
import com.lihang.ShadowLayout;

public abstract class ActivityCentralizedLearningBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout fragmentItem0;

    @NonNull
    public final RelativeLayout llXsxxbiaoti;

    @NonNull
    public final LinearLayout llxsxxClassHournum;

    @NonNull
    public final FSNavBar navBar;

    @NonNull
    public final RelativeLayout rlXsxx;

    @NonNull
    public final ShadowLayout viewSearch;

    @NonNull
    public final TextView xsxxBiaoti;

    @NonNull
    public final TextView xsxxHour;

    @NonNull
    public final ImageView xsxxTubiao;

    @NonNull
    public final TextView xxjzxxClassHournum;

    @NonNull
    public final TextView xxjzxxPercentage;

    /**
     * Every field is assigned once here and never changes. _localFieldCount is the number of
     * observable locals handed to ViewDataBinding.
     */
    protected ActivityCentralizedLearningBinding(Object _bindingComponent, View _root,
        int _localFieldCount, FrameLayout fragmentItem0, RelativeLayout llXsxxbiaoti,
        LinearLayout llxsxxClassHournum, FSNavBar navBar, RelativeLayout rlXsxx,
        ShadowLayout viewSearch, TextView xsxxBiaoti, TextView xsxxHour, ImageView xsxxTubiao,
        TextView xxjzxxClassHournum, TextView xxjzxxPercentage) {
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
        this.xxjzxxClassHournum = xxjzxxClassHournum;
        this.xxjzxxPercentage = xxjzxxPercentage;
    }

    @NonNull
    public static ActivityCentralizedLearningBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component forward DataBindingUtil's default component to the
        // deprecated variant.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCentralizedLearningBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_centralized_learning into root, attaching it only when attachToRoot is
        // true, and returns the binding created for it.
        return ViewDataBinding.<ActivityCentralizedLearningBinding>inflateInternal(inflater, R.layout.activity_centralized_learning, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCentralizedLearningBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCentralizedLearningBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null root with attachToRoot false returns a detached view, so the caller must add the
        // binding's root to a parent.
        return ViewDataBinding.<ActivityCentralizedLearningBinding>inflateInternal(inflater, R.layout.activity_centralized_learning, null, false, component);
    }

    public static ActivityCentralizedLearningBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCentralizedLearningBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Binds a view already inflated from activity_centralized_learning, passing its layout id
        // so the matching binding is built. The view should be that layout's root.
        return (ActivityCentralizedLearningBinding)bind(component, view, R.layout.activity_centralized_learning);
    }
}
