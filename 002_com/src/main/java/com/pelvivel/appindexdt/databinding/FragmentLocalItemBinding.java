/*
 * Binds the fragment_local_item layout to typed fields: an EmptyViewNewNew, a LinearLayout, three
 * FrameLayouts and the SmartRefreshLayout. Code gets an instance either by inflating the layout or
 * by binding a view inflated elsewhere. Each short overload adds DataBindingUtil's default
 * component and delegates to the deprecated component-taking overload, which calls inflateInternal
 * or the base bind with R.layout.fragment_local_item. The protected constructor receives the
 * resolved views from a subclass and stores them once.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appindexdt.R;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentLocalItemBinding extends ViewDataBinding {
    @NonNull
    public final EmptyViewNewNew emptyView;
    @NonNull
    public final FrameLayout flApps;
    @NonNull
    public final FrameLayout flBanner;
    @NonNull
    public final FrameLayout flNews;
    @NonNull
    public final LinearLayout llParent;
    @NonNull
    public final SmartRefreshLayout smarkLayout;

    protected FragmentLocalItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, EmptyViewNewNew emptyView, FrameLayout flApps,
            FrameLayout flBanner, FrameLayout flNews, LinearLayout llParent,
            SmartRefreshLayout smarkLayout) {
        // The local field count is passed to the base class before any view field is set, and the
        // six views are final, so each binding keeps the views it was built with.
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.flApps = flApps;
        this.flBanner = flBanner;
        this.flNews = flNews;
        this.llParent = llParent;
        this.smarkLayout = smarkLayout;
    }

    @NonNull
    public static FragmentLocalItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component, so plain callers need not deal with binding components.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLocalItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is true, the inflated root is added to root; if it is false, root only
        // provides layout parameters.
        return ViewDataBinding.<FragmentLocalItemBinding>inflateInternal(inflater, R.layout.fragment_local_item, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentLocalItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLocalItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with a null parent and no attach, so the returned root is detached until the
        // caller adds it.
        return ViewDataBinding.<FragmentLocalItemBinding>inflateInternal(inflater, R.layout.fragment_local_item, null, false, component);
    }

    public static FragmentLocalItemBinding bind(@NonNull View view) {
        // Uses the default component for an already-inflated view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLocalItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes this layout's id to the base bind and casts the result to
        // FragmentLocalItemBinding.
        return (FragmentLocalItemBinding)bind(component, view, R.layout.fragment_local_item);
    }
}
