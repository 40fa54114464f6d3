/*
 * Declares the recyclerView handle for fragment_rec_app_main_fragment and the static factories
 * that produce a binding for it. Each inflate overload without a component fills in
 * DataBindingUtil.getDefaultComponent and forwards to its deprecated twin, which calls
 * inflateInternal with this layout id; bind follows the same pattern for an already inflated view.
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
 * View handles for R.layout.fragment_rec_app_main_fragment, as recommend.AppFragment reads them: recyclerView.
 */
public abstract class FragmentRecAppMainFragmentBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor with the view the subclass looked up by id.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Subclasses pass the view they found with this id; _localFieldCount tells the base class how
   * many observable fields to track.
   */
  protected FragmentRecAppMainFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentRecAppMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecAppMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: when true the inflated view is added to root.
    return ViewDataBinding.<FragmentRecAppMainFragmentBinding>inflateInternal(inflater, R.layout.fragment_rec_app_main_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecAppMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecAppMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the view is inflated detached and is not added to any
    // parent.
    return ViewDataBinding.<FragmentRecAppMainFragmentBinding>inflateInternal(inflater, R.layout.fragment_rec_app_main_fragment, null, false, component);
  }

  public static FragmentRecAppMainFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecAppMainFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_rec_app_main_fragment, or the cast fails.
    return (FragmentRecAppMainFragmentBinding)bind(component, view, R.layout.fragment_rec_app_main_fragment);
  }
}
