/*
 * Gives typed access to the single RecyclerView in the fragment_tj_hkeqx layout and static ways to
 * obtain it. Inflation goes through ViewDataBinding.inflateInternal and binding through
 * ViewDataBinding.bind, both with R.layout.fragment_tj_hkeqx. The library then decides which
 * concrete class to build. The recyclerView field is final and set once, so it always refers to
 * the list inside the root this binding was made for.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.appindexdt.R;

/**
 * View handles for R.layout.fragment_tj_hkeqx, as HkeqxFragment reads them: recyclerView.
 */
public abstract class FragmentTjHkeqxBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The subclass supplies the RecyclerView found under _root; _localFieldCount is the number of
   * observable fields tracked by the base class.
   */
  protected FragmentTjHkeqxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * Adds the default binding component; the view is added to root only when attachToRoot is true,
   * otherwise root just provides layout parameters.
   */
  @NonNull
  public static FragmentTjHkeqxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTjHkeqxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTjHkeqxBinding>inflateInternal(inflater, R.layout.fragment_tj_hkeqx, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root view carries no container layout parameters until it is added
   * to one.
   */
  @NonNull
  public static FragmentTjHkeqxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTjHkeqxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTjHkeqxBinding>inflateInternal(inflater, R.layout.fragment_tj_hkeqx, null, false, component);
  }

  /**
   * Wraps an existing view of this layout with the default component; it does not inflate.
   */
  public static FragmentTjHkeqxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTjHkeqxBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_tj_hkeqx, or the cast fails.
    return (FragmentTjHkeqxBinding)bind(component, view, R.layout.fragment_tj_hkeqx);
  }
}
