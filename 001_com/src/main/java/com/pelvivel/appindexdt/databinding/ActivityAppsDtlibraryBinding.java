/*
 * Abstract data-binding class for the activity_apps_dtlibrary layout. It holds final, non-null
 * references to the nav bar, the refresh layout, five FrameLayout slots and a TextView, and offers
 * static factories that either inflate that layout or bind an already inflated root view.
 * ActivityAppsDtlibraryBindingImpl supplies the constructor arguments from the views it maps. The
 * overloads without a component pass DataBindingUtil's default component to the deprecated ones
 * that take it explicitly.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appcommon.widget.navbar.FSNavBar;
import com.pelvivel.appindexdt.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityAppsDtlibraryBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flLibraryFour;

    @NonNull
    public final FrameLayout flLibraryOne;

    @NonNull
    public final FrameLayout flLibraryThree;

    @NonNull
    public final FrameLayout flLibraryTwo;

    @NonNull
    public final FrameLayout flLibraryZero;

    @NonNull
    public final SmartRefreshLayout smartRefresh;

    @NonNull
    public final FSNavBar titleBar;

    @NonNull
    public final TextView tvBookShelter;

    /**
     * Each field is assigned once here. _localFieldCount is how many observable locals the binding
     * tracks, and the subclass passes 0.
     */
    protected ActivityAppsDtlibraryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout flLibraryFour, FrameLayout flLibraryOne, FrameLayout flLibraryThree,
        FrameLayout flLibraryTwo, FrameLayout flLibraryZero, SmartRefreshLayout smartRefresh,
        FSNavBar titleBar, TextView tvBookShelter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flLibraryFour = flLibraryFour;
        this.flLibraryOne = flLibraryOne;
        this.flLibraryThree = flLibraryThree;
        this.flLibraryTwo = flLibraryTwo;
        this.flLibraryZero = flLibraryZero;
        this.smartRefresh = smartRefresh;
        this.titleBar = titleBar;
        this.tvBookShelter = tvBookShelter;
    }

    @NonNull
    public static ActivityAppsDtlibraryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAppsDtlibraryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_apps_dtlibrary into root, attaching it only when
        // attachToRoot is true, and returns the binding created for it.
        return ViewDataBinding.<ActivityAppsDtlibraryBinding>inflateInternal(inflater, R.layout.activity_apps_dtlibrary, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAppsDtlibraryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAppsDtlibraryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null root and attachToRoot false, the view comes back unattached, so the caller
        // must place the binding's root view itself.
        return ViewDataBinding.<ActivityAppsDtlibraryBinding>inflateInternal(inflater, R.layout.activity_apps_dtlibrary, null, false, component);
    }

    public static ActivityAppsDtlibraryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAppsDtlibraryBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from activity_apps_dtlibrary, passing that layout id so
        // the matching binding is created. The view should be the layout's root.
        return (ActivityAppsDtlibraryBinding)bind(component, view, R.layout.activity_apps_dtlibrary);
    }
}
