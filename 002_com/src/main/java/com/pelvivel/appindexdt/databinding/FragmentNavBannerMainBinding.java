/*
 * Wraps the fragment_nav_banner_main layout, whose only referenced view is a Banner from the
 * com.youth.banner library. When no DataBindingComponent is given, the static inflate and bind
 * methods use the default one. They then delegate to ViewDataBinding with this layout's id and
 * return this abstract type.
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
import com.youth.banner.Banner;

public abstract class FragmentNavBannerMainBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  /**
   * The Banner reference is assigned once here and never replaced, so callers can keep it for as
   * long as they hold the binding.
   */
  protected FragmentNavBannerMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Banner banner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
  }

  @NonNull
  public static FragmentNavBannerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNavBannerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for a new view tree; attachToRoot alone decides whether root gets the
    // view as a child.
    return ViewDataBinding.<FragmentNavBannerMainBinding>inflateInternal(inflater, R.layout.fragment_nav_banner_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNavBannerMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNavBannerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNavBannerMainBinding>inflateInternal(inflater, R.layout.fragment_nav_banner_main, null, false, component);
  }

  public static FragmentNavBannerMainBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, which can be null when the app never set one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNavBannerMainBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentNavBannerMainBinding)bind(component, view, R.layout.fragment_nav_banner_main);
  }
}
