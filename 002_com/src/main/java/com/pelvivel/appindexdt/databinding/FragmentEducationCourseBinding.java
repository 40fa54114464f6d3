/*
 * Supplies typed access to the course list and title widget in the fragment_education_course
 * layout. Creation goes only through the static factories: inflate turns the layout resource into
 * views, and bind reuses a tree inflated elsewhere. The overloads without a component supply
 * DataBindingUtil's default one. The widget fields are final, so a binding always refers to the
 * views it was created with.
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

public abstract class FragmentEducationCourseBinding extends ViewDataBinding {
  public final RecyclerView rcySelectedCourse;

  public final TitleView titleViewKc;

  protected FragmentEducationCourseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rcySelectedCourse, TitleView titleViewKc) {
    // Passing _localFieldCount up lets the superclass prepare its tracking of observed variables
    // before the views are recorded.
    super(_bindingComponent, _root, _localFieldCount);
    this.rcySelectedCourse = rcySelectedCourse;
    this.titleViewKc = titleViewKc;
  }

  public static FragmentEducationCourseBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new view is added to root directly; with false it only borrows
    // root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEducationCourseBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentEducationCourseBinding>inflateInternal(inflater, R.layout.fragment_education_course, root, attachToRoot, component);
  }

  public static FragmentEducationCourseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEducationCourseBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentEducationCourseBinding>inflateInternal(inflater, R.layout.fragment_education_course, null, false, component);
  }

  public static FragmentEducationCourseBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEducationCourseBinding bind(View view, Object component) {
    return (FragmentEducationCourseBinding)bind(component, view, R.layout.fragment_education_course);
  }
}
