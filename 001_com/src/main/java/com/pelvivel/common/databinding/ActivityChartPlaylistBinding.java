/*
 * Abstract binding for the chart playlist layout that holds its two id-bearing views as final
 * fields and offers static factories to inflate or bind that layout. Every inflate overload ends
 * in ViewDataBinding.inflateInternal with R.layout.activity_chart_playlist. The overloads without
 * a component pass DataBindingUtil.getDefaultComponent(). bind goes through the module mappers,
 * which build the concrete BindingImpl when the root tag matches.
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
   * Called by the concrete subclass with views already found in the inflated tree; the fields are
   * set once and never reassigned.
   */
  protected ActivityChartPlaylistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FSNavBar navBar, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navBar = navBar;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityChartPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChartPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root is returned unattached.
    return ViewDataBinding.<ActivityChartPlaylistBinding>inflateInternal(inflater, R.layout.activity_chart_playlist, null, false, component);
  }

  @NonNull
  public static ActivityChartPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChartPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChartPlaylistBinding>inflateInternal(inflater, R.layout.activity_chart_playlist, root, attachToRoot, component);
  }

  public static ActivityChartPlaylistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChartPlaylistBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper returning ActivityChartPlaylistBindingImpl for this layout; a
    // root whose tag does not match makes the mapper throw instead.
    return (ActivityChartPlaylistBinding)bind(component, view, R.layout.activity_chart_playlist);
  }
}
