/*
 * Binds the activity_dwgk layout to typed fields for a frame container, an FSNavBar and a top
 * constraint layout. The inflate overloads without a component, and bind(View), forward
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that accept one. Those
 * overloads call ViewDataBinding with the layout id. Views reach the fields only through the
 * protected constructor, which a concrete subclass calls.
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

import com.pelvivel.appcommon.widget.navbar.FSNavBar;
import com.pelvivel.appindexdt.R;

public abstract class ActivityDwgkBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentItem0;

  /**
   * Navigation bar view from the layout, final and assigned once in the constructor.
   */
  @NonNull
  public final FSNavBar title;

  @NonNull
  public final ConstraintLayout top;

  protected ActivityDwgkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentItem0, FSNavBar title, ConstraintLayout top) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentItem0 = fragmentItem0;
    this.title = title;
    this.top = top;
  }

  @NonNull
  public static ActivityDwgkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDwgkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDwgkBinding>inflateInternal(inflater, R.layout.activity_dwgk, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDwgkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDwgkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root view is returned detached and
    // without parent layout parameters.
    return ViewDataBinding.<ActivityDwgkBinding>inflateInternal(inflater, R.layout.activity_dwgk, null, false, component);
  }

  public static ActivityDwgkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDwgkBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from activity_dwgk, and wraps that tree instead of inflating a new
    // one.
    return (ActivityDwgkBinding)bind(component, view, R.layout.activity_dwgk);
  }
}
