/*
 * Declares the typed binding for the swap layout: one image view and one text view, held as final
 * fields that a concrete subclass passes to the protected constructor. The static inflate
 * overloads build the layout through ViewDataBinding.inflateInternal, and bind wraps an existing
 * view. The overloads without a component forward DataBindingUtil.getDefaultComponent().
 */
package com.pelvivel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.common.R;

public abstract class LayoutSwapBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSwap;

  @NonNull
  public final TextView tvSwap;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. Both views are stored
   * as given.
   */
  protected LayoutSwapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSwap, TextView tvSwap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSwap = ivSwap;
    this.tvSwap = tvSwap;
  }

  @NonNull
  public static LayoutSwapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSwapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSwapBinding>inflateInternal(inflater, R.layout.layout_swap, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSwapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSwapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false leave the view unattached and without parent layout
    // params.
    return ViewDataBinding.<LayoutSwapBinding>inflateInternal(inflater, R.layout.layout_swap, null, false, component);
  }

  @NonNull
  public static LayoutSwapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSwapBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_swap, since the binding layer picks the
    // class from the view's layout tag.
    return (LayoutSwapBinding)bind(component, view, R.layout.layout_swap);
  }
}
