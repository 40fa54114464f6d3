/*
 * Declares the typed view fields of the section title row and the static ways to obtain a binding
 * for it. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.item_title_more. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The fields are set once, by the constructor, which
 * ItemTitleMoreBindingImpl calls with the views it found in the layout.
 */
package com.pelvivel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.common.R;

/**
 * Binding for R.layout.item_title_more, the section title row: clParent is the root, clAddition holds
 * extra views a screen adds, group shows or hides the "more" text with its arrow.
 */
public abstract class ItemTitleMoreBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAddition;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final Group group;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  /**
   * _localFieldCount is the number of observable fields the binding tracks;
   * ItemTitleMoreBindingImpl passes 0 and hands the root ConstraintLayout in as clParent.
   */
  protected ItemTitleMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clAddition, ConstraintLayout clParent, Group group, ImageView ivArrow,
      ImageView ivIcon, TextView tvMore, TextView tvTitle, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAddition = clAddition;
    this.clParent = clParent;
    this.group = group;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @NonNull
  public static ItemTitleMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot works as in LayoutInflater: true adds the row to root, while false uses root
    // only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTitleMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTitleMoreBinding>inflateInternal(inflater, R.layout.item_title_more, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTitleMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row's root gets no layout parameters from a parent here.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTitleMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTitleMoreBinding>inflateInternal(inflater, R.layout.item_title_more, null, false, component);
  }

  @NonNull
  public static ItemTitleMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTitleMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_title_more, because bind looks up the
    // binding by that layout id.
    return (ItemTitleMoreBinding)bind(component, view, R.layout.item_title_more);
  }
}
