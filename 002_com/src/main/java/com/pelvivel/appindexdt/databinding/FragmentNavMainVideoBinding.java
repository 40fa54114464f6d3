/*
 * Gives typed access to the views of fragment_nav_main_video: a ShadowLayout card, an
 * XRecyclerView and two TextViews. The final fields are filled once by the subclass constructor.
 * Every inflate overload ends in inflateInternal with the same layout id and differs only in
 * parent, attach flag and component. The non-deprecated overloads supply
 * DataBindingUtil.getDefaultComponent(). The bind overloads wrap a view that is already inflated,
 * and their cast holds only when that view came from this layout.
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

public abstract class FragmentNavMainVideoBinding extends ViewDataBinding {

    @NonNull
    public final ShadowLayout cardview;
    @NonNull
    public final XRecyclerView recyclerView;
    @NonNull
    public final TextView tvMore;
    @NonNull
    public final TextView tvRefresh;

    /**
     * _localFieldCount is the number of observable fields the binding will track. The subclass
     * passes 0, and the base class sizes its listener storage from this value.
     */
    protected FragmentNavMainVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, ShadowLayout cardview, XRecyclerView recyclerView, TextView tvMore, TextView tvRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
            this.cardview = cardview;
            this.recyclerView = recyclerView;
            this.tvMore = tvMore;
            this.tvRefresh = tvRefresh;
    }

    @NonNull
    public static FragmentNavMainVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root. With false, root only
        // supplies layout params for the returned view.
        return inflate( inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNavMainVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on inflateInternal returning the binding class registered for this
        // layout id. Passing a different layout id here would break it.
        return (FragmentNavMainVideoBinding)inflateInternal(inflater, R.layout.fragment_nav_main_video, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentNavMainVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate( inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNavMainVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the returned root has no parent and gets no layout params
        // from one, so the caller must add it and size it.
        return (FragmentNavMainVideoBinding)inflateInternal(inflater, R.layout.fragment_nav_main_video, null, false, component);
    }
    @NonNull
    public static FragmentNavMainVideoBinding bind(@NonNull View view) {
        // Use this when the view tree was inflated elsewhere, for example by a fragment or
        // adapter, and only the typed fields are needed.
        return bind( view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentNavMainVideoBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind looks up the binding by this layout id. If the view came from another
        // layout, the cast or lookup fails.
        return (FragmentNavMainVideoBinding)bind(component, view, R.layout.fragment_nav_main_video);
    }

}
