/*
 * Provides typed handles to a LinearLayout and a TextView in the fragment_tj_lorlevex layout, plus
 * static ways to obtain them. Each inflate overload reaches ViewDataBinding.inflateInternal and
 * each bind overload reaches ViewDataBinding.bind, both with R.layout.fragment_tj_lorlevex. The
 * library therefore chooses and builds the concrete class. Both fields are final and set once, so
 * they keep referring to the views of the root this binding was created for.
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

import com.pelvivel.appindexdt.R;

/**
 * View handles for R.layout.fragment_tj_lorlevex, as LorlevexFragment reads them: llGbwlx, tvGbwlxy.
 */
public abstract class FragmentTjLorlevexBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llGbwlx;

  @NonNull
  public final TextView tvGbwlxy;

  /**
   * Gets both views already found under _root; _localFieldCount is the count of observable fields
   * the base class tracks.
   */
  protected FragmentTjLorlevexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llGbwlx, TextView tvGbwlxy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llGbwlx = llGbwlx;
    this.tvGbwlxy = tvGbwlxy;
  }

  /**
   * Adds the default binding component; the view joins root only if attachToRoot is true,
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentTjLorlevexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTjLorlevexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTjLorlevexBinding>inflateInternal(inflater, R.layout.fragment_tj_lorlevex, root, attachToRoot, component);
  }

  /**
   * With no parent given, the root view has no container layout parameters until a caller adds it.
   */
  @NonNull
  public static FragmentTjLorlevexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTjLorlevexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTjLorlevexBinding>inflateInternal(inflater, R.layout.fragment_tj_lorlevex, null, false, component);
  }

  /**
   * Wraps a view already holding this layout, with the default component, instead of inflating a
   * new one.
   */
  public static FragmentTjLorlevexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTjLorlevexBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_tj_lorlevex, or the cast fails.
    return (FragmentTjLorlevexBinding)bind(component, view, R.layout.fragment_tj_lorlevex);
  }
}
