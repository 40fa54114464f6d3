/*
 * Gives the headline list screen a typed handle on its layout. Each inflate or bind variant ends
 * in ViewDataBinding with R.layout.activity_headline_list, and the implementation registered for
 * that layout fills fragmentItem0. The short overloads supply DataBindingUtil's default component;
 * the deprecated ones take it as an argument.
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
 * Binding for R.layout.activity_headline_list, the headline list screen: fragmentItem0 holds the
 * list fragment.
 */
public abstract class ActivityHeadlineListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentItem0;

  /**
   * _localFieldCount is how many observable fields the subclass tracks, and the implementation
   * passes 0.
   */
  protected ActivityHeadlineListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentItem0) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentItem0 = fragmentItem0;
  }

  @NonNull
  public static ActivityHeadlineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHeadlineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHeadlineListBinding>inflateInternal(inflater, R.layout.activity_headline_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHeadlineListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHeadlineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false. The root's layout params are therefore not
    // resolved against a parent, and the caller must add getRoot() to a container itself.
    return ViewDataBinding.<ActivityHeadlineListBinding>inflateInternal(inflater, R.layout.activity_headline_list, null, false, component);
  }

  @NonNull
  public static ActivityHeadlineListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHeadlineListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from activity_headline_list, since the binding looked up
    // for that layout id is cast to this type.
    return (ActivityHeadlineListBinding)bind(component, view, R.layout.activity_headline_list);
  }
}
