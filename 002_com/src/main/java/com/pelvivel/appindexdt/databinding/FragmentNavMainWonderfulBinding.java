/*
 * Gives typed handles to the views in fragment_nav_main_wonderful: an XRecyclerView, a TitleView
 * and two TextViews. A subclass passes the located views to the protected constructor, which
 * stores them in final fields. The static inflate overloads create the tree through
 * inflateInternal with this layout id. The bind overloads attach to a view inflated earlier. Both
 * paths resolve the concrete binding from the layout id, so callers only ever see this abstract
 * type.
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

import com.pelvivel.appcommon.widget.title.TitleView;
import com.pelvivel.appindexdt.R;
import com.pelvivel.libbase.widgets.XRecyclerView;

public abstract class FragmentNavMainWonderfulBinding extends ViewDataBinding {

    @NonNull
    public final XRecyclerView recyclerView;
    @NonNull
    public final TitleView titleView;
    @NonNull
    public final TextView tvMore;
    @NonNull
    public final TextView tvRefresh;

    /**
     * Argument order matters because all four views share supertypes: tvMore and tvRefresh are
     * both TextView. A subclass that swaps those two arguments compiles but mislabels the fields.
     */
    protected FragmentNavMainWonderfulBinding(Object _bindingComponent, View _root, int _localFieldCount, XRecyclerView recyclerView, TitleView titleView, TextView tvMore, TextView tvRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
            this.recyclerView = recyclerView;
            this.titleView = titleView;
            this.tvMore = tvMore;
            this.tvRefresh = tvRefresh;
    }

    @NonNull
    public static FragmentNavMainWonderfulBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component set through DataBindingUtil, which may be null when
        // none was registered.
        return inflate( inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNavMainWonderfulBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the new tree to root and still returns the binding for the
        // inflated layout.
        return (FragmentNavMainWonderfulBinding)inflateInternal(inflater, R.layout.fragment_nav_main_wonderful, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentNavMainWonderfulBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attach, using the default component.
        return inflate( inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNavMainWonderfulBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent the root's layout params from the XML are not applied against any
        // container, so the caller supplies them when adding the view.
        return (FragmentNavMainWonderfulBinding)inflateInternal(inflater, R.layout.fragment_nav_main_wonderful, null, false, component);
    }
    @NonNull
    public static FragmentNavMainWonderfulBinding bind(@NonNull View view) {
        // Returns the binding for a view built from fragment_nav_main_wonderful without inflating
        // again.
        return bind( view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentNavMainWonderfulBinding bind(@NonNull View view, @Nullable Object component) {
        // Casting assumes the view's layout id maps to this binding type. A view from another
        // layout fails here.
        return (FragmentNavMainWonderfulBinding)bind(component, view, R.layout.fragment_nav_main_wonderful);
    }

}
