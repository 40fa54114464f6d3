/*
 * Declares the typed view holder for the item_message layout: one ImageView and four TextViews,
 * for content, message number, time and title. Static bind and inflate factories create an
 * instance from an existing view or by inflating the layout. The overloads without a component use
 * DataBindingUtil's default component. A subclass supplies the concrete views through the
 * protected constructor.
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

import com.pelvivel.appindexdt.R;

public abstract class ItemMessageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMsgNum;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * The views are received as arguments; the subclass picks them from its slot array.
   */
  protected ItemMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv, TextView tvContent, TextView tvMsgNum, TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.tvContent = tvContent;
    this.tvMsgNum = tvMsgNum;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Use this for a view already inflated from item_message; the default component is supplied.
   */
  public static ItemMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the view's binding against the item_message layout id and narrows it to this type.
    return (ItemMessageBinding)bind(component, view, R.layout.item_message);
  }

  @Deprecated
  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_message and attaches it to root only when attachToRoot is true.
    return (ItemMessageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_message, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so no parent layout params apply.
    return (ItemMessageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_message, null, false, component);
  }
}
