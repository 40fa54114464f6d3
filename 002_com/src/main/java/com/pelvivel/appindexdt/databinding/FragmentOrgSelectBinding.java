/*
 * Gives code typed access to the four FrameLayout containers of fragment_org_select without
 * findViewById. Every inflate overload ends in ViewDataBinding.inflateInternal with that layout
 * id, and both bind overloads end in ViewDataBinding.bind with it. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() instead.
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

public abstract class FragmentOrgSelectBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flArea;

  @NonNull
  public final FrameLayout flCity;

  @NonNull
  public final FrameLayout flMyLocation;

  @NonNull
  public final FrameLayout flRecent;

  /**
   * The root view and the observed-field count go to the base class first. The containers are then
   * held in final fields for the binding's whole life.
   */
  protected FragmentOrgSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flArea, FrameLayout flCity, FrameLayout flMyLocation, FrameLayout flRecent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flArea = flArea;
    this.flCity = flCity;
    this.flMyLocation = flMyLocation;
    this.flRecent = flRecent;
  }

  @NonNull
  public static FragmentOrgSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrgSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. With false, root only lends
    // layout params, and the caller must add the returned root view itself.
    return ViewDataBinding.<FragmentOrgSelectBinding>inflateInternal(inflater, R.layout.fragment_org_select, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrgSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrgSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOrgSelectBinding>inflateInternal(inflater, R.layout.fragment_org_select, null, false, component);
  }

  public static FragmentOrgSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrgSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is fixed here rather than read from the view, so the view passed in must have
    // been inflated from fragment_org_select.
    return (FragmentOrgSelectBinding)bind(component, view, R.layout.fragment_org_select);
  }
}
