/*
 * Binds the item_local_info layout: a ShadowLayout card, a nested ItemEmptyViewBinding, an
 * XRecyclerView and a TitleView, each in a final field. The nested binding stands for an included
 * layout, so its view is reached as emptyView.emptyView rather than directly. Component-less
 * overloads pass DataBindingUtil.getDefaultComponent(), and every path ends in ViewDataBinding
 * with R.layout.item_local_info.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appcommon.widget.title.TitleView;
import com.pelvivel.appindexdt.R;
import com.pelvivel.libbase.widgets.XRecyclerView;
import com.lihang.ShadowLayout;

public abstract class ItemLocalInfoBinding extends ViewDataBinding {
  @NonNull
  public final ShadowLayout cardview;

  /**
   * This field holds a binding, not a view. Call getRoot() on it to get the included layout's root
   * view.
   */
  @NonNull
  public final ItemEmptyViewBinding emptyView;

  @NonNull
  public final XRecyclerView rvNews;

  @NonNull
  public final TitleView titleView;

  protected ItemLocalInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowLayout cardview, ItemEmptyViewBinding emptyView, XRecyclerView rvNews,
      TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardview = cardview;
    this.emptyView = emptyView;
    this.rvNews = rvNews;
    this.titleView = titleView;
  }

  @NonNull
  public static ItemLocalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLocalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root lends layout params when given, and the view is added to it only when attachToRoot is
    // true.
    return ViewDataBinding.<ItemLocalInfoBinding>inflateInternal(inflater, R.layout.item_local_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLocalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLocalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLocalInfoBinding>inflateInternal(inflater, R.layout.item_local_info, null, false, component);
  }

  public static ItemLocalInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLocalInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Because the id is fixed, the view must have been inflated from item_local_info.
    return (ItemLocalInfoBinding)bind(component, view, R.layout.item_local_info);
  }
}
