/*
 * Gives typed access to four views of the fragment_tj_lygwy layout and offers static factories
 * that either inflate that layout or wrap a root that is already inflated. Each inflate overload
 * ends in ViewDataBinding.inflateInternal with the layout id. Each bind overload ends in the
 * superclass lookup keyed by the same id. The data binding library, not this class, picks the
 * concrete subclass that comes back, so callers only ever hold this abstract type.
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
 * View handles for R.layout.fragment_tj_lygwy, as LygwyFragment reads them: ivCover, llLygwy, recyclerView, titleView.
 */
public abstract class FragmentTjLygwyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout llLygwy;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleView titleView;

  /**
   * Receives views the subclass has already found by id. _localFieldCount is the number of
   * observable fields the binding watches, and the subclass passes 0.
   */
  protected FragmentTjLygwyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover, LinearLayout llLygwy, RecyclerView recyclerView, TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.llLygwy = llLygwy;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  /**
   * Uses the default binding component, which is null until one has been set through
   * DataBindingUtil.
   */
  @NonNull
  public static FragmentTjLygwyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTjLygwyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTjLygwyBinding>inflateInternal(inflater, R.layout.fragment_tj_lygwy, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false. The root gets no layout params from a
   * container and is not added to any hierarchy, so the caller must attach it.
   */
  @NonNull
  public static FragmentTjLygwyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTjLygwyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTjLygwyBinding>inflateInternal(inflater, R.layout.fragment_tj_lygwy, null, false, component);
  }

  /**
   * Wraps a root view inflated elsewhere instead of inflating the layout again.
   */
  public static FragmentTjLygwyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTjLygwyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_tj_lygwy, or the cast fails.
    return (FragmentTjLygwyBinding)bind(component, view, R.layout.fragment_tj_lygwy);
  }
}
