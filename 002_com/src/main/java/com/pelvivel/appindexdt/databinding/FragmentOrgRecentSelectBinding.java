/*
 * Gives typed access to fragment_org_recent_select, whose named views are the XRecyclerView
 * rvRecent and the TextView tvRecentLabel. A subclass maps the views and hands them to the
 * protected constructor, which stores them in final fields. Static inflate methods create the
 * layout through inflateInternal, and bind methods wrap an existing tree. Both resolve the
 * concrete binding from this layout id. When no component is given,
 * DataBindingUtil.getDefaultComponent() is used.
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

public abstract class FragmentOrgRecentSelectBinding extends ViewDataBinding {

    @NonNull
    public final XRecyclerView rvRecent;
    @NonNull
    public final TextView tvRecentLabel;

    /**
     * The two views have distinct types, so a swapped argument order fails to compile rather than
     * mislabeling the fields.
     */
    protected FragmentOrgRecentSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, XRecyclerView rvRecent, TextView tvRecentLabel) {
        super(_bindingComponent, _root, _localFieldCount);
            this.rvRecent = rvRecent;
            this.tvRecentLabel = tvRecentLabel;
    }

    @NonNull
    public static FragmentOrgRecentSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Entry point when a parent container is known; attachToRoot decides whether the tree is
        // added to it.
        return inflate( inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentOrgRecentSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate overloads end here with the same layout id, which guarantees the cast.
        return (FragmentOrgRecentSelectBinding)inflateInternal(inflater, R.layout.fragment_org_recent_select, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentOrgRecentSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent container.
        return inflate( inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentOrgRecentSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The returned root is detached and lacks parent-derived layout params until the caller
        // adds it.
        return (FragmentOrgRecentSelectBinding)inflateInternal(inflater, R.layout.fragment_org_recent_select, null, false, component);
    }
    @NonNull
    public static FragmentOrgRecentSelectBinding bind(@NonNull View view) {
        // Binds to a tree that is already inflated, using the default component.
        return bind( view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentOrgRecentSelectBinding bind(@NonNull View view, @Nullable Object component) {
        // Lookup is by layout id. A view from any other layout fails here.
        return (FragmentOrgRecentSelectBinding)bind(component, view, R.layout.fragment_org_recent_select);
    }

}
