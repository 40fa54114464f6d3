/*
 * Gives typed access to the single Banner view of the fragment_dt_library_banner layout. Inflating
 * and binding both reach ViewDataBinding with that layout id and a binding component. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent(). Unlike
 * FragmentDtHotRecommandBinding, no title view is bound here.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appindexdt.R;
import com.youth.banner.Banner;

public abstract class FragmentDtLibraryBannerBinding extends ViewDataBinding {
  /**
   * Banner from the layout, assigned once in the constructor and final afterwards.
   */
  @NonNull
  public final Banner banner;

  /**
   * The component, root and local field count go to ViewDataBinding before the banner is stored.
   */
  protected FragmentDtLibraryBannerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Banner banner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
  }

  @NonNull
  public static FragmentDtLibraryBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDtLibraryBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the caller must add the returned root to its parent itself.
    return ViewDataBinding.<FragmentDtLibraryBannerBinding>inflateInternal(inflater, R.layout.fragment_dt_library_banner, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDtLibraryBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDtLibraryBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and does not attach, so the root returns without parent layout
    // parameters.
    return ViewDataBinding.<FragmentDtLibraryBannerBinding>inflateInternal(inflater, R.layout.fragment_dt_library_banner, null, false, component);
  }

  public static FragmentDtLibraryBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDtLibraryBannerBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDtLibraryBannerBinding)bind(component, view, R.layout.fragment_dt_library_banner);
  }
}
