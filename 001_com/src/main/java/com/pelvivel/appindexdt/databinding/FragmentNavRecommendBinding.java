/*
 * Gives typed access to the views of the fragment_nav_recommend layout: an EmptyViewNewNew, a
 * NestedScrollView, a SmartRefreshLayout and twenty FrameLayouts indexed 0 to 19. The static
 * inflate overloads create the layout and the bind overloads wrap an existing root, each resolving
 * through ViewDataBinding for R.layout.fragment_nav_recommend. The overloads without a component
 * fetch DataBindingUtil's default component and delegate to the deprecated variants. A concrete
 * subclass supplies all 23 views to the protected constructor, which assigns each final field
 * once.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appindexdt.R;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentNavRecommendBinding extends ViewDataBinding {
  @NonNull
  public final EmptyViewNewNew emptyView;

  /**
   * Twenty FrameLayout fields, fragmentItem0 through fragmentItem19, are each bound to a view of
   * the same index in the layout; they are declared in name order, so fragmentItem10 to
   * fragmentItem19 come before fragmentItem2.
   */
  @NonNull
  public final FrameLayout fragmentItem0;

  @NonNull
  public final FrameLayout fragmentItem1;

  @NonNull
  public final FrameLayout fragmentItem10;

  @NonNull
  public final FrameLayout fragmentItem11;

  @NonNull
  public final FrameLayout fragmentItem12;

  @NonNull
  public final FrameLayout fragmentItem13;

  @NonNull
  public final FrameLayout fragmentItem14;

  @NonNull
  public final FrameLayout fragmentItem15;

  @NonNull
  public final FrameLayout fragmentItem16;

  @NonNull
  public final FrameLayout fragmentItem17;

  @NonNull
  public final FrameLayout fragmentItem18;

  @NonNull
  public final FrameLayout fragmentItem19;

  @NonNull
  public final FrameLayout fragmentItem2;

  @NonNull
  public final FrameLayout fragmentItem3;

  @NonNull
  public final FrameLayout fragmentItem4;

  @NonNull
  public final FrameLayout fragmentItem5;

  @NonNull
  public final FrameLayout fragmentItem6;

  @NonNull
  public final FrameLayout fragmentItem7;

  @NonNull
  public final FrameLayout fragmentItem8;

  @NonNull
  public final FrameLayout fragmentItem9;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The field name smarkLayout is used as it stands, and callers must refer to it by that name.
   */
  @NonNull
  public final SmartRefreshLayout smarkLayout;

  /**
   * Parameters follow string order of the field names, not numeric order, so the sequence is
   * fragmentItem0, fragmentItem1, fragmentItem10 to fragmentItem19, then fragmentItem2 to
   * fragmentItem9. A subclass that passes the frames in numeric order still compiles, because
   * every slot is a FrameLayout, but it binds fragmentItem10 to the third frame and shifts the
   * rest accordingly. _localFieldCount is the count of observed fields the subclass tracks.
   */
  protected FragmentNavRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyViewNewNew emptyView, FrameLayout fragmentItem0, FrameLayout fragmentItem1,
      FrameLayout fragmentItem10, FrameLayout fragmentItem11, FrameLayout fragmentItem12,
      FrameLayout fragmentItem13, FrameLayout fragmentItem14, FrameLayout fragmentItem15,
      FrameLayout fragmentItem16, FrameLayout fragmentItem17, FrameLayout fragmentItem18,
      FrameLayout fragmentItem19, FrameLayout fragmentItem2, FrameLayout fragmentItem3,
      FrameLayout fragmentItem4, FrameLayout fragmentItem5, FrameLayout fragmentItem6,
      FrameLayout fragmentItem7, FrameLayout fragmentItem8, FrameLayout fragmentItem9,
      NestedScrollView scrollView, SmartRefreshLayout smarkLayout) {
    // The superclass is set up first, then each view is stored in the field with the matching
    // name; no field is checked for null.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.fragmentItem0 = fragmentItem0;
    this.fragmentItem1 = fragmentItem1;
    this.fragmentItem10 = fragmentItem10;
    this.fragmentItem11 = fragmentItem11;
    this.fragmentItem12 = fragmentItem12;
    this.fragmentItem13 = fragmentItem13;
    this.fragmentItem14 = fragmentItem14;
    this.fragmentItem15 = fragmentItem15;
    this.fragmentItem16 = fragmentItem16;
    this.fragmentItem17 = fragmentItem17;
    this.fragmentItem18 = fragmentItem18;
    this.fragmentItem19 = fragmentItem19;
    this.fragmentItem2 = fragmentItem2;
    this.fragmentItem3 = fragmentItem3;
    this.fragmentItem4 = fragmentItem4;
    this.fragmentItem5 = fragmentItem5;
    this.fragmentItem6 = fragmentItem6;
    this.fragmentItem7 = fragmentItem7;
    this.fragmentItem8 = fragmentItem8;
    this.fragmentItem9 = fragmentItem9;
    this.scrollView = scrollView;
    this.smarkLayout = smarkLayout;
  }

  @NonNull
  public static FragmentNavRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, which may be null, and inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNavRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root, so the caller must place
    // getRoot() into a container itself.
    return ViewDataBinding.<FragmentNavRecommendBinding>inflateInternal(inflater, R.layout.fragment_nav_recommend, null, false, component);
  }

  @NonNull
  public static FragmentNavRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is forwarded; root supplies the layout parameters for the inflated
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNavRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is also added to root, and the returned
    // binding still holds every field.
    return ViewDataBinding.<FragmentNavRecommendBinding>inflateInternal(inflater, R.layout.fragment_nav_recommend, root, attachToRoot, component);
  }

  public static FragmentNavRecommendBinding bind(@NonNull View view) {
    // Binds with the default component, expecting view to be the root inflated from
    // fragment_nav_recommend.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNavRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    // The generic ViewDataBinding result is cast to this type, so it relies on the view having
    // been inflated from this layout.
    return (FragmentNavRecommendBinding)bind(component, view, R.layout.fragment_nav_recommend);
  }
}
