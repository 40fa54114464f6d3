/*
 * Exposes the Banner, the EmptyViewNewNew and the plain View of fragment_banner as final fields,
 * with static factories for the binding. The inflate overloads create the tree from
 * R.layout.fragment_banner, and the bind overloads wrap a tree that already exists. Calls without
 * a component use DataBindingUtil's default component. A subclass sets all three fields through
 * the protected constructor.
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
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.youth.banner.Banner;

/**
 * View handles for R.layout.fragment_banner, as one.local.BannerFragment reads them: banner, emptyView, view.
 */
public abstract class FragmentBannerBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final EmptyViewNewNew emptyView;

  @NonNull
  public final View view;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
   */
  protected FragmentBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, EmptyViewNewNew emptyView, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.emptyView = emptyView;
    this.view = view;
  }

  @NonNull
  public static FragmentBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root, and false only takes layout parameters from root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_banner and returns the binding created for its
    // root.
    return ViewDataBinding.<FragmentBannerBinding>inflateInternal(inflater, R.layout.fragment_banner, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and unattached; the caller inserts the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBannerBinding>inflateInternal(inflater, R.layout.fragment_banner, null, false, component);
  }

  public static FragmentBannerBinding bind(@NonNull View view) {
    // For an already inflated tree; passes the default component on.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_banner, or the cast fails.
    return (FragmentBannerBinding)bind(component, view, R.layout.fragment_banner);
  }
}
