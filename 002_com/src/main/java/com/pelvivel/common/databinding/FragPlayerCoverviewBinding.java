/*
 * Wraps the frag_player_coverview layout and exposes two CircleImageViews and a LinearLayout as
 * public final fields set once in the constructor. Instances come from the static inflate
 * overloads, which inflate the layout through ViewDataBinding.inflateInternal. They also come from
 * bind, which attaches to a view already inflated from that layout. Overloads without a component
 * argument substitute DataBindingUtil's default component.
 */
package com.pelvivel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.common.R;
import com.pelvivel.libglide47.base.CircleImageView;

public abstract class FragPlayerCoverviewBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView cover2View;

  @NonNull
  public final CircleImageView coverView;

  @NonNull
  public final LinearLayout linearLayout8;

  /**
   * _localFieldCount is the number of observable fields the base class watches for this layout;
   * the views are stored as given.
   */
  protected FragPlayerCoverviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView cover2View, CircleImageView coverView, LinearLayout linearLayout8) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover2View = cover2View;
    this.coverView = coverView;
    this.linearLayout8 = linearLayout8;
  }

  @NonNull
  public static FragPlayerCoverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root, if present, supplies the LayoutParams type, and attachToRoot decides whether the
    // hierarchy is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.frag_player_coverview, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragPlayerCoverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragPlayerCoverviewBinding>inflateInternal(inflater, R.layout.frag_player_coverview, root, attachToRoot, component);
  }

  @NonNull
  public static FragPlayerCoverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.frag_player_coverview, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragPlayerCoverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached hierarchy; the caller adds binding.getRoot() to a container itself.
    return ViewDataBinding.<FragPlayerCoverviewBinding>inflateInternal(inflater, R.layout.frag_player_coverview, null, false, component);
  }

  public static FragPlayerCoverviewBinding bind(@NonNull View view) {
    // Fills in DataBindingUtil's default component, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragPlayerCoverviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from frag_player_coverview.
    return (FragPlayerCoverviewBinding)bind(component, view, R.layout.frag_player_coverview);
  }
}
