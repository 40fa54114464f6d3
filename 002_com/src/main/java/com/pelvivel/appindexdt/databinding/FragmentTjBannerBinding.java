/*
 * Exposes the four views of fragment_tj_banner as final typed fields and offers static factories
 * that create the binding. Every factory ends in the data binding library, which builds the
 * concrete subclass and hands the located views to the protected constructor. The overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated variants, so both routes share one path.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appindexdt.R;
import com.youth.banner.Banner;

/**
 * View handles for R.layout.fragment_tj_banner, as recommend.BannerFragment reads them: banner, llbanner, tvName, tvNum.
 */
public abstract class FragmentTjBannerBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout llbanner;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  /**
   * The subclass passes 0 for _localFieldCount because the layout has no observable fields to
   * track.
   */
  protected FragmentTjBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, LinearLayout llbanner, TextView tvName, TextView tvNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.llbanner = llbanner;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  @NonNull
  public static FragmentTjBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root; a non-null root also supplies
    // layout params for the top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTjBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTjBannerBinding>inflateInternal(inflater, R.layout.fragment_tj_banner, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTjBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTjBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the view detached, so the caller must add
    // getRoot() to a parent itself.
    return ViewDataBinding.<FragmentTjBannerBinding>inflateInternal(inflater, R.layout.fragment_tj_banner, null, false, component);
  }

  public static FragmentTjBannerBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTjBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_tj_banner, or the cast fails.
    return (FragmentTjBannerBinding)bind(component, view, R.layout.fragment_tj_banner);
  }
}
