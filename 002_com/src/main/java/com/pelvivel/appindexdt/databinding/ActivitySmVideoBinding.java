/*
 * Exposes the single fragmentItem0 container of activity_sm_video and gives static factories for
 * the binding. The inflate overloads create the views from the layout, and the bind overloads wrap
 * an existing tree. Calls without a component fall back to DataBindingUtil's default component. A
 * subclass supplies the view through the protected constructor.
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

/**
 * View handles for R.layout.activity_sm_video, as SmVideoActivity's layout reads them: fragmentItem0.
 */
public abstract class ActivitySmVideoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentItem0;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, forwarded unchanged
   * to ViewDataBinding.
   */
  protected ActivitySmVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentItem0) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentItem0 = fragmentItem0;
  }

  @NonNull
  public static ActivitySmVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot has the usual inflater meaning: true adds the new tree to root, and false only
    // borrows root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySmVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_sm_video and returns the binding bound to its
    // root.
    return ViewDataBinding.<ActivitySmVideoBinding>inflateInternal(inflater, R.layout.activity_sm_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySmVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToRoot false, so the returned root is not yet in any
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySmVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySmVideoBinding>inflateInternal(inflater, R.layout.activity_sm_video, null, false, component);
  }

  public static ActivitySmVideoBinding bind(@NonNull View view) {
    // For a tree inflated some other way; delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySmVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_sm_video, or the cast fails.
    return (ActivitySmVideoBinding)bind(component, view, R.layout.activity_sm_video);
  }
}
