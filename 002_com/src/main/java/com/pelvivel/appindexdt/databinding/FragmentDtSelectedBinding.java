/*
 * Exposes the list, swap view and title widgets of the fragment_dt_selected layout as final public
 * fields set once in the constructor. Callers get an instance through inflate, which builds the
 * layout, or through bind, which wraps an existing root view. Every factory names the same layout
 * id, so a renamed layout must change in all four calls.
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

public abstract class FragmentDtSelectedBinding extends ViewDataBinding {
  public final XRecyclerView rv;

  public final SwapView swapView;

  public final TitleView titleView;

  protected FragmentDtSelectedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XRecyclerView rv, SwapView swapView, TitleView titleView) {
    // The superclass keeps _localFieldCount to size its bookkeeping for observed variables before
    // the widget references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.swapView = swapView;
    this.titleView = titleView;
  }

  public static FragmentDtSelectedBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDtSelectedBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentDtSelectedBinding>inflateInternal(inflater, R.layout.fragment_dt_selected, root, attachToRoot, component);
  }

  public static FragmentDtSelectedBinding inflate(LayoutInflater inflater) {
    // Ends in inflateInternal with a null parent and attachToRoot false, so the returned binding's
    // root view stays detached until the caller adds it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDtSelectedBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentDtSelectedBinding>inflateInternal(inflater, R.layout.fragment_dt_selected, null, false, component);
  }

  public static FragmentDtSelectedBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDtSelectedBinding bind(View view, Object component) {
    return (FragmentDtSelectedBinding)bind(component, view, R.layout.fragment_dt_selected);
  }
}
