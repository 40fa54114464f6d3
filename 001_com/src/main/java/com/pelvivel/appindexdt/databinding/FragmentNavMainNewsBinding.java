/*
 * Exposes the party-news section's three views as final fields and provides static inflate and
 * bind entry points. Each overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_nav_main_news. The non-deprecated ones supply
 * DataBindingUtil.getDefaultComponent(). The fields are filled once, by the implementation's
 * constructor.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appindexdt.R;

/**
 * Binding for R.layout.fragment_nav_main_news, the home page's party-news section: llDjyw is the
 * section (its root), ivMore opens the full list, recyclerView lists the news.
 */
public abstract class FragmentNavMainNewsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMore;

  /**
   * llDjyw is also the root view: the implementation passes bindings[0] here, so it is the same
   * view as getRoot().
   */
  @NonNull
  public final LinearLayout llDjyw;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The argument order is ivMore, llDjyw, recyclerView. The implementation casts bindings[1], [0]
   * and [2] into these positions, so a reordering here must be matched there.
   */
  protected FragmentNavMainNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMore, LinearLayout llDjyw, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMore = ivMore;
    this.llDjyw = llDjyw;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentNavMainNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNavMainNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNavMainNewsBinding>inflateInternal(inflater, R.layout.fragment_nav_main_news, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNavMainNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNavMainNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller attaches the returned root.
    return ViewDataBinding.<FragmentNavMainNewsBinding>inflateInternal(inflater, R.layout.fragment_nav_main_news, null, false, component);
  }

  @NonNull
  public static FragmentNavMainNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNavMainNewsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_nav_main_news, since the result is cast to this type.
    return (FragmentNavMainNewsBinding)bind(component, view, R.layout.fragment_nav_main_news);
  }
}
