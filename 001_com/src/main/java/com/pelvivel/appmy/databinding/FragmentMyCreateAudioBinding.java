/*
 * Exposes the six views of fragment_my_create_audio as public final fields: an ImageView, a
 * LinearLayout, a seek bar and three TextViews. Static methods create a binding by inflating that
 * layout or by binding a view already built from it. The shorter inflate and bind overloads supply
 * DataBindingUtil's default component and forward to the longer ones, which give ViewDataBinding
 * the layout id.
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
   * Parameters follow the alphabetical order of the field names, not the layout order. The three
   * TextViews share a type, so swapping them in a caller would still compile and would silently
   * point fields at the wrong views.
   */
  protected FragmentMyCreateAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivState, LinearLayout llContral, AppCompatSeekBar seekbar, TextView tvTimeEnd,
      TextView tvTimeStart, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivState = ivState;
    this.llContral = llContral;
    this.seekbar = seekbar;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeStart = tvTimeStart;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentMyCreateAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyCreateAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root stays detached.
    return ViewDataBinding.<FragmentMyCreateAudioBinding>inflateInternal(inflater, R.layout.fragment_my_create_audio, null, false, component);
  }

  @NonNull
  public static FragmentMyCreateAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyCreateAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Parent and attach flag are passed through unchanged to the inflation.
    return ViewDataBinding.<FragmentMyCreateAudioBinding>inflateInternal(inflater, R.layout.fragment_my_create_audio, root, attachToRoot, component);
  }

  public static FragmentMyCreateAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyCreateAudioBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from fragment_my_create_audio.
    return (FragmentMyCreateAudioBinding)bind(component, view, R.layout.fragment_my_create_audio);
  }
}
