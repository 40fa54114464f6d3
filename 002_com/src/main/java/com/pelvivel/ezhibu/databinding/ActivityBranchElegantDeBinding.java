/*
 * Wraps the activity_branch_elegant_de layout so callers get its LinearLayout, XRecyclerView and
 * top ConstraintLayout as typed final fields without looking up ids. The inflate overloads create
 * the views first; bind works on a view tree that already exists. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated ones, which call into
 * ViewDataBinding with this layout's resource id. ViewDataBinding then builds the concrete
 * subclass, which fills the fields through the protected constructor.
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

public abstract class ActivityBranchElegantDeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llzanweitu;

  @NonNull
  public final XRecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout top;

  /**
   * The fields are final and set only here, so each reference stays fixed for the life of the
   * binding.
   */
  protected ActivityBranchElegantDeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llzanweitu, XRecyclerView recyclerView,
      ConstraintLayout top) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llzanweitu = llzanweitu;
    this.recyclerView = recyclerView;
    this.top = top;
  }

  @NonNull
  public static ActivityBranchElegantDeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. This can be null if the app never set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBranchElegantDeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBranchElegantDeBinding>inflateInternal(inflater, R.layout.activity_branch_elegant_de, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBranchElegantDeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBranchElegantDeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the root view gets no layout parameters from a
    // parent, and the caller must attach it.
    return ViewDataBinding.<ActivityBranchElegantDeBinding>inflateInternal(inflater, R.layout.activity_branch_elegant_de, null, false, component);
  }

  /**
   * The view passed in must come from activity_branch_elegant_de, because the layout id given to
   * ViewDataBinding selects the binding that is built.
   */
  public static ActivityBranchElegantDeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBranchElegantDeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBranchElegantDeBinding)bind(component, view, R.layout.activity_branch_elegant_de);
  }
}
