/*
 * Exposes the ivPic image, the FSNavBar title and the tvTitle text of activity_weixin_skip as
 * final fields, with static factories for the binding. The inflate overloads build a new tree from
 * the layout, and the bind overloads wrap a tree that already exists. Overloads without a
 * component pass DataBindingUtil's default component. A subclass fills the three fields through
 * the protected constructor.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appcommon.widget.navbar.FSNavBar;
import com.pelvivel.appindexdt.R;

/**
 * View handles for R.layout.activity_weixin_skip, as WeixinSkipActvity reads them: ivPic, title, tvTitle.
 */
public abstract class ActivityWeixinSkipBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final FSNavBar title;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount is the count of observable fields the subclass watches; ViewDataBinding
   * receives it unchanged.
   */
  protected ActivityWeixinSkipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPic, FSNavBar title, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPic = ivPic;
    this.title = title;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityWeixinSkipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // true for attachToRoot adds the new tree to root, and false only uses root for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWeixinSkipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_weixin_skip and returns the binding for its root
    // view.
    return ViewDataBinding.<ActivityWeixinSkipBinding>inflateInternal(inflater, R.layout.activity_weixin_skip, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWeixinSkipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the caller decides where the root view goes.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWeixinSkipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWeixinSkipBinding>inflateInternal(inflater, R.layout.activity_weixin_skip, null, false, component);
  }

  public static ActivityWeixinSkipBinding bind(@NonNull View view) {
    // Wraps a tree that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWeixinSkipBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_weixin_skip, or the cast fails.
    return (ActivityWeixinSkipBinding)bind(component, view, R.layout.activity_weixin_skip);
  }
}
