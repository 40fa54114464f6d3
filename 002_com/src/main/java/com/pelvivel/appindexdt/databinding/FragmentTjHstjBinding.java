/*
 * Holds typed handles to three views of the fragment_tj_hstj layout and offers static ways to get
 * them. Inflate overloads end in ViewDataBinding.inflateInternal and bind overloads end in
 * ViewDataBinding.bind, each with R.layout.fragment_tj_hstj. The concrete instance comes from the
 * data binding library, not a direct constructor call. The three fields are final and assigned
 * once in the constructor.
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

import com.pelvivel.appcommon.widget.title.TitleView;
import com.pelvivel.appindexdt.R;

/**
 * View handles for R.layout.fragment_tj_hstj, as HstjFragment reads them: llHstj, recyclerView, titleView.
 */
public abstract class FragmentTjHstjBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llHstj;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleView titleView;

  /**
   * Views arrive already located under _root; _localFieldCount tells the base class how many
   * observable fields to track.
   */
  protected FragmentTjHstjBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llHstj, RecyclerView recyclerView, TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llHstj = llHstj;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  /**
   * Supplies the default binding component; when attachToRoot is false, root only lends layout
   * parameters and the view stays detached.
   */
  @NonNull
  public static FragmentTjHstjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTjHstjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTjHstjBinding>inflateInternal(inflater, R.layout.fragment_tj_hstj, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no container layout parameters until it is attached
   * by a caller.
   */
  @NonNull
  public static FragmentTjHstjBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTjHstjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTjHstjBinding>inflateInternal(inflater, R.layout.fragment_tj_hstj, null, false, component);
  }

  /**
   * Wraps a view that already holds this layout, using the default component, without inflating
   * anything.
   */
  public static FragmentTjHstjBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTjHstjBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_tj_hstj, or the cast fails.
    return (FragmentTjHstjBinding)bind(component, view, R.layout.fragment_tj_hstj);
  }
}
