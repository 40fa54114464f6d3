/*
 * Gives typed access to nine FrameLayout containers and a SmartRefreshLayout from the
 * fragment_education_selected_fragment layout, so code can reach each container and the refresh
 * layout without id lookups. Instances come only from the static factories: inflate builds the
 * tree from the layout resource, and bind wraps an already inflated root. The short overloads
 * fetch DataBindingUtil's default component and delegate to the deprecated ones that take it
 * explicitly.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appindexdt.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentEducationSelectedFragmentBinding extends ViewDataBinding {
  public final FrameLayout flEight;

  public final FrameLayout flFive;

  public final FrameLayout flFour;

  public final FrameLayout flNine;

  public final FrameLayout flOne;

  public final FrameLayout flSeven;

  public final FrameLayout flSix;

  public final FrameLayout flThree;

  public final FrameLayout flTwo;

  public final SmartRefreshLayout smartRefresh;

  /**
   * Parameters arrive alphabetically (flEight, flFive, flFour and so on), not one to nine. All
   * nine share the FrameLayout type, so swapping two still compiles and silently points a field at
   * the wrong container.
   */
  protected FragmentEducationSelectedFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flEight, FrameLayout flFive, FrameLayout flFour,
      FrameLayout flNine, FrameLayout flOne, FrameLayout flSeven, FrameLayout flSix,
      FrameLayout flThree, FrameLayout flTwo, SmartRefreshLayout smartRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flEight = flEight;
    this.flFive = flFive;
    this.flFour = flFour;
    this.flNine = flNine;
    this.flOne = flOne;
    this.flSeven = flSeven;
    this.flSix = flSix;
    this.flThree = flThree;
    this.flTwo = flTwo;
    this.smartRefresh = smartRefresh;
  }

  public static FragmentEducationSelectedFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEducationSelectedFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false and a non-null root, the root only lends its layout parameters; with
    // true the view is added to root immediately.
    return ViewDataBinding.<FragmentEducationSelectedFragmentBinding>inflateInternal(inflater, R.layout.fragment_education_selected_fragment, root, attachToRoot, component);
  }

  public static FragmentEducationSelectedFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEducationSelectedFragmentBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent means the root view gets no layout parameters from a container until the
    // caller adds it.
    return ViewDataBinding.<FragmentEducationSelectedFragmentBinding>inflateInternal(inflater, R.layout.fragment_education_selected_fragment, null, false, component);
  }

  public static FragmentEducationSelectedFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEducationSelectedFragmentBinding bind(View view, Object component) {
    // The view must be the root of this layout; the cast narrows the superclass ViewDataBinding.
    return (FragmentEducationSelectedFragmentBinding)bind(component, view, R.layout.fragment_education_selected_fragment);
  }
}
