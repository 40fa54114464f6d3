/*
 * Binds the item_area_list layout, exposing its single XRecyclerView as rvAreaItem. The inflate
 * overloads build a fresh view tree, and the bind overloads attach to an existing one. Both kinds
 * pass R.layout.item_area_list to ViewDataBinding and use DataBindingUtil.getDefaultComponent()
 * when no component is supplied.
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
import com.pelvivel.libbase.widgets.XRecyclerView;

public abstract class ItemAreaListBinding extends ViewDataBinding {
  @NonNull
  public final XRecyclerView rvAreaItem;

  /**
   * The recycler view is fixed at construction in a final field.
   */
  protected ItemAreaListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XRecyclerView rvAreaItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvAreaItem = rvAreaItem;
  }

  @NonNull
  public static ItemAreaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAreaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false but root is non-null, root still supplies the layout params for
    // the inflated view.
    return ViewDataBinding.<ItemAreaListBinding>inflateInternal(inflater, R.layout.item_area_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAreaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAreaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the new view is detached and carries no parent layout params.
    return ViewDataBinding.<ItemAreaListBinding>inflateInternal(inflater, R.layout.item_area_list, null, false, component);
  }

  public static ItemAreaListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAreaListBinding bind(@NonNull View view, @Nullable Object component) {
    // The given view must have come from item_area_list, since the id is fixed.
    return (ItemAreaListBinding)bind(component, view, R.layout.item_area_list);
  }
}
