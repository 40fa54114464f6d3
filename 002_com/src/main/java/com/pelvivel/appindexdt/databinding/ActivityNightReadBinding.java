/*
 * Base binding for activity_night_read that holds the FrameLayout under fragment_item_0 as
 * fragmentItem0. The static inflate overloads inflate the layout through
 * ViewDataBinding.inflateInternal, either against a parent or with none, and bind wraps a view
 * already inflated from this layout. The overloads without a component argument pass
 * DataBindingUtil's default component, and the subclass passes the found view to the constructor.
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
 * View handles for R.layout.activity_night_read, as NightReadListActivity reads them: fragmentItem0.
 */
public abstract class ActivityNightReadBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentItem0;

  /**
   * Called by the implementation class with the view it found under fragment_item_0.
   */
  protected ActivityNightReadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentItem0) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentItem0 = fragmentItem0;
  }

  @NonNull
  public static ActivityNightReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNightReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNightReadBinding>inflateInternal(inflater, R.layout.activity_night_read, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNightReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNightReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the new root is not attached and gets no layout parameters from a container.
    return ViewDataBinding.<ActivityNightReadBinding>inflateInternal(inflater, R.layout.activity_night_read, null, false, component);
  }

  /**
   * Wraps an existing root view of this layout using the default component.
   */
  public static ActivityNightReadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNightReadBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_night_read, or the cast fails.
    return (ActivityNightReadBinding)bind(component, view, R.layout.activity_night_read);
  }
}
