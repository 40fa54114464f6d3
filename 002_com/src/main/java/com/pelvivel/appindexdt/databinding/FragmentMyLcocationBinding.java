/*
 * Holds typed references to the views of the fragment_my_lcocation layout and offers static
 * factories that either inflate that layout or attach to a view that already exists. Each factory
 * without a component argument fetches DataBindingUtil's default component and forwards to the
 * overload that takes one. That overload hands the layout id to ViewDataBinding, which returns the
 * instance whose constructor received the located views.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appindexdt.R;
import com.lihang.ShadowLayout;

public abstract class FragmentMyLcocationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMyLocation;

  @NonNull
  public final ShadowLayout shdSwitch;

  @NonNull
  public final TextView tvMyLocation;

  @NonNull
  public final TextView tvMyLocationLabel;

  /**
   * Called from a subclass once the views are located; the fields are final, so each reference is
   * fixed for the binding's lifetime.
   */
  protected FragmentMyLcocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMyLocation, ShadowLayout shdSwitch, TextView tvMyLocation,
      TextView tvMyLocationLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMyLocation = ivMyLocation;
    this.shdSwitch = shdSwitch;
    this.tvMyLocation = tvMyLocation;
    this.tvMyLocationLabel = tvMyLocationLabel;
  }

  @NonNull
  public static FragmentMyLcocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent may return null when no default was set, and the four-argument overload
    // accepts a null component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyLcocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentMyLcocationBinding>inflateInternal(inflater, R.layout.fragment_my_lcocation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyLcocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyLcocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyLcocationBinding>inflateInternal(inflater, R.layout.fragment_my_lcocation, null, false, component);
  }

  public static FragmentMyLcocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyLcocationBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMyLcocationBinding)bind(component, view, R.layout.fragment_my_lcocation);
  }
}
