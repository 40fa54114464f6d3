/*
 * Exposes twelve views of the fragment_org_weather layout as typed final fields: one
 * ConstraintLayout, two ImageViews and nine TextViews. Callers get an instance through inflate,
 * which builds a new view tree from R.layout.fragment_org_weather, or through bind, which wraps a
 * tree already inflated from it. The no-component overloads forward
 * DataBindingUtil.getDefaultComponent() to the component-taking ones, which call into
 * ViewDataBinding.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appindexdt.R;

public abstract class FragmentOrgWeatherBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTqqingkuang;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivWeather;

  @NonNull
  public final TextView tvCentigrade;

  @NonNull
  public final TextView tvCentigradeLabel;

  @NonNull
  public final TextView tvCentigradeRange;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvEmentview;

  @NonNull
  public final TextView tvHumidity;

  @NonNull
  public final TextView tvUpdateTime;

  @NonNull
  public final TextView tvWeather;

  @NonNull
  public final TextView tvWind;

  /**
   * Arguments follow the field order. Most of them share the TextView type, so swapping two still
   * compiles but stores the wrong view under a name.
   */
  protected FragmentOrgWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTqqingkuang, ImageView ivBack, ImageView ivWeather, TextView tvCentigrade,
      TextView tvCentigradeLabel, TextView tvCentigradeRange, TextView tvCity, TextView tvEmentview,
      TextView tvHumidity, TextView tvUpdateTime, TextView tvWeather, TextView tvWind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTqqingkuang = clTqqingkuang;
    this.ivBack = ivBack;
    this.ivWeather = ivWeather;
    this.tvCentigrade = tvCentigrade;
    this.tvCentigradeLabel = tvCentigradeLabel;
    this.tvCentigradeRange = tvCentigradeRange;
    this.tvCity = tvCity;
    this.tvEmentview = tvEmentview;
    this.tvHumidity = tvHumidity;
    this.tvUpdateTime = tvUpdateTime;
    this.tvWeather = tvWeather;
    this.tvWind = tvWind;
  }

  @NonNull
  public static FragmentOrgWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app has set one through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrgWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Even with attachToRoot false, a non-null root still supplies the layout params for the
    // inflated root view.
    return ViewDataBinding.<FragmentOrgWeatherBinding>inflateInternal(inflater, R.layout.fragment_org_weather, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrgWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrgWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the layout params declared on the layout's root element are not applied.
    // The caller must attach the returned root view with params of its own.
    return ViewDataBinding.<FragmentOrgWeatherBinding>inflateInternal(inflater, R.layout.fragment_org_weather, null, false, component);
  }

  public static FragmentOrgWeatherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrgWeatherBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view tree. Because the layout id is fixed, the view must come from
    // fragment_org_weather.
    return (FragmentOrgWeatherBinding)bind(component, view, R.layout.fragment_org_weather);
  }
}
