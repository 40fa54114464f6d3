/*
 * Holds the views of one demo7 movie card and the two bindable variables that fill it, a bean
 * supplying the data and a presenter receiving clicks. The constructor stores the view references
 * passed in by a subclass. Each inflate overload reaches inflateInternal with the demo7 item
 * layout, and bind wraps a view already inflated from that layout. Storing a variable and updating
 * the views is left to the abstract setters, and the getters return the protected fields that a
 * subclass assigns.
 */
package com.galdarix.cellarette.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galdarix.cellarette.baselibrary.R;
import com.galdarix.cellarette.baselibrary.recycleviewalluses.demo7baseadpterhelp.BaseRecActDemo7BeanMsg;
import com.galdarix.cellarette.baselibrary.recycleviewalluses.demo7baseadpterhelp.BaseRecActDemo7BeanMsgPresenter;

public abstract class ActivityRecycleviewallsusesDemo7ItemBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton button;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView movieContent;

  @NonNull
  public final TextView movieLength;

  @NonNull
  public final TextView movieName;

  @NonNull
  public final TextView moviePrice;

  /**
   * Bean most recently given to setBean7; it is null before any call.
   */
  @Bindable
  protected BaseRecActDemo7BeanMsg mBean7;

  /**
   * Presenter most recently given to setOnclick7; it is null before any call.
   */
  @Bindable
  protected BaseRecActDemo7BeanMsgPresenter mOnclick7;

  /**
   * _localFieldCount tells the base class how many observable fields a subclass will track for
   * change events.
   */
  protected ActivityRecycleviewallsusesDemo7ItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FloatingActionButton button, ImageView iv, TextView movieContent,
      TextView movieLength, TextView movieName, TextView moviePrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.iv = iv;
    this.movieContent = movieContent;
    this.movieLength = movieLength;
    this.movieName = movieName;
    this.moviePrice = moviePrice;
  }

  public abstract void setBean7(@Nullable BaseRecActDemo7BeanMsg bean7);

  @Nullable
  public BaseRecActDemo7BeanMsg getBean7() {
    return mBean7;
  }

  public abstract void setOnclick7(@Nullable BaseRecActDemo7BeanMsgPresenter onclick7);

  @Nullable
  public BaseRecActDemo7BeanMsgPresenter getOnclick7() {
    return mOnclick7;
  }

  @NonNull
  public static ActivityRecycleviewallsusesDemo7ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component, which is null unless one has been installed app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecycleviewallsusesDemo7ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is used only for layout parameters and the returned view is
    // not yet in the hierarchy.
    return ViewDataBinding.<ActivityRecycleviewallsusesDemo7ItemBinding>inflateInternal(inflater, R.layout.activity_recycleviewallsuses_demo7_item, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRecycleviewallsusesDemo7ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecycleviewallsusesDemo7ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root view and give it layout
    // parameters.
    return ViewDataBinding.<ActivityRecycleviewallsusesDemo7ItemBinding>inflateInternal(inflater, R.layout.activity_recycleviewallsuses_demo7_item, null, false, component);
  }

  public static ActivityRecycleviewallsusesDemo7ItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecycleviewallsusesDemo7ItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for views inflated from the demo7 item layout, since the base bind
    // resolves the binding class from the view's layout tag.
    return (ActivityRecycleviewallsusesDemo7ItemBinding)bind(component, view, R.layout.activity_recycleviewallsuses_demo7_item);
  }
}
