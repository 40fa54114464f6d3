/*
 * Exposes the frame container and the top constraint layout of the activity_wonderful_book layout
 * as final fields. Callers either inflate the layout or bind an existing root view. Both routes
 * pass R.layout.activity_wonderful_book and a binding component to ViewDataBinding, and the
 * component-free overloads fill in DataBindingUtil.getDefaultComponent(). A concrete subclass
 * hands the found views to the protected constructor.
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

import com.pelvivel.appindexdt.R;

public abstract class ActivityWonderfulBookBinding extends ViewDataBinding {
  /**
   * Frame container view from the layout, assigned once in the constructor.
   */
  @NonNull
  public final FrameLayout fragmentItem0;

  @NonNull
  public final ConstraintLayout top;

  protected ActivityWonderfulBookBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout fragmentItem0, ConstraintLayout top) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentItem0 = fragmentItem0;
    this.top = top;
  }

  @NonNull
  public static ActivityWonderfulBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWonderfulBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityWonderfulBookBinding>inflateInternal(inflater, R.layout.activity_wonderful_book, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWonderfulBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWonderfulBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root view comes back detached.
    return ViewDataBinding.<ActivityWonderfulBookBinding>inflateInternal(inflater, R.layout.activity_wonderful_book, null, false, component);
  }

  /**
   * Wraps an already inflated activity_wonderful_book root rather than creating new views.
   */
  public static ActivityWonderfulBookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWonderfulBookBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWonderfulBookBinding)bind(component, view, R.layout.activity_wonderful_book);
  }
}
