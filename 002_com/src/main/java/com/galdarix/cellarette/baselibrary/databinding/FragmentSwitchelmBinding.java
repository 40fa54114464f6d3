/*
 * Declares the binding for layout fragment_switchelm, holding its MaterialButton and
 * LinkageRecyclerView in final fields assigned in the constructor. Inflate overloads route to
 * ViewDataBinding.inflateInternal and bind overloads route to ViewDataBinding.bind, both with
 * R.layout.fragment_switchelm. Where no component is given, DataBindingUtil.getDefaultComponent()
 * fills it in. Being abstract, the class is only ever returned as an instance of a concrete
 * subclass.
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

public abstract class FragmentSwitchelmBinding extends ViewDataBinding {

  @NonNull
  public final MaterialButton btnPreview;

  @NonNull
  public final LinkageRecyclerView linkage;

  protected FragmentSwitchelmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnPreview, LinkageRecyclerView linkage) {
    // The field count passes straight to ViewDataBinding, which uses it to size its tracking of
    // observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPreview = btnPreview;
    this.linkage = linkage;
  }

  @NonNull
  public static FragmentSwitchelmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentSwitchelmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSwitchelmBinding>inflateInternal(inflater, R.layout.fragment_switchelm, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSwitchelmBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the component overload with the default component, so no parent is involved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentSwitchelmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root comes back unattached and the caller must
    // place getRoot() in a view group.
    return ViewDataBinding.<FragmentSwitchelmBinding>inflateInternal(inflater, R.layout.fragment_switchelm, null, false, component);
  }

  public static FragmentSwitchelmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentSwitchelmBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_switchelm.
    return (FragmentSwitchelmBinding)bind(component, view, R.layout.fragment_switchelm);
  }
}
