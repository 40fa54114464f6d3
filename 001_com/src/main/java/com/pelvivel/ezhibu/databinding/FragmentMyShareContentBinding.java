/*
 * Wraps the fragment_my_share_content layout, whose only named view is an AddCircleView exposed as
 * addView. The inflate overloads create the layout and return the binding, and the bind overloads
 * attach one to an already inflated tree. The shorter forms add DataBindingUtil's default
 * component and delegate to the deprecated Object-typed forms, which route through ViewDataBinding
 * with this layout id.
 */
package com.pelvivel.ezhibu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appcommon.widget.view.AddCircleView;
import com.pelvivel.ezhibu.R;

public abstract class FragmentMyShareContentBinding extends ViewDataBinding {
  @NonNull
  public final AddCircleView addView;

  /**
   * addView is stored once here and never reassigned. A subclass supplies it after finding it in
   * the tree.
   */
  protected FragmentMyShareContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AddCircleView addView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addView = addView;
  }

  @NonNull
  public static FragmentMyShareContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMyShareContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   */
  @Deprecated
  @NonNull
  public static FragmentMyShareContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_share_content, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   */
  @Deprecated
  @NonNull
  public static FragmentMyShareContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout parameters written on the layout's root are not applied at
    // inflation time.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_share_content, null, false, component);
  }

  public static FragmentMyShareContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   */
  @Deprecated
  public static FragmentMyShareContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binder returning the class registered for fragment_my_share_content.
    // view should be the root of that layout.
    return (FragmentMyShareContentBinding)bind(component, view, R.layout.fragment_my_share_content);
  }
}
