/*
 * Exposes a RecyclerView and a TitleView from fragment_nav_dttop_main through a binding type built
 * on ViewDataBinding. The inflate overloads create the view tree, optionally inside a parent, and
 * bind attaches to a tree that already exists. Each short overload looks up the default component
 * and passes it to its longer sibling.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.appcommon.widget.title.TitleView;
import com.pelvivel.appindexdt.R;

public abstract class FragmentNavDttopMainBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleView titleView;

  /**
   * Arguments are positional, recyclerView first and then titleView, so a subclass must pass the
   * views in that order.
   */
  protected FragmentNavDttopMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @NonNull
  public static FragmentNavDttopMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNavDttopMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNavDttopMainBinding>inflateInternal(inflater, R.layout.fragment_nav_dttop_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNavDttopMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like the three-argument inflate with no parent, so the result stays detached until
    // the caller adds its root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNavDttopMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNavDttopMainBinding>inflateInternal(inflater, R.layout.fragment_nav_dttop_main, null, false, component);
  }

  public static FragmentNavDttopMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNavDttopMainBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing view instead of creating one, for when the layout was inflated elsewhere.
    return (FragmentNavDttopMainBinding)bind(component, view, R.layout.fragment_nav_dttop_main);
  }
}
