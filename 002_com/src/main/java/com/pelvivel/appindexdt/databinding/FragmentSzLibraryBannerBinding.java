/*
 * Wraps the fragment_sz_library_banner layout, exposing its Banner widget from the
 * com.youth.banner library as one final field. A binding is created through inflate, which builds
 * the view tree, or through bind, which attaches to an existing tree. Either way, the short
 * overloads supply DataBindingUtil.getDefaultComponent() and hand off to ViewDataBinding.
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

public abstract class FragmentSzLibraryBannerBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  /**
   * Stores the banner after the base class has recorded the root view and the observed-field
   * count.
   */
  protected FragmentSzLibraryBannerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Banner banner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
  }

  @NonNull
  public static FragmentSzLibraryBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSzLibraryBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned binding's root is attached to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentSzLibraryBannerBinding>inflateInternal(inflater, R.layout.fragment_sz_library_banner, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSzLibraryBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSzLibraryBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSzLibraryBannerBinding>inflateInternal(inflater, R.layout.fragment_sz_library_banner, null, false, component);
  }

  public static FragmentSzLibraryBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSzLibraryBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fixes the result type. The view must come from fragment_sz_library_banner, because
    // that id is fixed.
    return (FragmentSzLibraryBannerBinding)bind(component, view, R.layout.fragment_sz_library_banner);
  }
}
