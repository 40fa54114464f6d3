/*
 * Gives typed access to the image view and text view of R.layout.layout_swap. The inflate
 * overloads build the view tree and its binding in one step, while bind wraps a view tree that
 * already exists. Overloads without a component pass DataBindingUtil.getDefaultComponent(), so
 * every path ends in inflateInternal or bind with the same layout id.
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
   * Subclasses pass in the views they have already looked up. _localFieldCount is how many
   * observable fields the subclass tracks.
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
    // Standard LayoutInflater rules apply. When attachToRoot is false, root only supplies layout
    // params and the returned view has no parent.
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
    // No parent is given, so the returned root is detached and has no parent layout params.
    return ViewDataBinding.<LayoutSwapBinding>inflateInternal(inflater, R.layout.layout_swap, null, false, component);
  }

  public static LayoutSwapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSwapBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the layout id resolves to a subclass of this binding.
    return (LayoutSwapBinding)bind(component, view, R.layout.layout_swap);
  }
}
