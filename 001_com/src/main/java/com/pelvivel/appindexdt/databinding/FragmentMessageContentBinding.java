/*
 * Exposes the views of the fragment_message_content layout: a parent and a search
 * ConstraintLayout, a search EditText and icon, an empty-state view, a SwipeRefreshLayout and an
 * XRecyclerView. Static factories either bind a view tree that already exists or inflate the
 * layout. Every overload ends in the base-class bind or inflateInternal for
 * R.layout.fragment_message_content and casts the result. Overloads lacking a component argument
 * supply DataBindingUtil's default component.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelvivel.appindexdt.R;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.pelvivel.libbase.widgets.XRecyclerView;

public abstract class FragmentMessageContentBinding extends ViewDataBinding {
  /**
   * The subclass maps this field from slot 0, so it is the layout's root view.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final EmptyViewNewNew emptyView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final XRecyclerView rvMessage;

  /**
   * Seven views are assigned once and never reassigned, because each field is final. Callers can
   * rely on the references staying fixed for the life of the binding.
   */
  protected FragmentMessageContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clParent, ConstraintLayout clSearch,
      EmptyViewNewNew emptyView, EditText etSearch, ImageView ivSearch, SwipeRefreshLayout refresh,
      XRecyclerView rvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clParent = clParent;
    this.clSearch = clSearch;
    this.emptyView = emptyView;
    this.etSearch = etSearch;
    this.ivSearch = ivSearch;
    this.refresh = refresh;
    this.rvMessage = rvMessage;
  }

  public static FragmentMessageContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root with attachToRoot false provides layout parameters without attaching the
   * inflated tree.
   */
  @NonNull
  public static FragmentMessageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessageContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind selects the binding class by the layout id. The cast depends on that class
    // extending this one.
    return (FragmentMessageContentBinding)bind(component, view, R.layout.fragment_message_content);
  }

  @Deprecated
  @NonNull
  public static FragmentMessageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentMessageContentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_message_content, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMessageContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMessageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned ConstraintLayout root is
    // detached.
    return (FragmentMessageContentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_message_content, null, false, component);
  }
}
