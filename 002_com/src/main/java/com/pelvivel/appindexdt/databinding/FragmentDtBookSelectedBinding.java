/*
 * Gives typed access to the fragment_dt_book_selected layout: five image views, a SwapView and a
 * TitleView, each a final field. It has the same field set as FragmentBookSelectedBinding and
 * FragmentBookSelected1Binding, but names its own layout id in every inflate and bind call. Each
 * overload that omits the binding component substitutes DataBindingUtil.getDefaultComponent() and
 * forwards to the deprecated overload that takes one.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appcommon.widget.SwapView;
import com.pelvivel.appcommon.widget.title.TitleView;
import com.pelvivel.appindexdt.R;

public abstract class FragmentDtBookSelectedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView iv5;

  @NonNull
  public final SwapView swapView;

  /**
   * Title view from the layout, final after construction.
   */
  @NonNull
  public final TitleView titleView;

  /**
   * The superclass is initialised first, then the views are stored; the ImageView arguments go to
   * iv1 through iv5 strictly by position.
   */
  protected FragmentDtBookSelectedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iv1, ImageView iv2, ImageView iv3, ImageView iv4,
      ImageView iv5, SwapView swapView, TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.swapView = swapView;
    this.titleView = titleView;
  }

  @NonNull
  public static FragmentDtBookSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDtBookSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false it stays detached and only
    // takes root's layout parameters.
    return ViewDataBinding.<FragmentDtBookSelectedBinding>inflateInternal(inflater, R.layout.fragment_dt_book_selected, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDtBookSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDtBookSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so no parent layout parameters are applied to the root.
    return ViewDataBinding.<FragmentDtBookSelectedBinding>inflateInternal(inflater, R.layout.fragment_dt_book_selected, null, false, component);
  }

  public static FragmentDtBookSelectedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDtBookSelectedBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated fragment_dt_book_selected root.
    return (FragmentDtBookSelectedBinding)bind(component, view, R.layout.fragment_dt_book_selected);
  }
}
