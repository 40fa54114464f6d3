/*
 * Declares the typed view fields for the activity_branch_member layout: an EmptyViewNewNew, an
 * FSNavBar, a LinearLayout named parent, an XRecyclerView, a TitleView and a top ConstraintLayout.
 * ActivityBranchMemberBindingImpl in this package subclasses it, locates those views by id and
 * passes them to the protected constructor. Static inflate overloads build the layout and bind
 * attaches to an existing tree. Both send the layout id and a component through ViewDataBinding,
 * using DataBindingUtil's default component unless a deprecated overload receives one.
 */
package com.pelvivel.ezhibu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appcommon.widget.navbar.FSNavBar;
import com.pelvivel.appcommon.widget.title.TitleView;
import com.pelvivel.ezhibu.R;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.pelvivel.libbase.widgets.XRecyclerView;

public abstract class ActivityBranchMemberBinding extends ViewDataBinding {
  @NonNull
  public final EmptyViewNewNew emptyView;

  @NonNull
  public final FSNavBar navBar;

  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final XRecyclerView recyclerView;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final ConstraintLayout top;

  /**
   * The parameter order must match the order the subclass passes its cast bindings array entries.
   * A swap between two views of the same type would compile and then wire the wrong view.
   */
  protected ActivityBranchMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyViewNewNew emptyView, FSNavBar navBar, LinearLayout parent, XRecyclerView recyclerView,
      TitleView titleView, ConstraintLayout top) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.navBar = navBar;
    this.parent = parent;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.top = top;
  }

  @NonNull
  public static ActivityBranchMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true, the inflated layout is added to root. Either way the binding is
    // returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBranchMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBranchMemberBinding>inflateInternal(inflater, R.layout.activity_branch_member, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBranchMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBranchMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent gives the root view no layout parameters from a container.
    return ViewDataBinding.<ActivityBranchMemberBinding>inflateInternal(inflater, R.layout.activity_branch_member, null, false, component);
  }

  public static ActivityBranchMemberBinding bind(@NonNull View view) {
    // Uses the default component, which may be null when none has been set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBranchMemberBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_branch_member layout, because the layout
    // id decides which binding class handles it.
    return (ActivityBranchMemberBinding)bind(component, view, R.layout.activity_branch_member);
  }
}
