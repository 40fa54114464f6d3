/*
 * Exposes the views of fragment_nav_notice_main as final fields: a ShadowLayout card, an androidx
 * RecyclerView and three TextViews. The concrete subclass fills them through the protected
 * constructor after mapping the tree. Static inflate methods create the layout through
 * inflateInternal, and bind methods wrap an existing tree. The overloads without a component
 * argument use DataBindingUtil.getDefaultComponent(), while the deprecated ones accept a component
 * object and pass it through unchanged.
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
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.appindexdt.R;
import com.lihang.ShadowLayout;

public abstract class FragmentNavNoticeMainBinding extends ViewDataBinding {

    @NonNull
    public final ShadowLayout cardview;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvDwgk;
    @NonNull
    public final TextView tvMore;
    @NonNull
    public final TextView tvNotice;

    /**
     * Three TextView parameters sit side by side (tvDwgk, tvMore, tvNotice). The Impl passes
     * bindings[2], [3] and [1] in that order, so any reorder must be mirrored there.
     */
    protected FragmentNavNoticeMainBinding(Object _bindingComponent, View _root, int _localFieldCount, ShadowLayout cardview, RecyclerView recyclerView, TextView tvDwgk, TextView tvMore, TextView tvNotice) {
        super(_bindingComponent, _root, _localFieldCount);
            this.cardview = cardview;
            this.recyclerView = recyclerView;
            this.tvDwgk = tvDwgk;
            this.tvMore = tvMore;
            this.tvNotice = tvNotice;
    }

    @NonNull
    public static FragmentNavNoticeMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Picks up the default component so callers need not pass one; the inflated tree is
        // attached to root only when attachToRoot is true.
        return inflate( inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNavNoticeMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate paths converge here with the same layout id, which is what lets the cast
        // succeed.
        return (FragmentNavNoticeMainBinding)inflateInternal(inflater, R.layout.fragment_nav_notice_main, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentNavNoticeMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent and no attach.
        return inflate( inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNavNoticeMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null parent and false flag return a detached root with no parent-generated layout
        // params.
        return (FragmentNavNoticeMainBinding)inflateInternal(inflater, R.layout.fragment_nav_notice_main, null, false, component);
    }
    @NonNull
    public static FragmentNavNoticeMainBinding bind(@NonNull View view) {
        // Wraps a view already inflated from fragment_nav_notice_main, using the default
        // component.
        return bind( view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentNavNoticeMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding class, and the view must come from this layout for the
        // cast to hold.
        return (FragmentNavNoticeMainBinding)bind(component, view, R.layout.fragment_nav_notice_main);
    }

}
