/*
 * Gives typed access to the five named views of fragment_branch_dynamic_todolist: a
 * SmartRefreshLayout with its ClassicsHeader, an XRecyclerView, an EmptyViewNewNew and a
 * LinearLayout. The inflate overloads create the tree from the layout, and the bind overloads wrap
 * a tree that already exists. The convenience forms supply DataBindingUtil's default component and
 * defer to the deprecated Object-typed forms, which call into ViewDataBinding with the layout id.
 * The constructor stores the views a concrete subclass resolved, once, in final fields.
 */
package com.pelvivel.ezhibu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.ezhibu.R;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.pelvivel.libbase.widgets.XRecyclerView;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentBranchDynamicTodolistBinding extends ViewDataBinding {
  @NonNull
  public final EmptyViewNewNew baserecycleviewEmptyview2;

  @NonNull
  public final LinearLayout baserecycleviewLlRefresh1;

  @NonNull
  public final XRecyclerView baserecycleviewRecyclerView1;

  @NonNull
  public final SmartRefreshLayout baserecycleviewRefreshLayout1;

  @NonNull
  public final ClassicsHeader baserecycleviewSmartHeader1;

  /**
   * The suffixes 1 and 2 in the parameter names come from the layout ids. Each argument is
   * assigned by position, so a subclass must pass the views in exactly this order.
   */
  protected FragmentBranchDynamicTodolistBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmptyViewNewNew baserecycleviewEmptyview2,
      LinearLayout baserecycleviewLlRefresh1, XRecyclerView baserecycleviewRecyclerView1,
      SmartRefreshLayout baserecycleviewRefreshLayout1,
      ClassicsHeader baserecycleviewSmartHeader1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baserecycleviewEmptyview2 = baserecycleviewEmptyview2;
    this.baserecycleviewLlRefresh1 = baserecycleviewLlRefresh1;
    this.baserecycleviewRecyclerView1 = baserecycleviewRecyclerView1;
    this.baserecycleviewRefreshLayout1 = baserecycleviewRefreshLayout1;
    this.baserecycleviewSmartHeader1 = baserecycleviewSmartHeader1;
  }

  @NonNull
  public static FragmentBranchDynamicTodolistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBranchDynamicTodolistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   */
  @Deprecated
  @NonNull
  public static FragmentBranchDynamicTodolistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding typed as this class. With attachToRoot false the tree comes back
    // detached, and root, if given, only supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_branch_dynamic_todolist, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   */
  @Deprecated
  @NonNull
  public static FragmentBranchDynamicTodolistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the call above with no parent and no attach, so the layout parameters written on the
    // layout's root are not applied here.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_branch_dynamic_todolist, null, false, component);
  }

  public static FragmentBranchDynamicTodolistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   */
  @Deprecated
  public static FragmentBranchDynamicTodolistBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to an existing tree. view should be the root inflated from
    // fragment_branch_dynamic_todolist for the cast to hold.
    return (FragmentBranchDynamicTodolistBinding)bind(component, view, R.layout.fragment_branch_dynamic_todolist);
  }
}
