/*
 * Gives typed access to the views of the item_main_nav_owork_top layout: an ImageView cover, an
 * XRecyclerView, a ShadowLayout and two TextViews. They are public final fields of a
 * ViewDataBinding subclass, set once in the constructor. Callers use the static inflate overloads
 * to build the hierarchy or bind to wrap an existing one. Overloads without a component use
 * DataBindingUtil's default component and forward to the deprecated ones. Those pass the layout id
 * to ViewDataBinding and cast the result.
 */
package com.pelvivel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.common.R;
import com.pelvivel.libbase.widgets.XRecyclerView;
import com.lihang.ShadowLayout;

public abstract class ItemMainNavOworkTopBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  /**
   * rcyLy is an XRecyclerView from the libbase widgets package, not a plain RecyclerView, so list
   * setup goes through that type.
   */
  @NonNull
  public final XRecyclerView rcyLy;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * The five views arrive from the concrete subclass in this parameter order, and the constructor
   * only stores them.
   */
  protected ItemMainNavOworkTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover, XRecyclerView rcyLy, ShadowLayout shadowLayout, TextView tvContent,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.rcyLy = rcyLy;
    this.shadowLayout = shadowLayout;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemMainNavOworkTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Substitutes DataBindingUtil's default component, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_main_nav_owork_top, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemMainNavOworkTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when present, supplies the LayoutParams type; pass attachToRoot false when a
    // RecyclerView adapter will add the item view itself.
    return ViewDataBinding.<ItemMainNavOworkTopBinding>inflateInternal(inflater, R.layout.item_main_nav_owork_top, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMainNavOworkTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_main_nav_owork_top, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemMainNavOworkTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated item gets no container LayoutParams and is returned detached.
    return ViewDataBinding.<ItemMainNavOworkTopBinding>inflateInternal(inflater, R.layout.item_main_nav_owork_top, null, false, component);
  }

  public static ItemMainNavOworkTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemMainNavOworkTopBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_main_nav_owork_top, matching the binding
    // type registered for that layout id.
    return (ItemMainNavOworkTopBinding)bind(component, view, R.layout.item_main_nav_owork_top);
  }
}
