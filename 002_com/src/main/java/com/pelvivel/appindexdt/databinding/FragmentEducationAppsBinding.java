/*
 * Binds the fragment_education_apps layout and hands callers its five text views as final fields,
 * so text and click handling reach them without id lookups. The inflate overloads create the view
 * tree, and bind attaches to an already inflated root. Each short overload fills in
 * DataBindingUtil's default component before delegating.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appindexdt.R;

public abstract class FragmentEducationAppsBinding extends ViewDataBinding {
  public final TextView tvBjdt;

  public final TextView tvJlyd;

  public final TextView tvKcb;

  public final TextView tvKtzy;

  public final TextView tvMnzc;

  /**
   * Argument order here is tvBjdt, tvJlyd, tvKcb, tvKtzy, tvMnzc; swapping two TextView arguments
   * would still compile yet point fields at the wrong widgets.
   */
  protected FragmentEducationAppsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvBjdt, TextView tvJlyd, TextView tvKcb, TextView tvKtzy,
      TextView tvMnzc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBjdt = tvBjdt;
    this.tvJlyd = tvJlyd;
    this.tvKcb = tvKcb;
    this.tvKtzy = tvKtzy;
    this.tvMnzc = tvMnzc;
  }

  public static FragmentEducationAppsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // For example, inflate(inflater, parent, false) passes parent only for layout parameters and
    // leaves the new view unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEducationAppsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentEducationAppsBinding>inflateInternal(inflater, R.layout.fragment_education_apps, root, attachToRoot, component);
  }

  public static FragmentEducationAppsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEducationAppsBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentEducationAppsBinding>inflateInternal(inflater, R.layout.fragment_education_apps, null, false, component);
  }

  public static FragmentEducationAppsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEducationAppsBinding bind(View view, Object component) {
    return (FragmentEducationAppsBinding)bind(component, view, R.layout.fragment_education_apps);
  }
}
