/*
 * Gives typed access to the views of activity_apps_dtlibrary: a title bar, a SmartRefreshLayout,
 * five FrameLayout containers and a bookshelf TextView, each exposed as a final non-null field.
 * The static inflate overloads create the layout and its binding in one step, while bind attaches
 * a binding to a view already inflated from that layout. Overloads without a component use
 * DataBindingUtil's default component. ActivityAppsDtlibraryBindingImpl supplies the concrete
 * constructor that fills these fields.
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

import com.pelvivel.appcommon.widget.navbar.FSNavBar;
import com.pelvivel.appindexdt.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityAppsDtlibraryBinding extends ViewDataBinding {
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
  public final FSNavBar titleBar;

  @NonNull
  public final TextView tvBookShelter;

  /**
   * Each field is assigned once here and never reassigned, so callers may keep the references for
   * the binding's lifetime.
   */
  protected ActivityAppsDtlibraryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flLibraryFour, FrameLayout flLibraryOne, FrameLayout flLibraryThree,
      FrameLayout flLibraryTwo, FrameLayout flLibraryZero, SmartRefreshLayout smartRefresh,
      FSNavBar titleBar, TextView tvBookShelter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flLibraryFour = flLibraryFour;
    this.flLibraryOne = flLibraryOne;
    this.flLibraryThree = flLibraryThree;
    this.flLibraryTwo = flLibraryTwo;
    this.flLibraryZero = flLibraryZero;
    this.smartRefresh = smartRefresh;
    this.titleBar = titleBar;
    this.tvBookShelter = tvBookShelter;
  }

  /**
   * When attachToRoot is true the inflated layout is added to root; root may be null only when
   * attachToRoot is false.
   */
  @NonNull
  public static ActivityAppsDtlibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppsDtlibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAppsDtlibraryBinding>inflateInternal(inflater, R.layout.activity_apps_dtlibrary, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root view
   * itself.
   */
  @NonNull
  public static ActivityAppsDtlibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppsDtlibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAppsDtlibraryBinding>inflateInternal(inflater, R.layout.activity_apps_dtlibrary, null, false, component);
  }

  /**
   * The view must be the root of an activity_apps_dtlibrary layout, because the result is cast to
   * this type.
   */
  public static ActivityAppsDtlibraryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppsDtlibraryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAppsDtlibraryBinding)bind(component, view, R.layout.activity_apps_dtlibrary);
  }
}
