/*
 * Holds the views of the fragment_my_create_audio layout: a state image, a control row, a seek
 * bar, start and end time labels and a title. A caller gets an instance from one of the inflate
 * overloads, which create the view tree, or from bind, which wraps a tree that is already
 * inflated. Both paths go through ViewDataBinding with this layout id. The binding stores
 * references only and sets no values on the views itself, so seek bar position and time text come
 * from whatever code holds it.
 */
package com.pelvivel.appmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appmy.R;

public abstract class FragmentMyCreateAudioBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivState;

  @NonNull
  public final LinearLayout llContral;

  @NonNull
  public final AppCompatSeekBar seekbar;

  @NonNull
  public final TextView tvTimeEnd;

  @NonNull
  public final TextView tvTimeStart;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the six views in the same order as the fields. Swapping two arguments of the same type,
   * such as the three TextViews, would still compile but wire the wrong labels.
   */
  protected FragmentMyCreateAudioBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivState, LinearLayout llContral, AppCompatSeekBar seekbar,
      TextView tvTimeEnd, TextView tvTimeStart, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivState = ivState;
    this.llContral = llContral;
    this.seekbar = seekbar;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeStart = tvTimeStart;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentMyCreateAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyCreateAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyCreateAudioBinding>inflateInternal(inflater, R.layout.fragment_my_create_audio, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyCreateAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyCreateAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyCreateAudioBinding>inflateInternal(inflater, R.layout.fragment_my_create_audio, null, false, component);
  }

  /**
   * Expects the root view of a fragment_my_create_audio tree, not a view inside it.
   */
  public static FragmentMyCreateAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyCreateAudioBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMyCreateAudioBinding)bind(component, view, R.layout.fragment_my_create_audio);
  }
}
