/*
 * Gives typed access to the views of the activity_chart_playlist layout, an FSNavBar and a
 * RecyclerView, through a ViewDataBinding subclass. Callers get an instance from the static
 * inflate or bind overloads. The overloads without a component argument fill in DataBindingUtil's
 * default component and forward to the deprecated ones. Those pass the layout id to
 * ViewDataBinding's helpers and return the concrete subclass as this abstract type.
 */
package com.pelvivel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.appcommon.widget.navbar.FSNavBar;
import com.pelvivel.common.R;

public abstract class ActivityChartPlaylistBinding extends ViewDataBinding {
  @NonNull
  public final FSNavBar navBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The concrete subclass finds both views and passes them in. _localFieldCount tells the base
   * class how many observable fields it tracks for this layout.
   */
  protected ActivityChartPlaylistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FSNavBar navBar, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navBar = navBar;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityChartPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whichever one DataBindingUtil.setDefaultComponent last installed,
    // and it may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_chart_playlist, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityChartPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChartPlaylistBinding>inflateInternal(inflater, R.layout.activity_chart_playlist, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChartPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_chart_playlist, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityChartPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached hierarchy. Its layout params are
    // not resolved against any container, so the caller must add getRoot() somewhere itself.
    return ViewDataBinding.<ActivityChartPlaylistBinding>inflateInternal(inflater, R.layout.activity_chart_playlist, null, false, component);
  }

  public static ActivityChartPlaylistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityChartPlaylistBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_chart_playlist layout. The cast relies on
    // DataBindingUtil returning the binding registered for that layout id.
    return (ActivityChartPlaylistBinding)bind(component, view, R.layout.activity_chart_playlist);
  }
}
