/*
 * Gives typed access to the views of activity_dt_library_hot_recommand_: a title bar, a top
 * ConstraintLayout and a FrameLayout fragment container, as final non-null fields. The inflate
 * overloads create the layout and its binding together, and bind wraps a view already inflated
 * from it. Overloads without a component use DataBindingUtil's default component. Every method
 * names the layout with its trailing underscore, so renaming the layout means changing each
 * reference.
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

public abstract class ActivityDtLibraryHotRecommandBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentItem0;

  @NonNull
  public final FSNavBar titleView;

  @NonNull
  public final ConstraintLayout top;

  /**
   * The three views are fixed at construction and never reassigned.
   */
  protected ActivityDtLibraryHotRecommandBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout fragmentItem0, FSNavBar titleView, ConstraintLayout top) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentItem0 = fragmentItem0;
    this.titleView = titleView;
    this.top = top;
  }

  /**
   * With attachToRoot true the new root is added to root; root may be null only when attachToRoot
   * is false.
   */
  @NonNull
  public static ActivityDtLibraryHotRecommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDtLibraryHotRecommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDtLibraryHotRecommandBinding>inflateInternal(inflater, R.layout.activity_dt_library_hot_recommand_, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDtLibraryHotRecommandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDtLibraryHotRecommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDtLibraryHotRecommandBinding>inflateInternal(inflater, R.layout.activity_dt_library_hot_recommand_, null, false, component);
  }

  /**
   * The view must be the root of an activity_dt_library_hot_recommand_ layout, because the result
   * is cast to this type.
   */
  public static ActivityDtLibraryHotRecommandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDtLibraryHotRecommandBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityDtLibraryHotRecommandBinding)bind(component, view, R.layout.activity_dt_library_hot_recommand_);
  }
}
