/*
 * Gives typed access to five views of the fragment_tj_news_breakfast layout: a ConstraintLayout, a
 * LinearLayout and three TextViews. It also provides static factories that inflate the layout or
 * wrap a root already inflated from it. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with the layout id. The bind overloads end in the superclass
 * lookup with that id. The data binding library decides which concrete subclass is returned.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appindexdt.R;

/**
 * View handles for R.layout.fragment_tj_news_breakfast, as NewsBreakfastFragment reads them: clitem, llXwzcc, tvDay, tvWeek, tvYear.
 */
public abstract class FragmentTjNewsBreakfastBinding extends ViewDataBinding {
  /**
   * The five view fields are final and set only by the constructor. Each is non-null only while
   * the layout keeps a view with the id the subclass maps to it, since a missing id gives a null
   * slot.
   */
  @NonNull
  public final ConstraintLayout clitem;

  @NonNull
  public final LinearLayout llXwzcc;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final TextView tvYear;

  /**
   * Receives the five views in the order the subclass casts them from slots 1 to 5.
   * _localFieldCount is 0 because nothing observable is watched.
   */
  protected FragmentTjNewsBreakfastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clitem, LinearLayout llXwzcc, TextView tvDay, TextView tvWeek, TextView tvYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clitem = clitem;
    this.llXwzcc = llXwzcc;
    this.tvDay = tvDay;
    this.tvWeek = tvWeek;
    this.tvYear = tvYear;
  }

  /**
   * Uses DataBindingUtil's default component, which is null unless one was set.
   */
  @NonNull
  public static FragmentTjNewsBreakfastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTjNewsBreakfastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTjNewsBreakfastBinding>inflateInternal(inflater, R.layout.fragment_tj_news_breakfast, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false. The root receives no container layout params
   * and is not attached, so the caller must place it into a hierarchy.
   */
  @NonNull
  public static FragmentTjNewsBreakfastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTjNewsBreakfastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTjNewsBreakfastBinding>inflateInternal(inflater, R.layout.fragment_tj_news_breakfast, null, false, component);
  }

  /**
   * Wraps a root inflated from fragment_tj_news_breakfast elsewhere, without inflating it again.
   */
  public static FragmentTjNewsBreakfastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTjNewsBreakfastBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_tj_news_breakfast, or the cast fails.
    return (FragmentTjNewsBreakfastBinding)bind(component, view, R.layout.fragment_tj_news_breakfast);
  }
}
