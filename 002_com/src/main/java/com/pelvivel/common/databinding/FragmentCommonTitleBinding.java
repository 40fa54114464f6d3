/*
 * Binds the fragment_common_title layout, whose only id-bearing view is the FSNavBar navTitle, to
 * a ViewDataBinding subclass. The static inflate and bind overloads create or attach the binding.
 * Those without a component argument supply DataBindingUtil's default one and forward to the
 * deprecated overloads, which pass the layout id to ViewDataBinding and cast the result.
 */
package com.pelvivel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appcommon.widget.navbar.FSNavBar;
import com.pelvivel.common.R;

public abstract class FragmentCommonTitleBinding extends ViewDataBinding {
  @NonNull
  public final FSNavBar navTitle;

  /**
   * Keeps the navTitle reference found by the concrete subclass; _localFieldCount goes to the base
   * class unchanged.
   */
  protected FragmentCommonTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FSNavBar navTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navTitle = navTitle;
  }

  @NonNull
  public static FragmentCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Substitutes DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_common_title, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when present, determines the LayoutParams type, and attachToRoot decides whether the
    // inflated hierarchy is added to root.
    return ViewDataBinding.<FragmentCommonTitleBinding>inflateInternal(inflater, R.layout.fragment_common_title, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_common_title, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is detached and must be added by the caller.
    return ViewDataBinding.<FragmentCommonTitleBinding>inflateInternal(inflater, R.layout.fragment_common_title, null, false, component);
  }

  public static FragmentCommonTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentCommonTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from fragment_common_title, since the cast depends on the
    // binding type registered for that layout id.
    return (FragmentCommonTitleBinding)bind(component, view, R.layout.fragment_common_title);
  }
}
