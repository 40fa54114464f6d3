/*
 * Wraps the fragment_education_benefit layout and exposes its RecyclerView and title widget as
 * final public fields. The inflate overloads construct the views from the layout, and bind adopts
 * an existing root. Overloads without a component fetch DataBindingUtil's default component and
 * call the deprecated overloads that accept one explicitly.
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

public abstract class FragmentEducationBenefitBinding extends ViewDataBinding {
  public final RecyclerView rcyKjyy;

  public final TitleView titleViewKjyy;

  /**
   * The constructor is protected and the class abstract, so instances arise only from the static
   * factories, never from direct construction.
   */
  protected FragmentEducationBenefitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rcyKjyy, TitleView titleViewKjyy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcyKjyy = rcyKjyy;
    this.titleViewKjyy = titleViewKjyy;
  }

  public static FragmentEducationBenefitBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEducationBenefitBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentEducationBenefitBinding>inflateInternal(inflater, R.layout.fragment_education_benefit, root, attachToRoot, component);
  }

  public static FragmentEducationBenefitBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEducationBenefitBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent and attachToRoot false mean the layout root gets no parent layout parameters
    // until it is added to a container.
    return ViewDataBinding.<FragmentEducationBenefitBinding>inflateInternal(inflater, R.layout.fragment_education_benefit, null, false, component);
  }

  public static FragmentEducationBenefitBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEducationBenefitBinding bind(View view, Object component) {
    // The cast narrows the ViewDataBinding returned by the superclass bind.
    return (FragmentEducationBenefitBinding)bind(component, view, R.layout.fragment_education_benefit);
  }
}
