/*
 * Gives typed access to three views of the fragment_tj_special_column layout: a LinearLayout, a
 * TitleView and a TextView. It provides static factories that inflate the layout or wrap a root
 * inflated elsewhere. Each inflate overload ends in ViewDataBinding.inflateInternal with the
 * layout id, and each bind overload ends in the superclass lookup with that id. The data binding
 * library supplies the concrete subclass, so callers hold only this abstract type.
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

import com.pelvivel.appcommon.widget.title.TitleView;
import com.pelvivel.appindexdt.R;

/**
 * View handles for R.layout.fragment_tj_special_column, as SpecialColumFragment reads them: llZtzl, titleviewTeacher, tvZtjy.
 */
public abstract class FragmentTjSpecialColumnBinding extends ViewDataBinding {
  /**
   * The three view fields are final and assigned once in the constructor. Each is non-null only
   * while the layout keeps a view under the id mapped to it, since a missing id would pass null.
   */
  @NonNull
  public final LinearLayout llZtzl;

  @NonNull
  public final TitleView titleviewTeacher;

  @NonNull
  public final TextView tvZtjy;

  /**
   * Takes views the concrete subclass has already located by id. _localFieldCount is the number of
   * observable fields the binding watches.
   */
  protected FragmentTjSpecialColumnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llZtzl, TitleView titleviewTeacher, TextView tvZtjy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llZtzl = llZtzl;
    this.titleviewTeacher = titleviewTeacher;
    this.tvZtjy = tvZtjy;
  }

  /**
   * Uses the default component from DataBindingUtil, which is null until one is set.
   */
  @NonNull
  public static FragmentTjSpecialColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTjSpecialColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTjSpecialColumnBinding>inflateInternal(inflater, R.layout.fragment_tj_special_column, root, attachToRoot, component);
  }

  /**
   * Passes a null parent with attachToRoot false. The root is left detached and receives no
   * container layout params, so the caller must add it to a hierarchy.
   */
  @NonNull
  public static FragmentTjSpecialColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTjSpecialColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTjSpecialColumnBinding>inflateInternal(inflater, R.layout.fragment_tj_special_column, null, false, component);
  }

  /**
   * Wraps a root view already inflated from fragment_tj_special_column instead of inflating it
   * again.
   */
  public static FragmentTjSpecialColumnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates the lookup to the superclass with this layout's id.
   */
  @Deprecated
  public static FragmentTjSpecialColumnBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_tj_special_column, or the cast fails.
    return (FragmentTjSpecialColumnBinding)bind(component, view, R.layout.fragment_tj_special_column);
  }
}
