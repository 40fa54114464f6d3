/*
 * Maps the fragment_recently_news layout to two typed fields: an EmptyViewNewNew named emptyView
 * and the LinearLayout llParent. Both inflate paths and both bind paths pass
 * R.layout.fragment_recently_news to ViewDataBinding. The component defaults to
 * DataBindingUtil.getDefaultComponent() when the caller gives none.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appindexdt.R;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;

public abstract class FragmentRecentlyNewsBinding extends ViewDataBinding {
  @NonNull
  public final EmptyViewNewNew emptyView;

  @NonNull
  public final LinearLayout llParent;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields this binding tracks. The two
   * views are then kept in final fields.
   */
  protected FragmentRecentlyNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyViewNewNew emptyView, LinearLayout llParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.llParent = llParent;
  }

  @NonNull
  public static FragmentRecentlyNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecentlyNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root at once. False leaves it detached, so the
    // caller can attach it later.
    return ViewDataBinding.<FragmentRecentlyNewsBinding>inflateInternal(inflater, R.layout.fragment_recently_news, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecentlyNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecentlyNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout, but with no parent the root element's layout params are not applied.
    return ViewDataBinding.<FragmentRecentlyNewsBinding>inflateInternal(inflater, R.layout.fragment_recently_news, null, false, component);
  }

  public static FragmentRecentlyNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecentlyNewsBinding bind(@NonNull View view, @Nullable Object component) {
    // Requires a view inflated from fragment_recently_news, because that id is fixed here.
    return (FragmentRecentlyNewsBinding)bind(component, view, R.layout.fragment_recently_news);
  }
}
