/*
 * Gives typed access to the views of the activity_dtlibrary_more layout. Each inflate and bind
 * overload ends in a ViewDataBinding helper that receives that layout id and a binding component.
 * The overloads that take no component pass DataBindingUtil.getDefaultComponent() on to the
 * deprecated ones that do. A concrete subclass supplies the views through the protected
 * constructor.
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

public abstract class ActivityDtlibraryMoreBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor, so it refers to the same view for as long as the
   * binding exists.
   */
  @NonNull
  public final FrameLayout fragmentItem0;

  @NonNull
  public final ConstraintLayout top;

  /**
   * The base class receives the component, root and local field count before the view fields are
   * assigned.
   */
  protected ActivityDtlibraryMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentItem0, ConstraintLayout top) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentItem0 = fragmentItem0;
    this.top = top;
  }

  @NonNull
  public static ActivityDtlibraryMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDtlibraryMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, and the caller must add
    // the returned root view itself.
    return ViewDataBinding.<ActivityDtlibraryMoreBinding>inflateInternal(inflater, R.layout.activity_dtlibrary_more, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDtlibraryMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDtlibraryMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDtlibraryMoreBinding>inflateInternal(inflater, R.layout.activity_dtlibrary_more, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_dtlibrary_more instead of creating new views.
   */
  public static ActivityDtlibraryMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDtlibraryMoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDtlibraryMoreBinding)bind(component, view, R.layout.activity_dtlibrary_more);
  }
}
