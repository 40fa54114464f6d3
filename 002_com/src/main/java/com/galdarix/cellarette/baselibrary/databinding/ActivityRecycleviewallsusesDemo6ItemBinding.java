/*
 * Holds the views of one demo6 movie card and the two bindable variables that fill it, a bean
 * supplying the data and a presenter receiving clicks. The constructor only stores view references
 * that a subclass resolves from the layout. Every inflate overload ends in inflateInternal with
 * the demo6 item layout, and bind attaches to an already inflated view of that layout. The setters
 * are abstract, so storing a variable and scheduling the view update is left to the implementing
 * subclass; the getters simply return the protected fields that the subclass fills.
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
import com.galdarix.cellarette.baselibrary.recycleviewalluses.demo6baseadpterhelp.BaseRecActDemo6BeanMsg;
import com.galdarix.cellarette.baselibrary.recycleviewalluses.demo6baseadpterhelp.BaseRecActDemo6BeanMsgPresenter;

public abstract class ActivityRecycleviewallsusesDemo6ItemBinding extends ViewDataBinding {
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
   * The last bean handed to setBean6; it is null until one is set.
   */
  @Bindable
  protected BaseRecActDemo6BeanMsg mBean6;

  /**
   * The last presenter handed to setOnclick6; it is null until one is set.
   */
  @Bindable
  protected BaseRecActDemo6BeanMsgPresenter mOnclick6;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the subclass shown
   * here passes 0.
   */
  protected ActivityRecycleviewallsusesDemo6ItemBinding(Object _bindingComponent, View _root,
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

  public abstract void setBean6(@Nullable BaseRecActDemo6BeanMsg bean6);

  @Nullable
  public BaseRecActDemo6BeanMsg getBean6() {
    return mBean6;
  }

  public abstract void setOnclick6(@Nullable BaseRecActDemo6BeanMsgPresenter onclick6);

  @Nullable
  public BaseRecActDemo6BeanMsgPresenter getOnclick6() {
    return mOnclick6;
  }

  @NonNull
  public static ActivityRecycleviewallsusesDemo6ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecycleviewallsusesDemo6ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<ActivityRecycleviewallsusesDemo6ItemBinding>inflateInternal(inflater, R.layout.activity_recycleviewallsuses_demo6_item, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRecycleviewallsusesDemo6ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecycleviewallsusesDemo6ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container until
    // the caller adds it somewhere.
    return ViewDataBinding.<ActivityRecycleviewallsusesDemo6ItemBinding>inflateInternal(inflater, R.layout.activity_recycleviewallsuses_demo6_item, null, false, component);
  }

  public static ActivityRecycleviewallsusesDemo6ItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecycleviewallsusesDemo6ItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from the demo6 item layout; the base bind
    // checks the view's tag against that layout.
    return (ActivityRecycleviewallsusesDemo6ItemBinding)bind(component, view, R.layout.activity_recycleviewallsuses_demo6_item);
  }
}
