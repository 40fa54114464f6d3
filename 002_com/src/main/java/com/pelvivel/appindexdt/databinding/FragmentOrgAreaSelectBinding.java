/*
 * Wraps fragment_org_area_select, whose only named view is the XRecyclerView rvLocation. The
 * subclass fills that field through the protected constructor. Each inflate path goes through
 * inflateInternal with this layout id. Each bind path wraps an existing view. Overloads without a
 * component fall back to DataBindingUtil.getDefaultComponent().
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appindexdt.R;
import com.pelvivel.libbase.widgets.XRecyclerView;

public abstract class FragmentOrgAreaSelectBinding extends ViewDataBinding {

    @NonNull
    public final XRecyclerView rvLocation;

    /**
     * rvLocation is final, so it is set only here and cannot be swapped later.
     */
    protected FragmentOrgAreaSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, XRecyclerView rvLocation) {
        super(_bindingComponent, _root, _localFieldCount);
            this.rvLocation = rvLocation;
    }

    @NonNull
    public static FragmentOrgAreaSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component and keeps the caller's parent and attach choice.
        return inflate( inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentOrgAreaSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Casting is valid because the layout id fixes which binding class inflateInternal
        // returns.
        return (FragmentOrgAreaSelectBinding)inflateInternal(inflater, R.layout.fragment_org_area_select, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentOrgAreaSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving attachment to the caller.
        return inflate( inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentOrgAreaSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and no attach, layout params come from whatever container the caller
        // later adds the view to.
        return (FragmentOrgAreaSelectBinding)inflateInternal(inflater, R.layout.fragment_org_area_select, null, false, component);
    }
    @NonNull
    public static FragmentOrgAreaSelectBinding bind(@NonNull View view) {
        // For an already inflated tree, with the default component.
        return bind( view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentOrgAreaSelectBinding bind(@NonNull View view, @Nullable Object component) {
        // Fails if the view was not inflated from fragment_org_area_select.
        return (FragmentOrgAreaSelectBinding)bind(component, view, R.layout.fragment_org_area_select);
    }

}
