/*
 * Exposes four views of fragment_tj_dwlm, among them a TitleView and a RecyclerView, as final
 * typed fields, with static inflate and bind factories. Overloads without a component argument
 * fill in DataBindingUtil.getDefaultComponent() and delegate to the deprecated variants. There the
 * data binding library creates the concrete subclass, which passes the located views to the
 * protected constructor in the order llDwlm, recyclerView, title, tvDwlm.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.appcommon.widget.title.TitleView;
import com.pelvivel.appindexdt.R;

/**
 * View handles for R.layout.fragment_tj_dwlm, as DwlmFragment reads them: llDwlm, recyclerView, title, tvDwlm.
 */
public abstract class FragmentTjDwlmBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llDwlm;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView tvDwlm;

  /**
   * 0 local fields, because the layout declares nothing observable for the binding to watch.
   */
  protected FragmentTjDwlmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llDwlm, RecyclerView recyclerView, TitleView title, TextView tvDwlm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDwlm = llDwlm;
    this.recyclerView = recyclerView;
    this.title = title;
    this.tvDwlm = tvDwlm;
  }

  @NonNull
  public static FragmentTjDwlmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root immediately; a non-null root also supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTjDwlmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTjDwlmBinding>inflateInternal(inflater, R.layout.fragment_tj_dwlm, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTjDwlmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTjDwlmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the tree comes back detached and its top-level layout params are not
    // resolved against one.
    return ViewDataBinding.<FragmentTjDwlmBinding>inflateInternal(inflater, R.layout.fragment_tj_dwlm, null, false, component);
  }

  public static FragmentTjDwlmBinding bind(@NonNull View view) {
    // Wraps an existing view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTjDwlmBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_tj_dwlm, or the cast fails.
    return (FragmentTjDwlmBinding)bind(component, view, R.layout.fragment_tj_dwlm);
  }
}
