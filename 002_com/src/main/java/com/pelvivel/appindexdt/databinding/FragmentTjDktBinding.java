/*
 * Exposes the five views of fragment_tj_dkt, including a TitleView and a ZPlayer, as final typed
 * fields, with static inflate and bind factories. The factories without a component argument fill
 * in DataBindingUtil.getDefaultComponent() and delegate to the deprecated variants. Their library
 * calls create the concrete subclass, which passes the located views to the protected constructor.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appcommon.widget.title.TitleView;
import com.pelvivel.appindexdt.R;
import com.zplayer.library.ZPlayer;

/**
 * View handles for R.layout.fragment_tj_dkt, as DKTFragment reads them: ivDtdkt, ivPlayer, llDtdkt, titleviewTeacher, viewPlayer.
 */
public abstract class FragmentTjDktBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDtdkt;

  @NonNull
  public final ImageView ivPlayer;

  @NonNull
  public final LinearLayout llDtdkt;

  @NonNull
  public final TitleView titleviewTeacher;

  @NonNull
  public final ZPlayer viewPlayer;

  /**
   * Each argument must already have the declared type; the subclass casts them from its mapped
   * array before calling this.
   */
  protected FragmentTjDktBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDtdkt, ImageView ivPlayer, LinearLayout llDtdkt, TitleView titleviewTeacher, ZPlayer viewPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDtdkt = ivDtdkt;
    this.ivPlayer = ivPlayer;
    this.llDtdkt = llDtdkt;
    this.titleviewTeacher = titleviewTeacher;
    this.viewPlayer = viewPlayer;
  }

  @NonNull
  public static FragmentTjDktBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root immediately.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTjDktBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the resource and binds it in one step, so the returned fields are
    // already set.
    return ViewDataBinding.<FragmentTjDktBinding>inflateInternal(inflater, R.layout.fragment_tj_dkt, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTjDktBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTjDktBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params on the layout's top element are not resolved against a
    // parent and the view stays detached.
    return ViewDataBinding.<FragmentTjDktBinding>inflateInternal(inflater, R.layout.fragment_tj_dkt, null, false, component);
  }

  public static FragmentTjDktBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTjDktBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_tj_dkt, or the cast fails.
    return (FragmentTjDktBinding)bind(component, view, R.layout.fragment_tj_dkt);
  }
}
