/*
 * Gives typed access to the views of the activity_branch_honor layout: a LinearLayout, an
 * XRecyclerView and the top ConstraintLayout. Static inflate overloads create the view tree and
 * bind attaches to one already created. Both routes resolve a component (the default one unless
 * one is passed to a deprecated overload) and hand the layout id to ViewDataBinding.
 * ViewDataBinding builds the concrete subclass, which passes the found views to the constructor.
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

import com.pelvivel.ezhibu.R;
import com.pelvivel.libbase.widgets.XRecyclerView;

public abstract class ActivityBranchHonorBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llzanweitu;

  @NonNull
  public final XRecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout top;

  /**
   * Called only from a subclass once its views are located. The super call must come first so the
   * base class owns the root before the fields are set.
   */
  protected ActivityBranchHonorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llzanweitu, XRecyclerView recyclerView, ConstraintLayout top) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llzanweitu = llzanweitu;
    this.recyclerView = recyclerView;
    this.top = top;
  }

  @NonNull
  public static ActivityBranchHonorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil, so this overload acts the same as passing
    // that component yourself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBranchHonorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBranchHonorBinding>inflateInternal(inflater, R.layout.activity_branch_honor, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBranchHonorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBranchHonorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This form creates a standalone tree with no parent, for callers that add the root view
    // themselves.
    return ViewDataBinding.<ActivityBranchHonorBinding>inflateInternal(inflater, R.layout.activity_branch_honor, null, false, component);
  }

  public static ActivityBranchHonorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBranchHonorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id given here selects this binding type.
    return (ActivityBranchHonorBinding)bind(component, view, R.layout.activity_branch_honor);
  }
}
