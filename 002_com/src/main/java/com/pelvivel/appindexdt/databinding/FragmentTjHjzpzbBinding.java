/*
 * Declares typed handles to four views of the fragment_tj_hjzpzb layout and static ways to obtain
 * them. The inflate overloads pass R.layout.fragment_tj_hjzpzb to ViewDataBinding.inflateInternal,
 * and the bind overloads pass the same id to ViewDataBinding.bind. This leaves the data binding
 * library to pick and build the concrete class. Each view field is final and set once by the
 * constructor, so a binding always refers to the views it was created with.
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
 * View handles for R.layout.fragment_tj_hjzpzb, as HjzpzbFragment reads them: ivHjzpzb, llHjzpzb, recyclerView, title.
 */
public abstract class FragmentTjHjzpzbBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHjzpzb;

  @NonNull
  public final LinearLayout llHjzpzb;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleView title;

  /**
   * Receives the views already found under _root; _localFieldCount is the number of observable
   * fields the base class tracks for this binding.
   */
  protected FragmentTjHjzpzbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHjzpzb, LinearLayout llHjzpzb, RecyclerView recyclerView, TitleView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHjzpzb = ivHjzpzb;
    this.llHjzpzb = llHjzpzb;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  /**
   * Passes the default binding component; root, when given, only lends layout parameters unless
   * attachToRoot is true, in which case the view is added to it.
   */
  @NonNull
  public static FragmentTjHjzpzbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTjHjzpzbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTjHjzpzbBinding>inflateInternal(inflater, R.layout.fragment_tj_hjzpzb, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent or attachment, so the root gets no container layout parameters until
   * it is placed.
   */
  @NonNull
  public static FragmentTjHjzpzbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTjHjzpzbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTjHjzpzbBinding>inflateInternal(inflater, R.layout.fragment_tj_hjzpzb, null, false, component);
  }

  /**
   * Wraps a view that already contains this layout, using the default component instead of
   * inflating again.
   */
  public static FragmentTjHjzpzbBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTjHjzpzbBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_tj_hjzpzb, or the cast fails.
    return (FragmentTjHjzpzbBinding)bind(component, view, R.layout.fragment_tj_hjzpzb);
  }
}
