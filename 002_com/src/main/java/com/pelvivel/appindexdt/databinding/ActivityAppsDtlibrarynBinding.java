/*
 * Gives typed access to the views of activity_apps_dtlibraryn: a title bar and one FrameLayout
 * fragment container, exposed as final non-null fields. The inflate overloads create the layout
 * and its binding together, and bind wraps a view already inflated from that layout. Overloads
 * without a component use DataBindingUtil's default component, and a concrete subclass supplies
 * the field values.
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

import com.pelvivel.appcommon.widget.navbar.FSNavBar;
import com.pelvivel.appindexdt.R;

public abstract class ActivityAppsDtlibrarynBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentItem0;

  @NonNull
  public final FSNavBar titleBar;

  /**
   * Both views are fixed at construction and never reassigned.
   */
  protected ActivityAppsDtlibrarynBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout fragmentItem0, FSNavBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentItem0 = fragmentItem0;
    this.titleBar = titleBar;
  }

  /**
   * With attachToRoot true the new root is added to root; root may be null only when attachToRoot
   * is false.
   */
  @NonNull
  public static ActivityAppsDtlibrarynBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppsDtlibrarynBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAppsDtlibrarynBinding>inflateInternal(inflater, R.layout.activity_apps_dtlibraryn, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root view
   * itself.
   */
  @NonNull
  public static ActivityAppsDtlibrarynBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppsDtlibrarynBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAppsDtlibrarynBinding>inflateInternal(inflater, R.layout.activity_apps_dtlibraryn, null, false, component);
  }

  /**
   * The view must be the root of an activity_apps_dtlibraryn layout, because the result is cast to
   * this type.
   */
  public static ActivityAppsDtlibrarynBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppsDtlibrarynBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAppsDtlibrarynBinding)bind(component, view, R.layout.activity_apps_dtlibraryn);
  }
}
