/*
 * Abstract binding for the player screen layout. It exposes eighteen views found by id as non-null
 * final fields, among them a seek bar, a progress bar, checked text views, a toolbar and a
 * PlayPauseView. A concrete subclass finds the views and passes them to the protected constructor
 * in one fixed order, after which the fields never change. The static inflate overloads all route
 * to ViewDataBinding.inflateInternal with R.layout.activity_player, filling in
 * DataBindingUtil.getDefaultComponent() when no component is given. bind resolves an existing view
 * tree through the registered mappers.
 */
package com.pelvivel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvolin.appmusicplayer.widget.PlayPauseView;
import com.pelvivel.common.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public abstract class ActivityPlayerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final LinearLayout detailView;

  @NonNull
  public final TextView durationTv;

  @NonNull
  public final CheckedTextView leftTv;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final ProgressBar loadingPb;

  @NonNull
  public final MaterialIconView nextPlayIv;

  @NonNull
  public final ImageView playModeIv;

  @NonNull
  public final PlayPauseView playPauseIv;

  @NonNull
  public final MaterialIconView playQueueIv;

  @NonNull
  public final ImageView playingBgIv;

  @NonNull
  public final MaterialIconView prevPlayIv;

  @NonNull
  public final SeekBar progressSb;

  @NonNull
  public final TextView progressTv;

  @NonNull
  public final CheckedTextView rightTv;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView titleIv;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The views are passed by position, so their order must match the field list. Swapping two
   * arguments of the same type, such as two of the three MaterialIconView parameters, would
   * compile but wire the wrong view to a field.
   */
  protected ActivityPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, LinearLayout detailView, TextView durationTv, CheckedTextView leftTv,
      LinearLayout linearLayout7, ProgressBar loadingPb, MaterialIconView nextPlayIv,
      ImageView playModeIv, PlayPauseView playPauseIv, MaterialIconView playQueueIv,
      ImageView playingBgIv, MaterialIconView prevPlayIv, SeekBar progressSb, TextView progressTv,
      CheckedTextView rightTv, TextView subTitleTv, TextView titleIv, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.detailView = detailView;
    this.durationTv = durationTv;
    this.leftTv = leftTv;
    this.linearLayout7 = linearLayout7;
    this.loadingPb = loadingPb;
    this.nextPlayIv = nextPlayIv;
    this.playModeIv = playModeIv;
    this.playPauseIv = playPauseIv;
    this.playQueueIv = playQueueIv;
    this.playingBgIv = playingBgIv;
    this.prevPlayIv = prevPlayIv;
    this.progressSb = progressSb;
    this.progressTv = progressTv;
    this.rightTv = rightTv;
    this.subTitleTv = subTitleTv;
    this.titleIv = titleIv;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take the component as a plain Object; the non-deprecated ones supply
   * the default component instead.
   */
  @Deprecated
  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout is inflated without a parent's layout params and is left
    // unattached.
    return ViewDataBinding.<ActivityPlayerBinding>inflateInternal(inflater, R.layout.activity_player, null, false, component);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root as it is inflated.
    return ViewDataBinding.<ActivityPlayerBinding>inflateInternal(inflater, R.layout.activity_player, root, attachToRoot, component);
  }

  public static ActivityPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_player tree with its layout tag intact; the cast
    // assumes the mapper built this layout's binding.
    return (ActivityPlayerBinding)bind(component, view, R.layout.activity_player);
  }
}
