/*
 * Gives typed access to seven views of fragment_szlibrary_recommand: five FrameLayout containers,
 * a SmartRefreshLayout and a TextView. Static inflate methods create the view tree from the
 * layout, and bind methods wrap a tree inflated earlier. Each overload lacking a component
 * argument forwards DataBindingUtil.getDefaultComponent() to the deprecated overload that calls
 * into ViewDataBinding.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appindexdt.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentSzlibraryRecommandBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flLibraryFour;

  @NonNull
  public final FrameLayout flLibraryOne;

  @NonNull
  public final FrameLayout flLibraryThree;

  @NonNull
  public final FrameLayout flLibraryTwo;

  @NonNull
  public final FrameLayout flLibraryZero;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView tvBookShelter;

  /**
   * Parameters come in name order (Four, One, Three, Two, Zero), not numeric order. A positional
   * call that swaps two FrameLayouts still compiles but stores the wrong container in a field.
   */
  protected FragmentSzlibraryRecommandBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flLibraryFour, FrameLayout flLibraryOne,
      FrameLayout flLibraryThree, FrameLayout flLibraryTwo, FrameLayout flLibraryZero,
      SmartRefreshLayout smartRefresh, TextView tvBookShelter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flLibraryFour = flLibraryFour;
    this.flLibraryOne = flLibraryOne;
    this.flLibraryThree = flLibraryThree;
    this.flLibraryTwo = flLibraryTwo;
    this.flLibraryZero = flLibraryZero;
    this.smartRefresh = smartRefresh;
    this.tvBookShelter = tvBookShelter;
  }

  @NonNull
  public static FragmentSzlibraryRecommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSzlibraryRecommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root. False uses root only for layout params.
    return ViewDataBinding.<FragmentSzlibraryRecommandBinding>inflateInternal(inflater, R.layout.fragment_szlibrary_recommand, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSzlibraryRecommandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSzlibraryRecommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout params on the layout's root element are not applied until
    // the caller attaches the view.
    return ViewDataBinding.<FragmentSzlibraryRecommandBinding>inflateInternal(inflater, R.layout.fragment_szlibrary_recommand, null, false, component);
  }

  public static FragmentSzlibraryRecommandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSzlibraryRecommandBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is fixed, so only a view inflated from fragment_szlibrary_recommand should be
    // passed.
    return (FragmentSzlibraryRecommandBinding)bind(component, view, R.layout.fragment_szlibrary_recommand);
  }
}
