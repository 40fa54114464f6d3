/*
 * Exposes the six views of the fragment_education_video layout as final fields, plus static
 * factories that either wrap a view tree that already exists (bind) or inflate the layout
 * (inflate). Every overload ends in one of two base-class calls: bind with the layout id, or
 * inflateInternal. These calls build the concrete subclass, and the result is cast back to this
 * type. Overloads without a component argument pass DataBindingUtil's default component.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appcommon.widget.title.TitleView;
import com.pelvivel.appindexdt.R;
import com.zplayer.library.ZPlayer;

public abstract class FragmentEducationVideoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flParent;

  @NonNull
  public final ImageView ivDtdkt;

  @NonNull
  public final ImageView ivPlayer;

  @NonNull
  public final TitleView titleviewTeacher;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ZPlayer viewPlayer;

  /**
   * Fields are set once here from views the subclass has already located. _localFieldCount is the
   * number of observable objects the base class tracks for change callbacks.
   */
  protected FragmentEducationVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flParent, ImageView ivDtdkt, ImageView ivPlayer, TitleView titleviewTeacher,
      TextView tvName, ZPlayer viewPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flParent = flParent;
    this.ivDtdkt = ivDtdkt;
    this.ivPlayer = ivPlayer;
    this.titleviewTeacher = titleviewTeacher;
    this.tvName = tvName;
    this.viewPlayer = viewPlayer;
  }

  public static FragmentEducationVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a non-null root and attachToRoot false, root only supplies layout parameters and the
   * returned tree is not added to it.
   */
  @NonNull
  public static FragmentEducationVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEducationVideoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind is keyed on R.layout.fragment_education_video. The cast assumes that layout id
    // maps to a subclass of this type.
    return (FragmentEducationVideoBinding)bind(component, view, R.layout.fragment_education_video);
  }

  @Deprecated
  @NonNull
  public static FragmentEducationVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentEducationVideoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_education_video, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEducationVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEducationVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and attachToRoot false. The returned root view
    // therefore has no parent and gets no layout parameters from one.
    return (FragmentEducationVideoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_education_video, null, false, component);
  }
}
