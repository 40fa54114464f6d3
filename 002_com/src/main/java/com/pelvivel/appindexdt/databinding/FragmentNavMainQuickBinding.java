/*
 * Declares the four view fields of fragment_nav_main_quick and the static entry points that
 * produce a binding for it. The inflate overloads that take a component delegate to
 * ViewDataBinding.inflateInternal with the layout id. The overloads without one pass
 * DataBindingUtil's default component, and the bind pair works the same way through the base bind
 * method. Fields are final and set once by the FragmentNavMainQuickBindingImpl constructor.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appindexdt.R;

/**
 * View handles for R.layout.fragment_nav_main_quick, as NavMainQuickFragment reads them: llGwy, rlDtdkt, rlSxhd, tvGbwlxy.
 */
public abstract class FragmentNavMainQuickBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llGwy;

  @NonNull
  public final RelativeLayout rlDtdkt;

  @NonNull
  public final RelativeLayout rlSxhd;

  @NonNull
  public final TextView tvGbwlxy;

  /**
   * _localFieldCount goes straight to ViewDataBinding; FragmentNavMainQuickBindingImpl passes 0.
   */
  protected FragmentNavMainQuickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llGwy, RelativeLayout rlDtdkt, RelativeLayout rlSxhd, TextView tvGbwlxy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llGwy = llGwy;
    this.rlDtdkt = rlDtdkt;
    this.rlSxhd = rlSxhd;
    this.tvGbwlxy = tvGbwlxy;
  }

  @NonNull
  public static FragmentNavMainQuickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root. With a null root the view stays
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNavMainQuickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNavMainQuickBinding>inflateInternal(inflater, R.layout.fragment_nav_main_quick, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNavMainQuickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNavMainQuickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned root is unattached and gets no
    // layout params from a parent.
    return ViewDataBinding.<FragmentNavMainQuickBinding>inflateInternal(inflater, R.layout.fragment_nav_main_quick, null, false, component);
  }

  public static FragmentNavMainQuickBinding bind(@NonNull View view) {
    // The default component may be null when none was set, which the component overload accepts.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNavMainQuickBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_nav_main_quick, or the cast fails.
    return (FragmentNavMainQuickBinding)bind(component, view, R.layout.fragment_nav_main_quick);
  }
}
