/*
 * Exposes the single RecyclerView of the fragment_education_rank layout as a final field, with no
 * title widget alongside it. Instances are made only by the static factories: inflate builds the
 * layout's views, and bind wraps an existing root. Overloads lacking a component pass
 * DataBindingUtil's default one along.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.appindexdt.R;

public abstract class FragmentEducationRankBinding extends ViewDataBinding {
  public final RecyclerView rcySelectedRanking;

  /**
   * The superclass takes _localFieldCount to size its tracking of observed variables; the list
   * reference is then set once.
   */
  protected FragmentEducationRankBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rcySelectedRanking) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcySelectedRanking = rcySelectedRanking;
  }

  public static FragmentEducationRankBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEducationRankBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentEducationRankBinding>inflateInternal(inflater, R.layout.fragment_education_rank, root, attachToRoot, component);
  }

  public static FragmentEducationRankBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEducationRankBinding inflate(LayoutInflater inflater, Object component) {
    // With a null parent and attachToRoot false, the layout root is returned detached for the
    // caller to place.
    return ViewDataBinding.<FragmentEducationRankBinding>inflateInternal(inflater, R.layout.fragment_education_rank, null, false, component);
  }

  public static FragmentEducationRankBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEducationRankBinding bind(View view, Object component) {
    return (FragmentEducationRankBinding)bind(component, view, R.layout.fragment_education_rank);
  }
}
