/*
 * Maps the fragment_education_dz layout to a binding object that holds its RecyclerView and title
 * widget as final fields. Instances come from inflate, which builds the views, or from bind, which
 * wraps an existing root. Every factory targets the same layout id, and the short overloads supply
 * DataBindingUtil's default component before delegating.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.appcommon.widget.title.TitleView;
import com.pelvivel.appindexdt.R;

public abstract class FragmentEducationDzBinding extends ViewDataBinding {
  public final RecyclerView rcyEducation;

  public final TitleView titleViewJyzd;

  protected FragmentEducationDzBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rcyEducation, TitleView titleViewJyzd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcyEducation = rcyEducation;
    this.titleViewJyzd = titleViewJyzd;
  }

  public static FragmentEducationDzBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEducationDzBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentEducationDzBinding>inflateInternal(inflater, R.layout.fragment_education_dz, root, attachToRoot, component);
  }

  public static FragmentEducationDzBinding inflate(LayoutInflater inflater) {
    // Chains to inflateInternal with a null parent and attachToRoot false, so the root view stays
    // detached until a container adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEducationDzBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentEducationDzBinding>inflateInternal(inflater, R.layout.fragment_education_dz, null, false, component);
  }

  public static FragmentEducationDzBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEducationDzBinding bind(View view, Object component) {
    // The view given must be the root of a fragment_education_dz layout; the cast narrows the
    // superclass result.
    return (FragmentEducationDzBinding)bind(component, view, R.layout.fragment_education_dz);
  }
}
