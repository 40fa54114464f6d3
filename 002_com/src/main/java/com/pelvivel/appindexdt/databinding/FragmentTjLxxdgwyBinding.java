/*
 * Declares typed handles to four views of the fragment_tj_lxxdgwy layout and static entry points
 * that produce them. The inflate overloads all end in ViewDataBinding.inflateInternal with
 * R.layout.fragment_tj_lxxdgwy. The bind overloads end in ViewDataBinding.bind with the same id,
 * so the data binding library picks and builds the concrete instance. The four fields are final
 * and assigned once in the constructor, so they never change for a given binding.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.appcommon.widget.title.TitleView;
import com.pelvivel.appindexdt.R;

/**
 * View handles for R.layout.fragment_tj_lxxdgwy, as LxxdgwyFragment reads them: ivCover, llLxxdgwy, recyclerView, titleView.
 */
public abstract class FragmentTjLxxdgwyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout llLxxdgwy;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleView titleView;

  /**
   * Subclasses pass views already located under _root; _localFieldCount is how many observable
   * fields the base class must track.
   */
  protected FragmentTjLxxdgwyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover, LinearLayout llLxxdgwy, RecyclerView recyclerView, TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.llLxxdgwy = llLxxdgwy;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  /**
   * Uses the default binding component; when attachToRoot is false, root contributes only layout
   * parameters and the view is not added to it.
   */
  @NonNull
  public static FragmentTjLxxdgwyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTjLxxdgwyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTjLxxdgwyBinding>inflateInternal(inflater, R.layout.fragment_tj_lxxdgwy, root, attachToRoot, component);
  }

  /**
   * Inflates with neither parent nor attachment, so the root view has no container layout
   * parameters until it is added somewhere.
   */
  @NonNull
  public static FragmentTjLxxdgwyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTjLxxdgwyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTjLxxdgwyBinding>inflateInternal(inflater, R.layout.fragment_tj_lxxdgwy, null, false, component);
  }

  /**
   * Wraps a view that already holds this layout, using the default component; nothing is inflated.
   */
  public static FragmentTjLxxdgwyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTjLxxdgwyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_tj_lxxdgwy, or the cast fails.
    return (FragmentTjLxxdgwyBinding)bind(component, view, R.layout.fragment_tj_lxxdgwy);
  }
}
