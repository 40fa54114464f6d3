/*
 * Gives typed, non-null access to the EmptyViewNewNew and FrameLayout of the
 * activity_my_create_info layout. Bindings are created either by inflating that layout or by
 * binding an existing view. Overloads lacking a component argument substitute DataBindingUtil's
 * default component and delegate to the full overload, which passes this layout's id to
 * ViewDataBinding.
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
   * The concrete subclass casts the views out of the inflated tree and passes them here; this
   * constructor only keeps them.
   */
  protected ActivityMyCreateInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyViewNewNew emptyView, FrameLayout fragmentItem0) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.fragmentItem0 = fragmentItem0;
  }

  @NonNull
  public static ActivityMyCreateInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyCreateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root detached.
    return ViewDataBinding.<ActivityMyCreateInfoBinding>inflateInternal(inflater, R.layout.activity_my_create_info, null, false, component);
  }

  @NonNull
  public static ActivityMyCreateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyCreateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Forwards the caller's parent and attach flag unchanged, so with attachToRoot true the
    // inflated tree is added to root.
    return ViewDataBinding.<ActivityMyCreateInfoBinding>inflateInternal(inflater, R.layout.activity_my_create_info, root, attachToRoot, component);
  }

  public static ActivityMyCreateInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyCreateInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Casting the base result assumes the view came from activity_my_create_info.
    return (ActivityMyCreateInfoBinding)bind(component, view, R.layout.activity_my_create_info);
  }
}
