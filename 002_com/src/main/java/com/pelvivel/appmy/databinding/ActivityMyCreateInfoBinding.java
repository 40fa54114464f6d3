/*
 * Gives typed access to the two views of the activity_my_create_info layout: an EmptyViewNewNew
 * and a frame container. Callers either inflate a new tree through the inflate overloads or wrap
 * an existing one with bind. Both routes end in ViewDataBinding's static helpers with the
 * activity_my_create_info layout id, and the overloads without a component argument supply
 * DataBindingUtil's default one.
 */
package com.pelvivel.appmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appmy.R;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;

public abstract class ActivityMyCreateInfoBinding extends ViewDataBinding {
  @NonNull
  public final EmptyViewNewNew emptyView;

  @NonNull
  public final FrameLayout fragmentItem0;

  /**
   * The subclass passes the views it found in the tree. emptyView and fragmentItem0 are stored as
   * final fields and keep the same references for the life of the binding.
   */
  protected ActivityMyCreateInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyViewNewNew emptyView, FrameLayout fragmentItem0) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.fragmentItem0 = fragmentItem0;
  }

  @NonNull
  public static ActivityMyCreateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyCreateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root. When it is false, root only
    // supplies layout params for the returned view.
    return ViewDataBinding.<ActivityMyCreateInfoBinding>inflateInternal(inflater, R.layout.activity_my_create_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyCreateInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyCreateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyCreateInfoBinding>inflateInternal(inflater, R.layout.activity_my_create_info, null, false, component);
  }

  public static ActivityMyCreateInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyCreateInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMyCreateInfoBinding)bind(component, view, R.layout.activity_my_create_info);
  }
}
