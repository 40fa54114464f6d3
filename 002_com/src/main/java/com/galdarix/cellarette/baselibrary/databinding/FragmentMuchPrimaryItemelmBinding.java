/*
 * Declares the binding for layout fragment_much_primary_itemelm, exposing its MaterialButton and
 * LinkageRecyclerView as final fields set once in the constructor. Every inflate overload ends in
 * ViewDataBinding.inflateInternal, and both bind overloads end in ViewDataBinding.bind, each with
 * this layout id. Overloads without a component pass DataBindingUtil.getDefaultComponent().
 * Because the class is abstract, every returned object is an instance of a concrete subclass.
 */
package com.galdarix.cellarette.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galdarix.cellarette.baselibrary.R;
import com.kunminx.linkage.LinkageRecyclerView;

public abstract class FragmentMuchPrimaryItemelmBinding extends ViewDataBinding {

  @NonNull
  public final MaterialButton btnPreview;

  @NonNull
  public final LinkageRecyclerView linkage;

  protected FragmentMuchPrimaryItemelmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnPreview, LinkageRecyclerView linkage) {
    // _localFieldCount goes to ViewDataBinding unchanged and sets how many observable fields this
    // binding can track.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPreview = btnPreview;
    this.linkage = linkage;
  }

  @NonNull
  public static FragmentMuchPrimaryItemelmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, using the default component set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentMuchPrimaryItemelmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMuchPrimaryItemelmBinding>inflateInternal(inflater, R.layout.fragment_much_primary_itemelm, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMuchPrimaryItemelmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentMuchPrimaryItemelmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached view, so the caller must add
    // getRoot() to a container.
    return ViewDataBinding.<FragmentMuchPrimaryItemelmBinding>inflateInternal(inflater, R.layout.fragment_much_primary_itemelm, null, false, component);
  }

  public static FragmentMuchPrimaryItemelmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentMuchPrimaryItemelmBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_much_primary_itemelm.
    return (FragmentMuchPrimaryItemelmBinding)bind(component, view, R.layout.fragment_much_primary_itemelm);
  }
}
