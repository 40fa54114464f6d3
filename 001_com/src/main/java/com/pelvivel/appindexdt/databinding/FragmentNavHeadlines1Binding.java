/*
 * Gives typed access to three views of the fragment_nav_headlines1 layout, so a fragment can reach
 * them without looking them up by id. An instance comes from one of the inflate overloads, which
 * build the view tree, or from bind, which wraps a tree that already exists. Both routes pass
 * R.layout.fragment_nav_headlines1 to ViewDataBinding, so the layout and this class must change
 * together. FragmentNavHeadlines1BindingImpl calls the constructor with the views it found, and
 * the fields never change after that.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.appindexdt.R;

public abstract class FragmentNavHeadlines1Binding extends ViewDataBinding {
    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final LinearLayout llDttt;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Passes the count of observed fields to ViewDataBinding; the subclass gives 0 because it
     * observes none.
     */
    protected FragmentNavHeadlines1Binding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivMore, LinearLayout llDttt, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMore = ivMore;
        this.llDttt = llDttt;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentNavHeadlines1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNavHeadlines1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentNavHeadlines1Binding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_nav_headlines1, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentNavHeadlines1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNavHeadlines1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false leaves the new root detached, so the caller must
        // add it to a container itself.
        return (FragmentNavHeadlines1Binding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_nav_headlines1, null, false, component);
    }

    public static FragmentNavHeadlines1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentNavHeadlines1Binding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentNavHeadlines1Binding)bind(component, view, R.layout.fragment_nav_headlines1);
    }
}
