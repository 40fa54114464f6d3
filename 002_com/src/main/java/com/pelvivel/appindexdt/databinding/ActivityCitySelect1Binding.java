/*
 * Gives typed access to the two FrameLayout containers of activity_city_select1, flOrgSelect and
 * flWeather, as final non-null fields. The inflate overloads create the layout and its binding
 * together, and bind wraps a view already inflated from that layout. Overloads without a component
 * use DataBindingUtil's default component.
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
   * Both containers are set once here and never reassigned.
   */
  protected ActivityCitySelect1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flOrgSelect, FrameLayout flWeather) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flOrgSelect = flOrgSelect;
    this.flWeather = flWeather;
  }

  /**
   * With attachToRoot true the new root is added to root; root may be null only when attachToRoot
   * is false.
   */
  @NonNull
  public static ActivityCitySelect1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCitySelect1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCitySelect1Binding>inflateInternal(inflater, R.layout.activity_city_select1, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCitySelect1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCitySelect1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCitySelect1Binding>inflateInternal(inflater, R.layout.activity_city_select1, null, false, component);
  }

  /**
   * The view must be the root of an activity_city_select1 layout, because the result is cast to
   * this type.
   */
  public static ActivityCitySelect1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCitySelect1Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCitySelect1Binding)bind(component, view, R.layout.activity_city_select1);
  }
}
