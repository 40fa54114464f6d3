/*
 * Gives typed access to nine views of fragment_my_create_pic: three FrameLayouts, an FSNavBar, a
 * RichTextView, a top ConstraintLayout and three TextViews. Its static methods either inflate that
 * layout or bind a view already built from it. Every overload missing a component argument uses
 * DataBindingUtil's default component before delegating to the full overload.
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
   * Arguments arrive in alphabetical field order. The three FrameLayouts and the three TextViews
   * each share a type, so the subclass must match them by slot, since the compiler cannot catch a
   * swap among them.
   */
  protected FragmentMyCreatePicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentItemAudio, FrameLayout fragmentItemVideo, FrameLayout fragmentItemWeb,
      FSNavBar navBar, RichTextView richText, ConstraintLayout top, TextView tvTime,
      TextView tvTitle, TextView tvType) {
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
  public static FragmentMyCreatePicBinding inflate(@NonNull LayoutInflater inflater) {
    // The short inflate form is equivalent to passing the default component explicitly.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyCreatePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the returned root has no parent.
    return ViewDataBinding.<FragmentMyCreatePicBinding>inflateInternal(inflater, R.layout.fragment_my_create_pic, null, false, component);
  }

  @NonNull
  public static FragmentMyCreatePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyCreatePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Parent and attach flag pass straight through to inflation.
    return ViewDataBinding.<FragmentMyCreatePicBinding>inflateInternal(inflater, R.layout.fragment_my_create_pic, root, attachToRoot, component);
  }

  public static FragmentMyCreatePicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyCreatePicBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_my_create_pic.
    return (FragmentMyCreatePicBinding)bind(component, view, R.layout.fragment_my_create_pic);
  }
}
