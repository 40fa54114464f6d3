/*
 * Holds final, typed references to the views of R.layout.fragment_my_share_detail_content and
 * offers static factories that produce a binding for that layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and every bind overload ends in
 * ViewDataBinding.bind with the same id. The data binding library picks the concrete binding class
 * from that id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so both entry styles reach the same path.
 */
package com.pelvivel.ezhibu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appcommon.widget.ninegridimageview.NineGridImageView;
import com.pelvivel.ezhibu.R;
import com.pelvivel.libglide47.base.GlideRoundImageView;

/**
 * The view fields are assigned once, in the constructor, so they point at the views of the single
 * tree this binding was created for.
 */
public abstract class FragmentMyShareDetailContentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final TextView ivCollect;

  @NonNull
  public final TextView ivLike;

  @NonNull
  public final GlideRoundImageView ivUser;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llCol;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llView;

  @NonNull
  public final NineGridImageView nglImages;

  @NonNull
  public final RelativeLayout rlPublishTime;

  @NonNull
  public final NestedScrollView top;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvOrganize;

  @NonNull
  public final TextView tvPublishTime;

  @NonNull
  public final TextView tvRecommand;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvView;

  /**
   * Subclasses must pass the located views in exactly this parameter order, because a swap would
   * put a view into the wrong field. _localFieldCount goes to ViewDataBinding, which uses it to
   * size its tracking of observable fields.
   */
  protected FragmentMyShareDetailContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clParent, TextView ivCollect, TextView ivLike,
      GlideRoundImageView ivUser, LinearLayout llBottom, LinearLayout llCol, LinearLayout llLike,
      LinearLayout llView, NineGridImageView nglImages, RelativeLayout rlPublishTime,
      NestedScrollView top, TextView tvCollection, TextView tvContent, TextView tvLike,
      TextView tvOrganize, TextView tvPublishTime, TextView tvRecommand, TextView tvUserName,
      TextView tvView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clParent = clParent;
    this.ivCollect = ivCollect;
    this.ivLike = ivLike;
    this.ivUser = ivUser;
    this.llBottom = llBottom;
    this.llCol = llCol;
    this.llLike = llLike;
    this.llView = llView;
    this.nglImages = nglImages;
    this.rlPublishTime = rlPublishTime;
    this.top = top;
    this.tvCollection = tvCollection;
    this.tvContent = tvContent;
    this.tvLike = tvLike;
    this.tvOrganize = tvOrganize;
    this.tvPublishTime = tvPublishTime;
    this.tvRecommand = tvRecommand;
    this.tvUserName = tvUserName;
    this.tvView = tvView;
  }

  /**
   * As with LayoutInflater.inflate, when attachToRoot is true the new tree is added to root. When
   * it is false, root only supplies layout parameters and may be null.
   */
  @NonNull
  public static FragmentMyShareDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentMyShareDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyShareDetailContentBinding>inflateInternal(inflater, R.layout.fragment_my_share_detail_content, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root has no container layout parameters until the
   * caller adds it somewhere.
   */
  @NonNull
  public static FragmentMyShareDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentMyShareDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyShareDetailContentBinding>inflateInternal(inflater, R.layout.fragment_my_share_detail_content, null, false, component);
  }

  /**
   * Use this for a view already inflated from this same layout. The layout id passed further down
   * decides which binding class is created for it.
   */
  @NonNull
  public static FragmentMyShareDetailContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentMyShareDetailContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view really comes from this layout, because the library builds
    // the binding that matches the id.
    return (FragmentMyShareDetailContentBinding)bind(component, view, R.layout.fragment_my_share_detail_content);
  }
}
