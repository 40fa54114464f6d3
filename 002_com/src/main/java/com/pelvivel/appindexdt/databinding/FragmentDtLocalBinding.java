/*
 * Declares the typed view fields of fragment_dt_local and the static ways to get them. Each
 * inflate overload ends in inflateInternal with R.layout.fragment_dt_local. The overloads without
 * a component argument pass DataBindingUtil's default component, and the shorter inflate passes a
 * null parent with no attach. bind looks up or creates the binding for an already inflated root.
 * The four final fields are set once, by the constructor, from views the subclass found.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appindexdt.R;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;

/**
 * View handles for R.layout.fragment_dt_local, as DtLocalFragment reads them: emptyView, itemFragment0, llCity, tvCity.
 */
public abstract class FragmentDtLocalBinding extends ViewDataBinding {
  @NonNull
  public final EmptyViewNewNew emptyView;

  @NonNull
  public final FrameLayout itemFragment0;

  @NonNull
  public final LinearLayout llCity;

  @NonNull
  public final TextView tvCity;

  /**
   * The subclass calls this with the views it found, in the order emptyView, itemFragment0,
   * llCity, tvCity. _localFieldCount is how many observed fields the binding tracks.
   */
  protected FragmentDtLocalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyViewNewNew emptyView, FrameLayout itemFragment0, LinearLayout llCity, TextView tvCity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.itemFragment0 = itemFragment0;
    this.llCity = llCity;
    this.tvCity = tvCity;
  }

  @NonNull
  public static FragmentDtLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates into root and attaches only if attachToRoot is true. When root is null, the
    // layout's own layout_ attributes have no parent to be resolved against.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDtLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDtLocalBinding>inflateInternal(inflater, R.layout.fragment_dt_local, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDtLocalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller must add the root view to a parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDtLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDtLocalBinding>inflateInternal(inflater, R.layout.fragment_dt_local, null, false, component);
  }

  /**
   * Uses the default component, so the result matches what the non-deprecated inflate calls
   * produce for the same layout.
   */
  public static FragmentDtLocalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDtLocalBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_dt_local, or the cast fails.
    return (FragmentDtLocalBinding)bind(component, view, R.layout.fragment_dt_local);
  }
}
