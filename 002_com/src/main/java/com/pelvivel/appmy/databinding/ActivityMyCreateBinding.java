/*
 * Binds the activity_my_create layout to typed view references. The static inflate overloads
 * create the view tree and return a binding, while bind attaches to a view tree that already
 * exists. Each overload without a component argument forwards to its deprecated twin with
 * DataBindingUtil's default component. The twin hands the layout id to ViewDataBinding, which
 * builds the concrete subclass and fills the final fields through the protected constructor.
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
   * The concrete subclass calls this after it has located the views. The two views must come in
   * this parameter order, and the local field count is passed on to ViewDataBinding.
   */
  protected ActivityMyCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentItem0, ConstraintLayout top) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentItem0 = fragmentItem0;
    this.top = top;
  }

  @NonNull
  public static ActivityMyCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyCreateBinding>inflateInternal(inflater, R.layout.activity_my_create, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout params from a container and is not
    // attached to one.
    return ViewDataBinding.<ActivityMyCreateBinding>inflateInternal(inflater, R.layout.activity_my_create, null, false, component);
  }

  public static ActivityMyCreateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyCreateBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMyCreateBinding)bind(component, view, R.layout.activity_my_create);
  }
}
