/*
 * Holds final, typed references to the views of R.layout.fragment_qpinion_todolist: an
 * AddCircleView, an EmptyViewNewNew, a LinearLayout, an XRecyclerView, a SmartRefreshLayout and a
 * ClassicsHeader. It also provides static factories that inflate or bind that layout. Every
 * inflate overload ends in ViewDataBinding.inflateInternal and every bind overload ends in
 * ViewDataBinding.bind with this layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The fields are set once by the protected constructor from
 * views a subclass locates in the inflated tree.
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

import com.pelvivel.appcommon.widget.view.AddCircleView;
import com.pelvivel.ezhibu.R;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.pelvivel.libbase.widgets.XRecyclerView;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Code that fills or refreshes the list reaches every view through these fields.
 */
public abstract class FragmentQpinionTodolistBinding extends ViewDataBinding {
  @NonNull
  public final AddCircleView addView;

  @NonNull
  public final EmptyViewNewNew baserecycleviewEmptyview2;

  @NonNull
  public final LinearLayout baserecycleviewLlRefresh1;

  @NonNull
  public final XRecyclerView baserecycleviewRecyclerView1;

  /**
   * SmartRefreshLayout and ClassicsHeader come from the scwang smart refresh library.
   * ClassicsHeader is the header view kept in baserecycleviewSmartHeader1.
   */
  @NonNull
  public final SmartRefreshLayout baserecycleviewRefreshLayout1;

  @NonNull
  public final ClassicsHeader baserecycleviewSmartHeader1;

  /**
   * Arguments must arrive in this order, from addView through baserecycleviewSmartHeader1, or
   * views end up in the wrong fields. _localFieldCount is passed to ViewDataBinding for its
   * observable tracking.
   */
  protected FragmentQpinionTodolistBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AddCircleView addView, EmptyViewNewNew baserecycleviewEmptyview2,
      LinearLayout baserecycleviewLlRefresh1, XRecyclerView baserecycleviewRecyclerView1,
      SmartRefreshLayout baserecycleviewRefreshLayout1, ClassicsHeader baserecycleviewSmartHeader1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addView = addView;
    this.baserecycleviewEmptyview2 = baserecycleviewEmptyview2;
    this.baserecycleviewLlRefresh1 = baserecycleviewLlRefresh1;
    this.baserecycleviewRecyclerView1 = baserecycleviewRecyclerView1;
    this.baserecycleviewRefreshLayout1 = baserecycleviewRefreshLayout1;
    this.baserecycleviewSmartHeader1 = baserecycleviewSmartHeader1;
  }

  /**
   * When attachToRoot is false, root is used only for layout parameters and may be null.
   */
  @NonNull
  public static FragmentQpinionTodolistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentQpinionTodolistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentQpinionTodolistBinding>inflateInternal(inflater, R.layout.fragment_qpinion_todolist, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root gets no container layout parameters.
   */
  @NonNull
  public static FragmentQpinionTodolistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentQpinionTodolistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentQpinionTodolistBinding>inflateInternal(inflater, R.layout.fragment_qpinion_todolist, null, false, component);
  }

  /**
   * Binds a view that was already inflated from fragment_qpinion_todolist.
   */
  @NonNull
  public static FragmentQpinionTodolistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentQpinionTodolistBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from this layout, because the id decides the binding
    // type the library returns.
    return (FragmentQpinionTodolistBinding)bind(component, view, R.layout.fragment_qpinion_todolist);
  }
}
