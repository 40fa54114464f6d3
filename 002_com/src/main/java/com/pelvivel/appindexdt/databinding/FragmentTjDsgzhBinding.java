/*
 * Exposes the single RecyclerView of fragment_tj_dsgzh as a final field and provides static
 * inflate and bind factories. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated variants. The library call
 * there creates the concrete subclass, which passes the located RecyclerView to the protected
 * constructor.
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
 * View handles for R.layout.fragment_tj_dsgzh, as DsgzhFragment reads them: recyclerView.
 */
public abstract class FragmentTjDsgzhBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The subclass passes 0 for _localFieldCount because the layout has no observable fields.
   */
  protected FragmentTjDsgzhBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentTjDsgzhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTjDsgzhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is used for layout params and, when attachToRoot is true, becomes the parent of the new
    // tree.
    return ViewDataBinding.<FragmentTjDsgzhBinding>inflateInternal(inflater, R.layout.fragment_tj_dsgzh, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTjDsgzhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTjDsgzhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached tree, so the caller attaches getRoot().
    return ViewDataBinding.<FragmentTjDsgzhBinding>inflateInternal(inflater, R.layout.fragment_tj_dsgzh, null, false, component);
  }

  public static FragmentTjDsgzhBinding bind(@NonNull View view) {
    // Wraps an existing view of this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTjDsgzhBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_tj_dsgzh, or the cast fails.
    return (FragmentTjDsgzhBinding)bind(component, view, R.layout.fragment_tj_dsgzh);
  }
}
