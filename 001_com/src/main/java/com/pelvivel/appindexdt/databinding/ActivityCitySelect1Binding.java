/*
 * Gives typed access to two FrameLayouts in the activity_city_select1 layout and offers the usual
 * inflate and bind factories for it. The constructor stores whatever views a subclass passes, and
 * every factory ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.activity_city_select1.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appindexdt.R;

public abstract class ActivityCitySelect1Binding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flOrgSelect;

    @NonNull
    public final FrameLayout flWeather;

    /**
     * flOrgSelect comes first here even though its id takes the higher slot, so a subclass must
     * match by parameter, not by slot order.
     */
    protected ActivityCitySelect1Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout flOrgSelect
        , android.widget.FrameLayout flWeather
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flOrgSelect = flOrgSelect;
        this.flWeather = flWeather;
    }

    @NonNull
    public static ActivityCitySelect1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCitySelect1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an existing view tree rather than inflating; view should be the root of this layout
     * for the cast to hold.
     */
    public static ActivityCitySelect1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCitySelect1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityCitySelect1Binding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_city_select1, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ActivityCitySelect1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root's layout parameters are not resolved against any
        // container.
        return (ActivityCitySelect1Binding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_city_select1, null, false, component);
    }

    @Deprecated
    public static ActivityCitySelect1Binding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityCitySelect1Binding)bind(component, view, R.layout.activity_city_select1);
    }
}
