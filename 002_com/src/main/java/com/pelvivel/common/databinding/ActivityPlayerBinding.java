/*
 * Exposes each id-bearing view of the activity_player layout as a public final field, assigned
 * once in the constructor. The views include an ImageView background, two CheckedTextViews, a
 * SeekBar with two TextViews beside it, a ProgressBar, a PlayPauseView, three MaterialIconViews,
 * and a Toolbar holding an ImageView and two TextViews. Instances come only through the static
 * inflate or bind overloads. These resolve the activity_player layout id through ViewDataBinding
 * and cast the result to this type. Overloads without a component argument substitute
 * DataBindingUtil's default component.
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

  /**
   * leftTv and rightTv are CheckedTextViews, so each carries a checked state alongside its text.
   */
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
   * The concrete subclass passes entries of its bindings array to this constructor by position.
   * Reordering these parameters without changing that call would put views in the wrong fields or
   * fail the casts there.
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
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, which is null when none has been installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_player, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given, it supplies the LayoutParams type for the inflated hierarchy.
    // attachToRoot decides whether the hierarchy is also added to it.
    return ViewDataBinding.<ActivityPlayerBinding>inflateInternal(inflater, R.layout.activity_player, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_player, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the caller must add binding.getRoot() to a container
    // itself.
    return ViewDataBinding.<ActivityPlayerBinding>inflateInternal(inflater, R.layout.activity_player, null, false, component);
  }

  public static ActivityPlayerBinding bind(@NonNull View view) {
    // Uses the default component so callers need not hold one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a view inflated from activity_player can be bound. The cast assumes DataBindingUtil
    // returns the binding type registered for that layout id.
    return (ActivityPlayerBinding)bind(component, view, R.layout.activity_player);
  }
}
