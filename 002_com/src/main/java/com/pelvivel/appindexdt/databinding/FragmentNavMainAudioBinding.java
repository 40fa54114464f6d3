/*
 * Gives typed access to four views of fragment_nav_main_audio: a ShadowLayout card, an
 * XRecyclerView, and two TextViews named tvMore and tvRefresh. FragmentNavMainAudioBindingImpl
 * extends this type and fills the constructor with views looked up by id. Callers reach an
 * instance only through the static inflate and bind methods, which pass this layout's id to
 * ViewDataBinding.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appindexdt.R;
import com.pelvivel.libbase.widgets.XRecyclerView;
import com.lihang.ShadowLayout;

public abstract class FragmentNavMainAudioBinding extends ViewDataBinding {
  @NonNull
  public final ShadowLayout cardview;

  @NonNull
  public final XRecyclerView recyclerView;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvRefresh;

  /**
   * FragmentNavMainAudioBindingImpl passes 0 for _localFieldCount and takes cardview from the root
   * slot of its bindings array.
   */
  protected FragmentNavMainAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowLayout cardview, XRecyclerView recyclerView, TextView tvMore, TextView tvRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardview = cardview;
    this.recyclerView = recyclerView;
    this.tvMore = tvMore;
    this.tvRefresh = tvRefresh;
  }

  @NonNull
  public static FragmentNavMainAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNavMainAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is handed to ViewDataBinding as is; the annotation allows it to be null.
    return ViewDataBinding.<FragmentNavMainAudioBinding>inflateInternal(inflater, R.layout.fragment_nav_main_audio, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNavMainAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNavMainAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNavMainAudioBinding>inflateInternal(inflater, R.layout.fragment_nav_main_audio, null, false, component);
  }

  public static FragmentNavMainAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNavMainAudioBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in should be the ShadowLayout root of this layout, since the subclass treats
    // that view as cardview.
    return (FragmentNavMainAudioBinding)bind(component, view, R.layout.fragment_nav_main_audio);
  }
}
