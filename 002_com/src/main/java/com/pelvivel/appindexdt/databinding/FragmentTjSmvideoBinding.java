/*
 * Gives typed access to three views of the fragment_tj_smvideo layout: a LinearLayout, a
 * RecyclerView and a TitleView. It offers static factories that either inflate the layout or wrap
 * an existing root. Every inflate overload ends in ViewDataBinding.inflateInternal with the layout
 * id, and every bind overload ends in the superclass lookup with it. The concrete subclass
 * returned is chosen by the data binding library.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.appcommon.widget.title.TitleView;
import com.pelvivel.appindexdt.R;

/**
 * View handles for R.layout.fragment_tj_smvideo, as SmVideoFragment reads them: llDtxmtdsp, recyclerView, title.
 */
public abstract class FragmentTjSmvideoBinding extends ViewDataBinding {
  /**
   * The three view fields are set once by the constructor. They are non-null only while the layout
   * keeps a view under each id the subclass maps.
   */
  @NonNull
  public final LinearLayout llDtxmtdsp;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleView title;

  /**
   * Receives the views found by the subclass. _localFieldCount is passed as 0 because nothing
   * observable is watched.
   */
  protected FragmentTjSmvideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llDtxmtdsp, RecyclerView recyclerView, TitleView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDtxmtdsp = llDtxmtdsp;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  /**
   * Uses the DataBindingUtil default component, which is null unless one has been set.
   */
  @NonNull
  public static FragmentTjSmvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTjSmvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTjSmvideoBinding>inflateInternal(inflater, R.layout.fragment_tj_smvideo, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false. The root is not attached and gets no
   * container layout params, so the caller must insert it.
   */
  @NonNull
  public static FragmentTjSmvideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTjSmvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTjSmvideoBinding>inflateInternal(inflater, R.layout.fragment_tj_smvideo, null, false, component);
  }

  /**
   * Wraps a root view already inflated from this layout, with no second inflation.
   */
  public static FragmentTjSmvideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTjSmvideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_tj_smvideo, or the cast fails.
    return (FragmentTjSmvideoBinding)bind(component, view, R.layout.fragment_tj_smvideo);
  }
}
