/*
 * Binds the fragment_dt_hot_recommand layout, exposing a Banner from the com.youth.banner library
 * and a TitleView as final fields. Every inflate and bind path hands
 * R.layout.fragment_dt_hot_recommand and a binding component to ViewDataBinding. The overloads
 * without a component use DataBindingUtil.getDefaultComponent(). A concrete subclass supplies both
 * views through the protected constructor.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appcommon.widget.title.TitleView;
import com.pelvivel.appindexdt.R;
import com.youth.banner.Banner;

public abstract class FragmentDtHotRecommandBinding extends ViewDataBinding {
  /**
   * Banner view from the layout; this binding only holds it, and setting up its content is left to
   * callers.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final TitleView titleView;

  protected FragmentDtHotRecommandBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Banner banner, TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.titleView = titleView;
  }

  @NonNull
  public static FragmentDtHotRecommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDtHotRecommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is used only for layout parameters.
    return ViewDataBinding.<FragmentDtHotRecommandBinding>inflateInternal(inflater, R.layout.fragment_dt_hot_recommand, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDtHotRecommandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDtHotRecommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root comes back detached.
    return ViewDataBinding.<FragmentDtHotRecommandBinding>inflateInternal(inflater, R.layout.fragment_dt_hot_recommand, null, false, component);
  }

  public static FragmentDtHotRecommandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDtHotRecommandBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view inflated earlier from fragment_dt_hot_recommand.
    return (FragmentDtHotRecommandBinding)bind(component, view, R.layout.fragment_dt_hot_recommand);
  }
}
