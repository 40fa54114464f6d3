/*
 * Binds the item_empty_view layout, exposing its EmptyViewNewNew as emptyView.
 * ItemLocalInfoBinding holds an instance of this class as its own emptyView field, so code
 * reaching the view from there goes through emptyView.emptyView. The inflate overloads create the
 * tree, the bind overloads wrap an existing one, and the component-less overloads use
 * DataBindingUtil.getDefaultComponent().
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

public abstract class ItemEmptyViewBinding extends ViewDataBinding {
  @NonNull
  public final EmptyViewNewNew emptyView;

  /**
   * The single view is kept in a final field after the base class records the root.
   */
  protected ItemEmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyViewNewNew emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
  }

  @NonNull
  public static ItemEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the inflated view stays detached even when root is given.
    return ViewDataBinding.<ItemEmptyViewBinding>inflateInternal(inflater, R.layout.item_empty_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemEmptyViewBinding>inflateInternal(inflater, R.layout.item_empty_view, null, false, component);
  }

  public static ItemEmptyViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEmptyViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_empty_view, because the id is fixed.
    return (ItemEmptyViewBinding)bind(component, view, R.layout.item_empty_view);
  }
}
