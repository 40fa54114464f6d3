/*
 * Exposes the views of the fragment_local_item layout: a refresh container, an empty-state view, a
 * parent LinearLayout and three FrameLayouts named for banner, apps and news. Static factories
 * either bind an existing view tree or inflate the layout. Every overload reaches the base-class
 * bind or inflateInternal with this layout id and casts the result, substituting DataBindingUtil's
 * default component when none is given.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appindexdt.R;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentLocalItemBinding extends ViewDataBinding {
  @NonNull
  public final EmptyViewNewNew emptyView;

  @NonNull
  public final FrameLayout flApps;

  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final FrameLayout flNews;

  @NonNull
  public final LinearLayout llParent;

  /**
   * This field is also the root view of the layout, as the subclass maps it from slot 0.
   */
  @NonNull
  public final SmartRefreshLayout smarkLayout;

  /**
   * The parameters arrive in alphabetical field order. The subclass is responsible for matching
   * each one to the right slot in its bindings array.
   */
  protected FragmentLocalItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyViewNewNew emptyView, FrameLayout flApps, FrameLayout flBanner, FrameLayout flNews,
      LinearLayout llParent, SmartRefreshLayout smarkLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.flApps = flApps;
    this.flBanner = flBanner;
    this.flNews = flNews;
    this.llParent = llParent;
    this.smarkLayout = smarkLayout;
  }

  public static FragmentLocalItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates with the default component. With attachToRoot false, a non-null root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentLocalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLocalItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind uses R.layout.fragment_local_item to pick the binding class. The cast assumes
    // that class extends this one.
    return (FragmentLocalItemBinding)bind(component, view, R.layout.fragment_local_item);
  }

  @Deprecated
  @NonNull
  public static FragmentLocalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentLocalItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_local_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLocalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLocalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to inflating with a null parent and attachToRoot false, so the root view has no
    // parent.
    return (FragmentLocalItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_local_item, null, false, component);
  }
}
