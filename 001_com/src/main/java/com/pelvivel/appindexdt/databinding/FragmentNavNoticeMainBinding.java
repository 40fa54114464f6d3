/*
 * Gives typed access to the views of the fragment_nav_notice_main layout: a ShadowLayout, a
 * RecyclerView and three TextViews. Both inflate paths and both bind paths resolve the binding
 * through ViewDataBinding for R.layout.fragment_nav_notice_main. The shorter overloads forward
 * DataBindingUtil's default component to the deprecated overloads that take one. Field values come
 * only from a subclass through the protected constructor and are then fixed.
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
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.appindexdt.R;
import com.lihang.ShadowLayout;

public abstract class FragmentNavNoticeMainBinding extends ViewDataBinding {
  @NonNull
  public final ShadowLayout cardview;

  /**
   * A plain RecyclerView, so it needs a layout manager and an adapter set by the caller before it
   * displays items.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDwgk;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvNotice;

  /**
   * The three TextView parameters come in name order (tvDwgk, tvMore, tvNotice), so a subclass
   * must match each view to its name rather than to its position in the layout.
   */
  protected FragmentNavNoticeMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowLayout cardview, RecyclerView recyclerView, TextView tvDwgk, TextView tvMore,
      TextView tvNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardview = cardview;
    this.recyclerView = recyclerView;
    this.tvDwgk = tvDwgk;
    this.tvMore = tvMore;
    this.tvNotice = tvNotice;
  }

  @NonNull
  public static FragmentNavNoticeMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNavNoticeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the caller receives a detached root to add to a container.
    return ViewDataBinding.<FragmentNavNoticeMainBinding>inflateInternal(inflater, R.layout.fragment_nav_notice_main, null, false, component);
  }

  @NonNull
  public static FragmentNavNoticeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNavNoticeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, root must not be null for the inflated layout to be added to it.
    return ViewDataBinding.<FragmentNavNoticeMainBinding>inflateInternal(inflater, R.layout.fragment_nav_notice_main, root, attachToRoot, component);
  }

  public static FragmentNavNoticeMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNavNoticeMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be this layout's root; the generic bind result is cast to this type.
    return (FragmentNavNoticeMainBinding)bind(component, view, R.layout.fragment_nav_notice_main);
  }
}
