/*
 * Holds typed, non-null references to the FrameLayout and ConstraintLayout of the
 * activity_my_create layout. Its static factories either inflate that layout or bind to an already
 * inflated view. Each overload without a component argument fills in DataBindingUtil's default
 * component and forwards to the matching overload that takes one, which hands the layout id to
 * ViewDataBinding.
 */
package com.pelvivel.appmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appmy.R;

public abstract class ActivityMyCreateBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentItem0;

  @NonNull
  public final ConstraintLayout top;

  /**
   * Only stores the two view references after the base constructor runs; the concrete subclass
   * resolves and casts them from the inflated hierarchy.
   */
  protected ActivityMyCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentItem0, ConstraintLayout top) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentItem0 = fragmentItem0;
    this.top = top;
  }

  @NonNull
  public static ActivityMyCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the returned root is not added to any view
    // group.
    return ViewDataBinding.<ActivityMyCreateBinding>inflateInternal(inflater, R.layout.activity_my_create, null, false, component);
  }

  @NonNull
  public static ActivityMyCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyCreateBinding>inflateInternal(inflater, R.layout.activity_my_create, root, attachToRoot, component);
  }

  public static ActivityMyCreateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyCreateBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding for the given layout id, and the cast assumes the
    // view was inflated from activity_my_create.
    return (ActivityMyCreateBinding)bind(component, view, R.layout.activity_my_create);
  }
}
