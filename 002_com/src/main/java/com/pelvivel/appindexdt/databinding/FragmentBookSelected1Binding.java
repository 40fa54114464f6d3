/*
 * Binds the fragment_book_selected1 layout to final fields for five image views, a SwapView and a
 * TitleView. Inflate and bind calls all reach ViewDataBinding with
 * R.layout.fragment_book_selected1 and a binding component. The component-free overloads supply
 * DataBindingUtil.getDefaultComponent(). A concrete subclass passes the views into the protected
 * constructor, which stores them in the order received.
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

public abstract class FragmentBookSelected1Binding extends ViewDataBinding {
  /**
   * iv1 through iv5 share the type ImageView, so which field holds which view depends only on
   * argument position in the constructor.
   */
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

  @NonNull
  public final TitleView titleView;

  /**
   * The five ImageView parameters are positional; if a subclass swaps two of them, the code still
   * compiles but the iv fields point at the wrong images.
   */
  protected FragmentBookSelected1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv1, ImageView iv2, ImageView iv3, ImageView iv4, ImageView iv5, SwapView swapView,
      TitleView titleView) {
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
  public static FragmentBookSelected1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBookSelected1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBookSelected1Binding>inflateInternal(inflater, R.layout.fragment_book_selected1, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBookSelected1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBookSelected1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root is returned unattached for the caller to
    // place.
    return ViewDataBinding.<FragmentBookSelected1Binding>inflateInternal(inflater, R.layout.fragment_book_selected1, null, false, component);
  }

  public static FragmentBookSelected1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBookSelected1Binding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing fragment_book_selected1 root instead of inflating a new one.
    return (FragmentBookSelected1Binding)bind(component, view, R.layout.fragment_book_selected1);
  }
}
