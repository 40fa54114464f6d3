/*
 * Wraps fragment_org_city_select, whose single named view is the XRecyclerView rvCity. The
 * protected constructor receives it from the subclass and stores it once. inflate creates the
 * layout through inflateInternal, and bind wraps a tree created elsewhere. Both pass the layout id
 * that picks the concrete binding. The default component from DataBindingUtil fills in whenever
 * the caller does not supply one.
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

public abstract class FragmentOrgCitySelectBinding extends ViewDataBinding {

    @NonNull
    public final XRecyclerView rvCity;

    /**
     * Only one view reference is kept. Any other view in the layout must be found by the caller.
     */
    protected FragmentOrgCitySelectBinding(Object _bindingComponent, View _root, int _localFieldCount, XRecyclerView rvCity) {
        super(_bindingComponent, _root, _localFieldCount);
            this.rvCity = rvCity;
    }

    @NonNull
    public static FragmentOrgCitySelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards the caller's parent and attach flag unchanged, adding only the default
        // component.
        return inflate( inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentOrgCitySelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The single point where inflation happens for this layout.
        return (FragmentOrgCitySelectBinding)inflateInternal(inflater, R.layout.fragment_org_city_select, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentOrgCitySelectBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the returned root is detached.
        return inflate( inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentOrgCitySelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means no parent-based layout params are created for the root.
        return (FragmentOrgCitySelectBinding)inflateInternal(inflater, R.layout.fragment_org_city_select, null, false, component);
    }
    @NonNull
    public static FragmentOrgCitySelectBinding bind(@NonNull View view) {
        // Wraps a view tree that has already been inflated, using the default component.
        return bind( view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentOrgCitySelectBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for views from fragment_org_city_select.
        return (FragmentOrgCitySelectBinding)bind(component, view, R.layout.fragment_org_city_select);
    }

}
