/*
 * Exposes the LinearLayout and RecyclerView of fragment_tj_dtrm as final typed fields, plus static
 * inflate and bind factories. The component-free overloads pass
 * DataBindingUtil.getDefaultComponent() to the deprecated variants, whose library call creates the
 * concrete subclass. That subclass hands the two views to the protected constructor, llDtrm first
 * and then recyclerView.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.appindexdt.R;

/**
 * View handles for R.layout.fragment_tj_dtrm, as DtrmFragment reads them: llDtrm, recyclerView.
 */
public abstract class FragmentTjDtrmBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llDtrm;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Argument order must match the subclass's call: slot 1 is llDtrm and slot 2 is recyclerView.
   */
  protected FragmentTjDtrmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llDtrm, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDtrm = llDtrm;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentTjDtrmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTjDtrmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and binds in one step, so both fields are set on return.
    return ViewDataBinding.<FragmentTjDtrmBinding>inflateInternal(inflater, R.layout.fragment_tj_dtrm, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTjDtrmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTjDtrmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Produces a detached tree, so the caller attaches getRoot().
    return ViewDataBinding.<FragmentTjDtrmBinding>inflateInternal(inflater, R.layout.fragment_tj_dtrm, null, false, component);
  }

  public static FragmentTjDtrmBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTjDtrmBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_tj_dtrm, or the cast fails.
    return (FragmentTjDtrmBinding)bind(component, view, R.layout.fragment_tj_dtrm);
  }
}
