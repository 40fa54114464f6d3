/*
 * Wraps the activity_branch_activity layout in a typed holder that exposes its frame container,
 * FSNavBar and top ConstraintLayout as final fields. There are two ways in: inflate the layout
 * with one of the static inflate overloads, or attach to a view that is already inflated with
 * bind. The short overloads pass DataBindingUtil's default component to the deprecated overloads
 * that take a component explicitly. Every path ends in ViewDataBinding, which creates the concrete
 * subclass and hands the located views to the protected constructor.
 */
package com.pelvivel.ezhibu.databinding;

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
import com.pelvivel.ezhibu.R;

public abstract class ActivityBranchActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout framelayoutItem0;

  @NonNull
  public final FSNavBar navBar;

  @NonNull
  public final ConstraintLayout top;

  /**
   * The views arrive here already found and cast by the concrete subclass. The local field count
   * goes unchanged to ViewDataBinding, which uses it to track observable fields.
   */
  protected ActivityBranchActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout framelayoutItem0, FSNavBar navBar,
      ConstraintLayout top) {
    super(_bindingComponent, _root, _localFieldCount);
    this.framelayoutItem0 = framelayoutItem0;
    this.navBar = navBar;
    this.top = top;
  }

  @NonNull
  public static ActivityBranchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters, and the returned root view
    // is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBranchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBranchActivityBinding>inflateInternal(inflater, R.layout.activity_branch_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBranchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBranchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBranchActivityBinding>inflateInternal(inflater, R.layout.activity_branch_activity, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_branch_activity layout, because that layout
   * id decides which binding class is built.
   */
  public static ActivityBranchActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBranchActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBranchActivityBinding)bind(component, view, R.layout.activity_branch_activity);
  }
}
