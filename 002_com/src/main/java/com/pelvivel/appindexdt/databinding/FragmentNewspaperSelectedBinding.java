/*
 * Holds the two views of fragment_newspaper_selected, an XRecyclerView named rv and a TitleView,
 * as final fields set once in the protected constructor. The static inflate overloads build the
 * layout through inflateInternal with this layout id. The bind overloads attach to a tree that
 * already exists. Calls without a component use DataBindingUtil.getDefaultComponent(). The
 * deprecated variants take the component as a plain Object and forward it unchanged.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appcommon.widget.title.TitleView;
import com.pelvivel.appindexdt.R;
import com.pelvivel.libbase.widgets.XRecyclerView;

public abstract class FragmentNewspaperSelectedBinding extends ViewDataBinding {

    @NonNull
    public final XRecyclerView rv;
    @NonNull
    public final TitleView titleView;

    /**
     * Callers pass the views located by the subclass's mapping. _localFieldCount tells the base
     * class how many observable fields to track.
     */
    protected FragmentNewspaperSelectedBinding(Object _bindingComponent, View _root, int _localFieldCount, XRecyclerView rv, TitleView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
            this.rv = rv;
            this.titleView = titleView;
    }

    @NonNull
    public static FragmentNewspaperSelectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overload most callers need: it takes the parent and attach flag and fills in the
        // default component.
        return inflate( inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNewspaperSelectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate variant reaches this call, so all of them produce the same layout and
        // binding class.
        return (FragmentNewspaperSelectedBinding)inflateInternal(inflater, R.layout.fragment_newspaper_selected, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentNewspaperSelectedBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves out the parent, so the caller must attach the returned root and give it layout
        // params.
        return inflate( inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNewspaperSelectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attach false returns a detached root.
        return (FragmentNewspaperSelectedBinding)inflateInternal(inflater, R.layout.fragment_newspaper_selected, null, false, component);
    }
    @NonNull
    public static FragmentNewspaperSelectedBinding bind(@NonNull View view) {
        // Reuses a view that is already inflated, for example one a fragment received, instead of
        // inflating again.
        return bind( view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentNewspaperSelectedBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id decides the binding class, and a view from a different layout fails the
        // cast.
        return (FragmentNewspaperSelectedBinding)bind(component, view, R.layout.fragment_newspaper_selected);
    }

}
