/*
 * Gives typed access to the views of the fragment_apps_item_list layout: an EmptyViewNewNew, a
 * constraint layout held in the field named parent, and an XRecyclerView. Inflating and binding
 * both end in ViewDataBinding with R.layout.fragment_apps_item_list and a binding component.
 * Overloads that omit the component use DataBindingUtil.getDefaultComponent(). The protected
 * constructor is the only place the fields are set.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appindexdt.R;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.pelvivel.libbase.widgets.XRecyclerView;

public abstract class FragmentAppsItemListBinding extends ViewDataBinding {
  @NonNull
  public final EmptyViewNewNew emptyView;

  /**
   * Constraint layout from the layout, stored under the name parent; it is a field of this
   * binding, not the result of View.getParent().
   */
  @NonNull
  public final ConstraintLayout parent;

  /**
   * The XRecyclerView from the layout, final after construction.
   */
  @NonNull
  public final XRecyclerView rv;

  protected FragmentAppsItemListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyViewNewNew emptyView, ConstraintLayout parent, XRecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.parent = parent;
    this.rv = rv;
  }

  @NonNull
  public static FragmentAppsItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAppsItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters for the inflated root.
    return ViewDataBinding.<FragmentAppsItemListBinding>inflateInternal(inflater, R.layout.fragment_apps_item_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppsItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAppsItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAppsItemListBinding>inflateInternal(inflater, R.layout.fragment_apps_item_list, null, false, component);
  }

  public static FragmentAppsItemListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppsItemListBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_apps_item_list, using the given component.
    return (FragmentAppsItemListBinding)bind(component, view, R.layout.fragment_apps_item_list);
  }
}
