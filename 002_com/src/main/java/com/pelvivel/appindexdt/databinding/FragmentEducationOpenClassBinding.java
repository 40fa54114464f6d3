/*
 * Holds typed references to a Banner, its CircleIndicator and a title widget from the
 * fragment_education_open_class layout. The static inflate overloads build these views from the
 * layout, and bind adopts an already inflated root. Callers then reach the banner and indicator
 * through these final fields. Overloads without a component argument forward DataBindingUtil's
 * default component.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appcommon.widget.title.TitleView;
import com.pelvivel.appindexdt.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public abstract class FragmentEducationOpenClassBinding extends ViewDataBinding {
  public final Banner bannerTjtkb;

  public final CircleIndicator indicator;

  public final TitleView titleViewGkk;

  /**
   * The superclass receives _localFieldCount first to size its tracking of observed variables;
   * then the three widget references are fixed for the binding's lifetime.
   */
  protected FragmentEducationOpenClassBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Banner bannerTjtkb, CircleIndicator indicator, TitleView titleViewGkk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerTjtkb = bannerTjtkb;
    this.indicator = indicator;
    this.titleViewGkk = titleViewGkk;
  }

  public static FragmentEducationOpenClassBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEducationOpenClassBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentEducationOpenClassBinding>inflateInternal(inflater, R.layout.fragment_education_open_class, root, attachToRoot, component);
  }

  public static FragmentEducationOpenClassBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEducationOpenClassBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent and attachToRoot false leave the returned root unattached and without parent
    // layout parameters.
    return ViewDataBinding.<FragmentEducationOpenClassBinding>inflateInternal(inflater, R.layout.fragment_education_open_class, null, false, component);
  }

  public static FragmentEducationOpenClassBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEducationOpenClassBinding bind(View view, Object component) {
    // The cast narrows the ViewDataBinding that the superclass bind returns.
    return (FragmentEducationOpenClassBinding)bind(component, view, R.layout.fragment_education_open_class);
  }
}
