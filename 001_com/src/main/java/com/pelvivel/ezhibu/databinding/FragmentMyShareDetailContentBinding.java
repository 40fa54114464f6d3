/*
 * Holds typed references to the nineteen named views of fragment_my_share_detail_content: a
 * NestedScrollView, a ConstraintLayout, a GlideRoundImageView, a NineGridImageView, a
 * RelativeLayout, four LinearLayouts and ten TextViews. The inflate overloads build the tree from
 * the layout, and the bind overloads wrap an existing one. The shorter forms fill in
 * DataBindingUtil's default component and forward to the deprecated Object-typed forms, which call
 * ViewDataBinding with this layout id. The constructor copies each view into a final field, so the
 * set of handles is fixed once built.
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

public abstract class FragmentMyShareDetailContentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clParent;

  /**
   * ivCollect is declared as a TextView despite its prefix, so it exposes TextView methods, not
   * ImageView ones. The same holds for ivLike.
   */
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

  /**
   * The field is named top but holds the NestedScrollView. It is a plain field, unrelated to
   * View.getTop().
   */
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
   * The nineteen views arrive in alphabetical order of their field names, which matches the field
   * order. Each argument is assigned by position, so a subclass must keep this order.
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

  @NonNull
  public static FragmentMyShareDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMyShareDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   */
  @Deprecated
  @NonNull
  public static FragmentMyShareDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With false, root, when not null,
    // only lends layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_share_detail_content, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   */
  @Deprecated
  @NonNull
  public static FragmentMyShareDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_share_detail_content, null, false, component);
  }

  public static FragmentMyShareDetailContentBinding bind(@NonNull View view) {
    // Uses the default component, which stays null unless the app sets one through
    // DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   */
  @Deprecated
  public static FragmentMyShareDetailContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentMyShareDetailContentBinding)bind(component, view, R.layout.fragment_my_share_detail_content);
  }
}
