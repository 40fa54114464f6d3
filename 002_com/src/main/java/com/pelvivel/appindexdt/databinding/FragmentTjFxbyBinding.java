/*
 * Declares typed handles to four views of the fragment_tj_fxby layout, plus static ways to get an
 * instance. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_tj_fxby. Every bind overload ends in ViewDataBinding.bind with the same layout
 * id, so callers never construct the object directly; the data binding library picks the concrete
 * class. The view fields are final and assigned once in the constructor, so they keep pointing at
 * the same views for the life of the binding.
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
 * View handles for R.layout.fragment_tj_fxby, as FxbyFragment reads them: ivFxby, llFxby, recyclerView, title.
 */
public abstract class FragmentTjFxbyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFxby;

  @NonNull
  public final LinearLayout llFxby;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleView title;

  /**
   * Subclasses pass in views already located under _root; _localFieldCount tells the base class
   * how many observable fields it must track.
   */
  protected FragmentTjFxbyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFxby, LinearLayout llFxby, RecyclerView recyclerView, TitleView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFxby = ivFxby;
    this.llFxby = llFxby;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  /**
   * Uses the default binding component; with attachToRoot false, root only supplies layout
   * parameters and the inflated view is not added to it.
   */
  @NonNull
  public static FragmentTjFxbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTjFxbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTjFxbyBinding>inflateInternal(inflater, R.layout.fragment_tj_fxby, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root view gets no layout parameters from a
   * container until a caller adds it somewhere.
   */
  @NonNull
  public static FragmentTjFxbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTjFxbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTjFxbyBinding>inflateInternal(inflater, R.layout.fragment_tj_fxby, null, false, component);
  }

  /**
   * For a view that already holds this layout, such as one inflated elsewhere; no new inflation
   * happens.
   */
  public static FragmentTjFxbyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTjFxbyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_tj_fxby, or the cast fails.
    return (FragmentTjFxbyBinding)bind(component, view, R.layout.fragment_tj_fxby);
  }
}
