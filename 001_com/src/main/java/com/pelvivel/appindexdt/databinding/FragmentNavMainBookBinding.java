/*
 * Gives typed access to four views of the fragment_nav_main_book layout: the ShadowLayout root, an
 * XRecyclerView and two TextViews, with the same view types and field names as the audio binding.
 * Instances come from the inflate overloads, which build the tree from
 * R.layout.fragment_nav_main_book, or from bind, which wraps a tree already inflated from it.
 * FragmentNavMainBookBindingImpl passes the located views to the constructor, which fixes them in
 * the public final fields.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appindexdt.R;
import com.pelvivel.libbase.widgets.XRecyclerView;
import com.lihang.ShadowLayout;

public abstract class FragmentNavMainBookBinding extends ViewDataBinding {
    @NonNull
    public final ShadowLayout cardview;

    @NonNull
    public final XRecyclerView recyclerView;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvRefresh;

    /**
     * The subclass supplies slots 0, 3, 2 and 1 in this order, so parameter position decides which
     * field receives which view.
     */
    protected FragmentNavMainBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ShadowLayout cardview, XRecyclerView recyclerView, TextView tvMore, TextView tvRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardview = cardview;
        this.recyclerView = recyclerView;
        this.tvMore = tvMore;
        this.tvRefresh = tvRefresh;
    }

    @NonNull
    public static FragmentNavMainBookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNavMainBookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentNavMainBookBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_nav_main_book, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentNavMainBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNavMainBookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (FragmentNavMainBookBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_nav_main_book, null, false, component);
    }

    /**
     * Wraps a view already inflated from fragment_nav_main_book instead of creating a new one.
     */
    public static FragmentNavMainBookBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentNavMainBookBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentNavMainBookBinding)bind(component, view, R.layout.fragment_nav_main_book);
    }
}
