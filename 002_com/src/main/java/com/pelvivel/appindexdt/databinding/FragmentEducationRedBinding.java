/*
 * Binds the fragment_education_red layout and publishes its list, swap view and title widget as
 * final fields. Callers get an instance from inflate, which creates the views from that layout, or
 * from bind, which wraps a root already inflated. The overloads without a component argument fetch
 * DataBindingUtil's default component and call their deprecated counterparts.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appcommon.widget.SwapView;
import com.pelvivel.appcommon.widget.title.TitleView;
import com.pelvivel.appindexdt.R;
import com.pelvivel.libbase.widgets.XRecyclerView;

public abstract class FragmentEducationRedBinding extends ViewDataBinding {
  public final XRecyclerView rcyHszg;

  public final SwapView swapView;

  public final TitleView titleViewHszg;

  /**
   * The three widgets arrive as rcyHszg, swapView and titleViewHszg, matching the field order, and
   * are assigned only here.
   */
  protected FragmentEducationRedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XRecyclerView rcyHszg, SwapView swapView, TitleView titleViewHszg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcyHszg = rcyHszg;
    this.swapView = swapView;
    this.titleViewHszg = titleViewHszg;
  }

  public static FragmentEducationRedBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEducationRedBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot true the new view is placed under root at once; with false root is used
    // only for layout parameters.
    return ViewDataBinding.<FragmentEducationRedBinding>inflateInternal(inflater, R.layout.fragment_education_red, root, attachToRoot, component);
  }

  public static FragmentEducationRedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEducationRedBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentEducationRedBinding>inflateInternal(inflater, R.layout.fragment_education_red, null, false, component);
  }

  public static FragmentEducationRedBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEducationRedBinding bind(View view, Object component) {
    // The cast narrows the superclass result to this binding type.
    return (FragmentEducationRedBinding)bind(component, view, R.layout.fragment_education_red);
  }
}
