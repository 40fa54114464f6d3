/*
 * Gives typed access to three views of the fragment_tj_nightreading layout: a LinearLayout, a
 * RecyclerView and a TitleView. It also supplies static factories that inflate the layout or wrap
 * a root that is already inflated. All inflate overloads reach ViewDataBinding.inflateInternal
 * with the layout id, and all bind overloads reach the superclass lookup with it. The data binding
 * library picks which concrete subclass comes back.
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
 * View handles for R.layout.fragment_tj_nightreading, as NightReadFragment reads them: llDtydwz, recyclerView, title.
 */
public abstract class FragmentTjNightreadingBinding extends ViewDataBinding {
  /**
   * The three view fields are final and assigned once by the constructor. Each is non-null only
   * while the layout keeps a view under the id mapped to it, since a missing id leaves its slot
   * null.
   */
  @NonNull
  public final LinearLayout llDtydwz;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleView title;

  /**
   * Takes views the subclass has already located by id. _localFieldCount is 0 because no
   * observable fields are tracked.
   */
  protected FragmentTjNightreadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llDtydwz, RecyclerView recyclerView, TitleView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDtydwz = llDtydwz;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  /**
   * Falls back to the default component from DataBindingUtil, which is null until set.
   */
  @NonNull
  public static FragmentTjNightreadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTjNightreadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTjNightreadingBinding>inflateInternal(inflater, R.layout.fragment_tj_nightreading, root, attachToRoot, component);
  }

  /**
   * Passes a null parent with attachToRoot false. The root gets no container layout params and
   * stays detached until the caller adds it.
   */
  @NonNull
  public static FragmentTjNightreadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTjNightreadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTjNightreadingBinding>inflateInternal(inflater, R.layout.fragment_tj_nightreading, null, false, component);
  }

  /**
   * Wraps a root already inflated from this layout rather than inflating again.
   */
  public static FragmentTjNightreadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTjNightreadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_tj_nightreading, or the cast fails.
    return (FragmentTjNightreadingBinding)bind(component, view, R.layout.fragment_tj_nightreading);
  }
}
