/*
 * Abstract data-binding class for the activity_apps_dtlibraryn layout. It exposes the nav bar and
 * one FrameLayout, fragmentItem0, as final non-null fields, plus static factories that inflate the
 * layout or bind an existing root view. ActivityAppsDtlibrarynBindingImpl supplies the views. The
 * overloads without a component forward DataBindingUtil's default one.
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

import com.pelvivel.appcommon.widget.navbar.FSNavBar;
import com.pelvivel.appindexdt.R;

public abstract class ActivityAppsDtlibrarynBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout fragmentItem0;

    @NonNull
    public final FSNavBar titleBar;

    /**
     * Fields are set once here. _localFieldCount counts the observable locals, and the subclass
     * passes 0.
     */
    protected ActivityAppsDtlibrarynBinding(Object _bindingComponent, View _root,
        int _localFieldCount, FrameLayout fragmentItem0, FSNavBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentItem0 = fragmentItem0;
        this.titleBar = titleBar;
    }

    @NonNull
    public static ActivityAppsDtlibrarynBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAppsDtlibrarynBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_apps_dtlibraryn into root, attaching it only if attachToRoot is true,
        // and returns the binding made for it.
        return ViewDataBinding.<ActivityAppsDtlibrarynBinding>inflateInternal(inflater, R.layout.activity_apps_dtlibraryn, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAppsDtlibrarynBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAppsDtlibrarynBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // The null root and false flag return a detached view that the caller must add to a parent
        // itself.
        return ViewDataBinding.<ActivityAppsDtlibrarynBinding>inflateInternal(inflater, R.layout.activity_apps_dtlibraryn, null, false, component);
    }

    public static ActivityAppsDtlibrarynBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAppsDtlibrarynBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Passes the layout id so the binding built for view matches activity_apps_dtlibraryn. The
        // view should be that layout's root.
        return (ActivityAppsDtlibrarynBinding)bind(component, view, R.layout.activity_apps_dtlibraryn);
    }
}
