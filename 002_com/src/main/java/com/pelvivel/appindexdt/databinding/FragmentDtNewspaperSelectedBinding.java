/*
 * Gives callers typed references to the list and title widgets of the
 * fragment_dt_newspaper_selected layout, in place of id lookups. Instances come only from the
 * static factories: inflate builds the view tree from that layout, and bind wraps a tree that is
 * already inflated. Overloads without a component argument pass DataBindingUtil's default
 * component on to their deprecated twins.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appcommon.widget.title.TitleView;
import com.pelvivel.appindexdt.R;
import com.pelvivel.libbase.widgets.XRecyclerView;

public abstract class FragmentDtNewspaperSelectedBinding extends ViewDataBinding {
  public final XRecyclerView rv;

  public final TitleView titleView;

  protected FragmentDtNewspaperSelectedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, XRecyclerView rv, TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.titleView = titleView;
  }

  public static FragmentDtNewspaperSelectedBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDtNewspaperSelectedBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false but a non-null root, the root only supplies layout parameters, and
    // the caller still adds the inflated view itself.
    return ViewDataBinding.<FragmentDtNewspaperSelectedBinding>inflateInternal(inflater, R.layout.fragment_dt_newspaper_selected, root, attachToRoot, component);
  }

  public static FragmentDtNewspaperSelectedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDtNewspaperSelectedBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentDtNewspaperSelectedBinding>inflateInternal(inflater, R.layout.fragment_dt_newspaper_selected, null, false, component);
  }

  public static FragmentDtNewspaperSelectedBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDtNewspaperSelectedBinding bind(View view, Object component) {
    // The superclass bind returns a plain ViewDataBinding, so the cast is needed; the view must be
    // the root of this same layout.
    return (FragmentDtNewspaperSelectedBinding)bind(component, view, R.layout.fragment_dt_newspaper_selected);
  }
}
