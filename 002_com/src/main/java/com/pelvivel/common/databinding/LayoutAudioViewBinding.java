/*
 * Declares the typed binding for the audio-view layout: an image view, a seek bar and three text
 * views, exposed as final fields that a concrete subclass supplies through the protected
 * constructor. The inflate overloads create the layout through ViewDataBinding.inflateInternal,
 * and bind wraps a view that is already inflated. Each overload without a component argument
 * forwards DataBindingUtil.getDefaultComponent() to its deprecated counterpart.
 */
package com.pelvivel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.common.R;

public abstract class LayoutAudioViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivControl;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The views arrive in
   * parameter order and are stored as given.
   */
  protected LayoutAudioViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivControl, SeekBar seekbar, TextView tvCurrent, TextView tvTitle, TextView tvTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivControl = ivControl;
    this.seekbar = seekbar;
    this.tvCurrent = tvCurrent;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
  }

  @NonNull
  public static LayoutAudioViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root. When it is false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAudioViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAudioViewBinding>inflateInternal(inflater, R.layout.layout_audio_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAudioViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAudioViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the view gets no parent and no layout params from
    // one.
    return ViewDataBinding.<LayoutAudioViewBinding>inflateInternal(inflater, R.layout.layout_audio_view, null, false, component);
  }

  @NonNull
  public static LayoutAudioViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAudioViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding layer chooses the implementation from the view's layout tag, so this cast holds
    // only for a view inflated from layout_audio_view.
    return (LayoutAudioViewBinding)bind(component, view, R.layout.layout_audio_view);
  }
}
