/*
 * Exposes the nine views of the fragment_my_create_pic layout as final fields. They are a top
 * container with a navigation bar, title, time and type labels, a rich-text view, and three frame
 * containers named for video, audio and web. The class is abstract: ViewDataBinding's inflate and
 * bind helpers, given this layout id, return the concrete subclass, which finds each view and
 * passes it up through the protected constructor. Only the overloads without a component parameter
 * are not deprecated, and they supply DataBindingUtil's default component.
 */
package com.pelvivel.appmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvolin.lighthouse.common.widget.richtext.RichTextView;
import com.pelvivel.appcommon.widget.navbar.FSNavBar;
import com.pelvivel.appmy.R;

public abstract class FragmentMyCreatePicBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentItemAudio;

  @NonNull
  public final FrameLayout fragmentItemVideo;

  @NonNull
  public final FrameLayout fragmentItemWeb;

  @NonNull
  public final FSNavBar navBar;

  @NonNull
  public final RichTextView richText;

  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  /**
   * Parameters follow the alphabetical order of the fields, not the slot order in
   * FragmentMyCreatePicBindingImpl's id table. The subclass must therefore cast and pass each view
   * by its parameter position.
   */
  protected FragmentMyCreatePicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentItemAudio, FrameLayout fragmentItemVideo, FrameLayout fragmentItemWeb,
      FSNavBar navBar, RichTextView richText, ConstraintLayout top, TextView tvTime, TextView tvTitle,
      TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentItemAudio = fragmentItemAudio;
    this.fragmentItemVideo = fragmentItemVideo;
    this.fragmentItemWeb = fragmentItemWeb;
    this.navBar = navBar;
    this.richText = richText;
    this.top = top;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @NonNull
  public static FragmentMyCreatePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyCreatePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyCreatePicBinding>inflateInternal(inflater, R.layout.fragment_my_create_pic, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyCreatePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyCreatePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root carries no container layout params until the
    // caller adds it somewhere.
    return ViewDataBinding.<FragmentMyCreatePicBinding>inflateInternal(inflater, R.layout.fragment_my_create_pic, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_my_create_pic, using the default component.
   */
  public static FragmentMyCreatePicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyCreatePicBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMyCreatePicBinding)bind(component, view, R.layout.fragment_my_create_pic);
  }
}
