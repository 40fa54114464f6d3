/*
 * Binds the fragment_nav_app_main_fragment layout to a class that exposes its ShadowLayout card
 * and its XRecyclerView list as final fields. Callers get an instance from inflate, which builds
 * new views, or from bind, which wraps views already in the hierarchy. Both paths end in
 * ViewDataBinding with this layout's id.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appindexdt.R;
import com.pelvivel.libbase.widgets.XRecyclerView;
import com.lihang.ShadowLayout;

public abstract class FragmentNavAppMainFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ShadowLayout cardview;

  @NonNull
  public final XRecyclerView recyclerView;

  /**
   * _localFieldCount is forwarded unchanged to ViewDataBinding, which sizes its observed-field
   * tracking from it.
   */
  protected FragmentNavAppMainFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShadowLayout cardview, XRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardview = cardview;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentNavAppMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNavAppMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNavAppMainFragmentBinding>inflateInternal(inflater, R.layout.fragment_nav_app_main_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNavAppMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNavAppMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attachToRoot is false here, so the returned root view has no parent and the
    // caller must add it to a container.
    return ViewDataBinding.<FragmentNavAppMainFragmentBinding>inflateInternal(inflater, R.layout.fragment_nav_app_main_fragment, null, false, component);
  }

  public static FragmentNavAppMainFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNavAppMainFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of a fragment_nav_app_main_fragment layout, because the library
    // chooses the binding from the layout id and the view's tag.
    return (FragmentNavAppMainFragmentBinding)bind(component, view, R.layout.fragment_nav_app_main_fragment);
  }
}
