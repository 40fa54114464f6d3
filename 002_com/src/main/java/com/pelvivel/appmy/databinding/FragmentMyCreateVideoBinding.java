/*
 * Gives typed access to the fragment_my_create_video layout: two images, ivCover and ivPlay, and a
 * ZPlayer view. Instances come from the inflate overloads, which build the tree with the
 * fragment_my_create_video layout id, or from bind, which wraps an existing tree. The overloads
 * without a component argument use DataBindingUtil's default. The class only holds references and
 * sets nothing on the views, so the code holding it drives the images and the player.
 */
package com.pelvivel.appmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appmy.R;
import com.zplayer.library.ZPlayer;

public abstract class FragmentMyCreateVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ZPlayer zplayer;

  /**
   * The subclass supplies the three views in this order. ivCover and ivPlay share a type, so
   * swapping them would compile and bind the wrong image.
   */
  protected FragmentMyCreateVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover, ImageView ivPlay, ZPlayer zplayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivPlay = ivPlay;
    this.zplayer = zplayer;
  }

  @NonNull
  public static FragmentMyCreateVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component to the deprecated overload, which does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyCreateVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyCreateVideoBinding>inflateInternal(inflater, R.layout.fragment_my_create_video, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyCreateVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyCreateVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyCreateVideoBinding>inflateInternal(inflater, R.layout.fragment_my_create_video, null, false, component);
  }

  public static FragmentMyCreateVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyCreateVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMyCreateVideoBinding)bind(component, view, R.layout.fragment_my_create_video);
  }
}
