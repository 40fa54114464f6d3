/*
 * Gives typed access to the six views of the fragment_nav_notice_main1 layout: two LinearLayouts,
 * two ImageViews and two RecyclerViews. The inflate and bind factories resolve a binding through
 * ViewDataBinding for R.layout.fragment_nav_notice_main1. The overloads without a component
 * argument delegate to the deprecated ones, passing DataBindingUtil's default component. A
 * concrete subclass locates the views and passes them to the protected constructor, which assigns
 * each final field once.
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

import com.pelvivel.appindexdt.R;

public abstract class FragmentNavNoticeMain1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDwgkMore;

  @NonNull
  public final ImageView ivTzgkMore;

  @NonNull
  public final LinearLayout llDwgk;

  @NonNull
  public final LinearLayout llTzgg;

  /**
   * A plain RecyclerView, so the caller must set a layout manager and an adapter before it shows
   * any rows; the same applies to rcyTzgg.
   */
  @NonNull
  public final RecyclerView rcyDwgk;

  @NonNull
  public final RecyclerView rcyTzgg;

  /**
   * Arguments run in alphabetical order of field name (ivDwgkMore, ivTzgkMore, llDwgk, llTzgg,
   * rcyDwgk, rcyTzgg), so swapping two views of the same type would compile but wire them wrongly.
   */
  protected FragmentNavNoticeMain1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDwgkMore, ImageView ivTzgkMore, LinearLayout llDwgk, LinearLayout llTzgg,
      RecyclerView rcyDwgk, RecyclerView rcyTzgg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDwgkMore = ivDwgkMore;
    this.ivTzgkMore = ivTzgkMore;
    this.llDwgk = llDwgk;
    this.llTzgg = llTzgg;
    this.rcyDwgk = rcyDwgk;
    this.rcyTzgg = rcyTzgg;
  }

  @NonNull
  public static FragmentNavNoticeMain1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNavNoticeMain1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<FragmentNavNoticeMain1Binding>inflateInternal(inflater, R.layout.fragment_nav_notice_main1, null, false, component);
  }

  @NonNull
  public static FragmentNavNoticeMain1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNavNoticeMain1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root as well as returned through
    // this binding.
    return ViewDataBinding.<FragmentNavNoticeMain1Binding>inflateInternal(inflater, R.layout.fragment_nav_notice_main1, root, attachToRoot, component);
  }

  public static FragmentNavNoticeMain1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNavNoticeMain1Binding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of this layout and casts the generic result to this binding type.
    return (FragmentNavNoticeMain1Binding)bind(component, view, R.layout.fragment_nav_notice_main1);
  }
}
