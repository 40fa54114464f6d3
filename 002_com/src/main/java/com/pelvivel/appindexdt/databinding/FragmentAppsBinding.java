/*
 * Binds the fragment_apps layout, exposing a constraint layout, a frame container and a TitleView
 * as final fields. The three-argument inflate, the one-argument inflate and bind(View) supply
 * DataBindingUtil.getDefaultComponent() to their deprecated counterparts. Those counterparts pass
 * the component and R.layout.fragment_apps to ViewDataBinding. A concrete subclass fills the
 * fields through the protected constructor.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appcommon.widget.title.TitleView;
import com.pelvivel.appindexdt.R;

public abstract class FragmentAppsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clApp;

  /**
   * Frame container from the layout; what it holds is left to the code that uses this binding.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final TitleView titleView;

  /**
   * The three view parameters have distinct declared types, so a swapped argument fails to compile
   * rather than binding the wrong view.
   */
  protected FragmentAppsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clApp, FrameLayout flContainer, TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clApp = clApp;
    this.flContainer = flContainer;
    this.titleView = titleView;
  }

  @NonNull
  public static FragmentAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAppsBinding>inflateInternal(inflater, R.layout.fragment_apps, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the returned root is detached and the caller
    // attaches it.
    return ViewDataBinding.<FragmentAppsBinding>inflateInternal(inflater, R.layout.fragment_apps, null, false, component);
  }

  public static FragmentAppsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAppsBinding)bind(component, view, R.layout.fragment_apps);
  }
}
