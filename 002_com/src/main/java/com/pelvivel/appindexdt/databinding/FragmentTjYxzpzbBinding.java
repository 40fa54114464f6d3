/*
 * Exposes the four id-bearing views of fragment_tj_yxzpzb (an image, a container, a list and a
 * title bar) as final fields, set once by the protected constructor that the concrete subclass
 * calls. Callers get an instance from the static inflate overloads, which inflate the layout, or
 * from bind, which wraps a view already inflated from it. The overloads without a component
 * forward DataBindingUtil's default component to the deprecated variants that call into
 * ViewDataBinding.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.appcommon.widget.title.TitleView;
import com.pelvivel.appindexdt.R;

/**
 * View handles for R.layout.fragment_tj_yxzpzb, as YxzpzbFragment reads them: ivyxzpzb, llYxzpzb, recyclerView, title.
 */
public abstract class FragmentTjYxzpzbBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivyxzpzb;

  @NonNull
  public final LinearLayout llYxzpzb;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleView title;

  /**
   * _localFieldCount is the number of observable fields the binding tracks;
   * FragmentTjYxzpzbBindingImpl passes 0.
   */
  protected FragmentTjYxzpzbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivyxzpzb, LinearLayout llYxzpzb, RecyclerView recyclerView, TitleView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivyxzpzb = ivyxzpzb;
    this.llYxzpzb = llYxzpzb;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @NonNull
  public static FragmentTjYxzpzbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTjYxzpzbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root at once; false only borrows root's layout
    // parameters.
    return ViewDataBinding.<FragmentTjYxzpzbBinding>inflateInternal(inflater, R.layout.fragment_tj_yxzpzb, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTjYxzpzbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTjYxzpzbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false drops the root's layout_ attributes, so the caller
    // must attach the view with its own parameters.
    return ViewDataBinding.<FragmentTjYxzpzbBinding>inflateInternal(inflater, R.layout.fragment_tj_yxzpzb, null, false, component);
  }

  public static FragmentTjYxzpzbBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTjYxzpzbBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_tj_yxzpzb, or the cast fails.
    return (FragmentTjYxzpzbBinding)bind(component, view, R.layout.fragment_tj_yxzpzb);
  }
}
