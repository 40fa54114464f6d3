/*
 * Declares the binding type for fragment_nav_main_book, which exposes the same four kinds of view
 * as the audio layout: a ShadowLayout card, an XRecyclerView list, and the TextViews tvMore and
 * tvRefresh. FragmentNavMainBookBindingImpl supplies the views. inflate and bind resolve the
 * component and hand fragment_nav_main_book to ViewDataBinding.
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
import com.lihang.ShadowLayout;

public abstract class FragmentNavMainBookBinding extends ViewDataBinding {
  @NonNull
  public final ShadowLayout cardview;

  @NonNull
  public final XRecyclerView recyclerView;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvRefresh;

  /**
   * Argument order is card, list, tvMore, tvRefresh; FragmentNavMainBookBindingImpl reads them
   * from bindings slots 0, 3, 2 and 1 to match.
   */
  protected FragmentNavMainBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowLayout cardview, XRecyclerView recyclerView, TextView tvMore, TextView tvRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardview = cardview;
    this.recyclerView = recyclerView;
    this.tvMore = tvMore;
    this.tvRefresh = tvRefresh;
  }

  @NonNull
  public static FragmentNavMainBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNavMainBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false still lets the inflater size the new view from
    // root's layout parameters.
    return ViewDataBinding.<FragmentNavMainBookBinding>inflateInternal(inflater, R.layout.fragment_nav_main_book, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNavMainBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNavMainBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNavMainBookBinding>inflateInternal(inflater, R.layout.fragment_nav_main_book, null, false, component);
  }

  public static FragmentNavMainBookBinding bind(@NonNull View view) {
    // Resolves the default component first, so bind(view) and bind(view, null) differ only when a
    // default was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNavMainBookBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNavMainBookBinding)bind(component, view, R.layout.fragment_nav_main_book);
  }
}
