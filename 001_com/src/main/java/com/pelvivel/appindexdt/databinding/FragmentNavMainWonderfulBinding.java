/*
 * Gives typed access to the views of the fragment_nav_main_wonderful layout. The static inflate
 * overloads create that layout, and bind wraps a root that is already inflated; each returns an
 * instance whose five final fields point at views inside it. The overloads without a component
 * argument fetch DataBindingUtil's default component and forward to the deprecated overload that
 * takes one. Every path therefore ends in a ViewDataBinding call keyed by
 * R.layout.fragment_nav_main_wonderful. A concrete subclass finds the views and hands them to the
 * protected constructor, which sets the fields once.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appcommon.widget.title.TitleView;
import com.pelvivel.appindexdt.R;
import com.pelvivel.libbase.widgets.XRecyclerView;
import com.lihang.ShadowLayout;

public abstract class FragmentNavMainWonderfulBinding extends ViewDataBinding {
  @NonNull
  public final ShadowLayout cardview;

  @NonNull
  public final XRecyclerView recyclerView;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvRefresh;

  /**
   * Parameters follow the field names in alphabetical order, not their order in the layout, so a
   * subclass must put each view in the slot for its name. _localFieldCount is the number of
   * observed fields the subclass tracks.
   */
  protected FragmentNavMainWonderfulBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowLayout cardview, XRecyclerView recyclerView, TitleView titleView, TextView tvMore,
      TextView tvRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardview = cardview;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.tvMore = tvMore;
    this.tvRefresh = tvRefresh;
  }

  @NonNull
  public static FragmentNavMainWonderfulBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component may be null when none was registered, and the deprecated overload
    // accepts null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNavMainWonderfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root whose layout parameters are
    // not resolved against any container, so the caller must add getRoot() to a parent itself.
    return ViewDataBinding.<FragmentNavMainWonderfulBinding>inflateInternal(inflater, R.layout.fragment_nav_main_wonderful, null, false, component);
  }

  @NonNull
  public static FragmentNavMainWonderfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNavMainWonderfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent and attachToRoot false, the root's layout parameters are resolved from root
    // but the view is not added to it.
    return ViewDataBinding.<FragmentNavMainWonderfulBinding>inflateInternal(inflater, R.layout.fragment_nav_main_wonderful, root, attachToRoot, component);
  }

  public static FragmentNavMainWonderfulBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNavMainWonderfulBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root inflated from this layout; the generic result of
    // ViewDataBinding.bind is cast to this type.
    return (FragmentNavMainWonderfulBinding)bind(component, view, R.layout.fragment_nav_main_wonderful);
  }
}
