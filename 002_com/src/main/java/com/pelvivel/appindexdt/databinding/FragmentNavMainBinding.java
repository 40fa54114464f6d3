/*
 * Binds fragment_nav_main, exposing nine FrameLayout containers, fragmentItem0 through
 * fragmentItem8, and a SmartRefreshLayout held as smarkLayout. The fields are filled once through
 * the protected constructor. Callers create instances with the static inflate methods or attach to
 * an existing view with bind. Each overload without a component supplies DataBindingUtil's default
 * component and forwards to the overload that takes one, so only three methods reach
 * ViewDataBinding.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appindexdt.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentNavMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentItem0;

  @NonNull
  public final FrameLayout fragmentItem1;

  @NonNull
  public final FrameLayout fragmentItem2;

  @NonNull
  public final FrameLayout fragmentItem3;

  @NonNull
  public final FrameLayout fragmentItem4;

  @NonNull
  public final FrameLayout fragmentItem5;

  @NonNull
  public final FrameLayout fragmentItem6;

  @NonNull
  public final FrameLayout fragmentItem7;

  @NonNull
  public final FrameLayout fragmentItem8;

  @NonNull
  public final SmartRefreshLayout smarkLayout;

  /**
   * Takes the ten views by position: the nine FrameLayouts in index order, then the refresh
   * layout. Swapping two arguments would silently attach the wrong container to a field.
   */
  protected FragmentNavMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentItem0, FrameLayout fragmentItem1, FrameLayout fragmentItem2,
      FrameLayout fragmentItem3, FrameLayout fragmentItem4, FrameLayout fragmentItem5,
      FrameLayout fragmentItem6, FrameLayout fragmentItem7, FrameLayout fragmentItem8,
      SmartRefreshLayout smarkLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentItem0 = fragmentItem0;
    this.fragmentItem1 = fragmentItem1;
    this.fragmentItem2 = fragmentItem2;
    this.fragmentItem3 = fragmentItem3;
    this.fragmentItem4 = fragmentItem4;
    this.fragmentItem5 = fragmentItem5;
    this.fragmentItem6 = fragmentItem6;
    this.fragmentItem7 = fragmentItem7;
    this.fragmentItem8 = fragmentItem8;
    this.smarkLayout = smarkLayout;
  }

  @NonNull
  public static FragmentNavMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNavMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Only this overload, the two-argument inflate below and the two-argument bind pass
    // R.layout.fragment_nav_main to the library; the others delegate to them.
    return ViewDataBinding.<FragmentNavMainBinding>inflateInternal(inflater, R.layout.fragment_nav_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNavMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNavMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as inflating with a null root and attachToRoot false, so no parent layout parameters
    // are applied.
    return ViewDataBinding.<FragmentNavMainBinding>inflateInternal(inflater, R.layout.fragment_nav_main, null, false, component);
  }

  public static FragmentNavMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNavMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for view through the library; the cast assumes the layout id matches this
    // class.
    return (FragmentNavMainBinding)bind(component, view, R.layout.fragment_nav_main);
  }
}
