/*
 * Gives typed access to the fragment_nav_main layout: a SmartRefreshLayout root and nine
 * FrameLayouts numbered 0 to 8. Instances come from the inflate overloads, which build the tree
 * from R.layout.fragment_nav_main, or from bind, which wraps a tree already inflated from it; both
 * go through ViewDataBinding. FragmentNavMainBindingImpl supplies every view to the constructor,
 * and the public final fields hold them unchanged afterwards.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentNavMainBinding extends ViewDataBinding {
    /**
     * fragmentItem0 to fragmentItem8 come from slots 1 to 9 of the mapped array, one above the
     * digit in each name.
     */
    @NonNull
    public final FrameLayout fragmentItem0;

    @NonNull
    public final FrameLayout fragmentItem1;

    @NonNull
    public final FrameLayout fragmentItem2;

    @NonNull
    public final FrameLayout fragmentItem3;

    @NonNull
    public final FrameLayout fragmentItem4;

    @NonNull
    public final FrameLayout fragmentItem5;

    @NonNull
    public final FrameLayout fragmentItem6;

    @NonNull
    public final FrameLayout fragmentItem7;

    @NonNull
    public final FrameLayout fragmentItem8;

    /**
     * The root view of the layout; FragmentNavMainBindingImpl takes it from slot 0 of the mapped
     * array.
     */
    @NonNull
    public final SmartRefreshLayout smarkLayout;

    /**
     * Takes the nine frames in numeric order followed by the root, so the argument list in
     * FragmentNavMainBindingImpl must keep that order.
     */
    protected FragmentNavMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout fragmentItem0, FrameLayout fragmentItem1, FrameLayout fragmentItem2,
            FrameLayout fragmentItem3, FrameLayout fragmentItem4, FrameLayout fragmentItem5,
            FrameLayout fragmentItem6, FrameLayout fragmentItem7, FrameLayout fragmentItem8,
            SmartRefreshLayout smarkLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentItem0 = fragmentItem0;
        this.fragmentItem1 = fragmentItem1;
        this.fragmentItem2 = fragmentItem2;
        this.fragmentItem3 = fragmentItem3;
        this.fragmentItem4 = fragmentItem4;
        this.fragmentItem5 = fragmentItem5;
        this.fragmentItem6 = fragmentItem6;
        this.fragmentItem7 = fragmentItem7;
        this.fragmentItem8 = fragmentItem8;
        this.smarkLayout = smarkLayout;
    }

    @NonNull
    public static FragmentNavMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, which is the one set through
        // setDefaultComponent, or null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNavMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentNavMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_nav_main, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentNavMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNavMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates detached, with no parent and attachToRoot false, so the caller must attach the
        // returned root.
        return (FragmentNavMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_nav_main, null, false, component);
    }

    public static FragmentNavMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentNavMainBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentNavMainBinding)bind(component, view, R.layout.fragment_nav_main);
    }
}
