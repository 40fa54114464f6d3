/*
 * Provides typed access to the two FrameLayouts of the fragment_base_fragment_with_child layout,
 * flContainer and flTitle, as fields of a ViewDataBinding subclass. Callers create it with an
 * inflate overload or attach it to an existing view with bind. The overloads without a component
 * fill in DataBindingUtil's default component and forward to the deprecated variants. Those hand
 * the layout id to ViewDataBinding and cast the returned binding.
 */
package com.pelvivel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.common.R;

public abstract class FragmentBaseFragmentWithChildBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flTitle;

  /**
   * Stores the two FrameLayouts passed by the concrete subclass once the base constructor has
   * taken the root view and component.
   */
  protected FragmentBaseFragmentWithChildBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flContainer, FrameLayout flTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.flTitle = flTitle;
  }

  @NonNull
  public static FragmentBaseFragmentWithChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is the one set through DataBindingUtil.setDefaultComponent, or null if
    // none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_base_fragment_with_child, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentBaseFragmentWithChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given, it supplies the LayoutParams type for the inflated hierarchy.
    // attachToRoot decides whether the hierarchy is also added to it.
    return ViewDataBinding.<FragmentBaseFragmentWithChildBinding>inflateInternal(inflater, R.layout.fragment_base_fragment_with_child, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBaseFragmentWithChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_base_fragment_with_child, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentBaseFragmentWithChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the hierarchy detached until the caller adds
    // getRoot() to a container.
    return ViewDataBinding.<FragmentBaseFragmentWithChildBinding>inflateInternal(inflater, R.layout.fragment_base_fragment_with_child, null, false, component);
  }

  public static FragmentBaseFragmentWithChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentBaseFragmentWithChildBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from the fragment_base_fragment_with_child layout; the cast depends on
    // the binding type DataBindingUtil registers for that id.
    return (FragmentBaseFragmentWithChildBinding)bind(component, view, R.layout.fragment_base_fragment_with_child);
  }
}
