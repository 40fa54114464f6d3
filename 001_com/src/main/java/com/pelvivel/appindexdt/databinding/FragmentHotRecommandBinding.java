/*
 * Holds the title bar, banner and indicator views of the fragment_hot_recommand layout. Its static
 * factories either bind an existing view tree or inflate the layout. Each overload narrows to the
 * base-class bind or inflateInternal call for this layout id, and overloads without a component
 * use DataBindingUtil's default one.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appcommon.widget.title.TitleMoreView;
import com.pelvivel.appindexdt.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

public abstract class FragmentHotRecommandBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final RectangleIndicator indicator;

  @NonNull
  public final TitleMoreView titleView;

  /**
   * All three view fields are final and non-null, assigned once from views the subclass has
   * already resolved.
   */
  protected FragmentHotRecommandBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, RectangleIndicator indicator, TitleMoreView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.indicator = indicator;
    this.titleView = titleView;
  }

  public static FragmentHotRecommandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot true adds the inflated tree to root. With false, root only lends layout
   * parameters.
   */
  @NonNull
  public static FragmentHotRecommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHotRecommandBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on R.layout.fragment_hot_recommand resolving to a subclass of this type in
    // the base bind call.
    return (FragmentHotRecommandBinding)bind(component, view, R.layout.fragment_hot_recommand);
  }

  @Deprecated
  @NonNull
  public static FragmentHotRecommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentHotRecommandBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_hot_recommand, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHotRecommandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHotRecommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attachToRoot false leaves the returned root view detached and
    // without parent-derived layout parameters.
    return (FragmentHotRecommandBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_hot_recommand, null, false, component);
  }
}
