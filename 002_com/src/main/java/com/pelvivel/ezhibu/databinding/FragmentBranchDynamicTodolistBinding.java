/*
 * Holds the views of the fragment_branch_dynamic_todolist layout: an EmptyViewNewNew, a
 * LinearLayout, an XRecyclerView, a SmartRefreshLayout and its ClassicsHeader. Fragment code can
 * reach the list, the empty view and the refresh controls through these fields instead of looking
 * up ids. Callers either inflate the layout through a static inflate overload or attach to an
 * existing view with bind. The short forms add DataBindingUtil's default component and forward to
 * the deprecated overloads, which pass this layout's id to ViewDataBinding. ViewDataBinding
 * creates the concrete subclass, which passes the found views to the protected constructor in the
 * declared order.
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

  /**
   * The refresh header sits in its own field, so callers can reach it without going through the
   * SmartRefreshLayout.
   */
  @NonNull
  public final ClassicsHeader baserecycleviewSmartHeader1;

  /**
   * Each argument is stored in the final field of the same name. The subclass must pass the views
   * in this order.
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
    // Delegates with the default component. When attachToRoot is false, root only shapes the
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBranchDynamicTodolistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is the only thing that ties this binding to fragment_branch_dynamic_todolist.
    // The other three overloads of this class reach the same id through this call or the one
    // below.
    return ViewDataBinding.<FragmentBranchDynamicTodolistBinding>inflateInternal(inflater, R.layout.fragment_branch_dynamic_todolist, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBranchDynamicTodolistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBranchDynamicTodolistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment. The caller must add the returned root view to a
    // container.
    return ViewDataBinding.<FragmentBranchDynamicTodolistBinding>inflateInternal(inflater, R.layout.fragment_branch_dynamic_todolist, null, false, component);
  }

  public static FragmentBranchDynamicTodolistBinding bind(@NonNull View view) {
    // Uses the default component, which stays null unless the app sets one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBranchDynamicTodolistBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout; the layout id passed here decides which binding
    // class is built, and so makes the cast valid.
    return (FragmentBranchDynamicTodolistBinding)bind(component, view, R.layout.fragment_branch_dynamic_todolist);
  }
}
