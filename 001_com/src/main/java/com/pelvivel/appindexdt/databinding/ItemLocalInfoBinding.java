/*
 * Declares the typed view holder for the item_local_info layout: an included empty-view binding, a
 * news XRecyclerView and a TitleMoreView, each exposed as a final field. Static bind and inflate
 * factories create an instance from an existing view or by inflating the layout. The overloads
 * without a component fill in DataBindingUtil's default component. A subclass supplies the
 * concrete views through the protected constructor.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appcommon.widget.title.TitleMoreView;
import com.pelvivel.appindexdt.R;
import com.pelvivel.libbase.widgets.XRecyclerView;

public abstract class ItemLocalInfoBinding extends ViewDataBinding {
  @NonNull
  public final ItemEmptyViewBinding emptyView;

  @NonNull
  public final XRecyclerView rvNews;

  @NonNull
  public final TitleMoreView titleView;

  /**
   * The local field count tells the base class how many observed fields to track; the concrete
   * subclass passes 1 for the included empty view.
   */
  protected ItemLocalInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemEmptyViewBinding emptyView, XRecyclerView rvNews, TitleMoreView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.rvNews = rvNews;
    this.titleView = titleView;
  }

  /**
   * Use this for a view that is already inflated from item_local_info; it passes the default
   * component to the two-argument overload.
   */
  public static ItemLocalInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLocalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLocalInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for the view against the item_local_info layout id, then narrows the
    // result to this type.
    return (ItemLocalInfoBinding)bind(component, view, R.layout.item_local_info);
  }

  @Deprecated
  @NonNull
  public static ItemLocalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_local_info and returns its binding; the view joins root only when attachToRoot
    // is true.
    return (ItemLocalInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_local_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLocalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLocalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the view is inflated detached, without layout params taken from
    // a parent.
    return (ItemLocalInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_local_info, null, false, component);
  }
}
