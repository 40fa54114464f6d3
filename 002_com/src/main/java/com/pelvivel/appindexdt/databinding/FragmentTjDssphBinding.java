/*
 * Exposes the RecyclerView of fragment_tj_dssph as a final field, with static factories that
 * inflate the layout or wrap an existing view. The component-free overloads add
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones. There the data
 * binding library creates the concrete subclass and hands it the RecyclerView it found.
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
 * View handles for R.layout.fragment_tj_dssph, as DssphFragment reads them: recyclerView.
 */
public abstract class FragmentTjDssphBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Reached from the subclass with the view already cast; 0 means no observable fields are
   * tracked.
   */
  protected FragmentTjDssphBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentTjDssphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root right away; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTjDssphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTjDssphBinding>inflateInternal(inflater, R.layout.fragment_tj_dssph, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTjDssphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTjDssphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the view detached for the caller to add.
    return ViewDataBinding.<FragmentTjDssphBinding>inflateInternal(inflater, R.layout.fragment_tj_dssph, null, false, component);
  }

  public static FragmentTjDssphBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTjDssphBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_tj_dssph, or the cast fails.
    return (FragmentTjDssphBinding)bind(component, view, R.layout.fragment_tj_dssph);
  }
}
