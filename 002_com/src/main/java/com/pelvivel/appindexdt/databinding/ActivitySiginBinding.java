/*
 * Exposes the three views of activity_sigin as final fields and offers static factories. The
 * inflate overloads create a fresh view tree from the layout, and the bind overloads attach to a
 * tree that already exists. Overloads without a component argument pass DataBindingUtil's default
 * component. A subclass fills the fields through the protected constructor.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appindexdt.R;

/**
 * View handles for R.layout.activity_sigin, as SinginActivity reads them: llSigin, tvAddress, tvPic.
 */
public abstract class ActivitySiginBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llSigin;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvPic;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; it is passed straight
   * on to ViewDataBinding.
   */
  protected ActivitySiginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llSigin, TextView tvAddress, TextView tvPic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llSigin = llSigin;
    this.tvAddress = tvAddress;
    this.tvPic = tvPic;
  }

  @NonNull
  public static ActivitySiginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. With false, a non-null root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySiginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_sigin and returns the binding created for its
    // root view.
    return ViewDataBinding.<ActivitySiginBinding>inflateInternal(inflater, R.layout.activity_sigin, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySiginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must place the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySiginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySiginBinding>inflateInternal(inflater, R.layout.activity_sigin, null, false, component);
  }

  public static ActivitySiginBinding bind(@NonNull View view) {
    // Use this when the tree was inflated without data binding, for example by plain
    // setContentView.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySiginBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_sigin, or the cast fails.
    return (ActivitySiginBinding)bind(component, view, R.layout.activity_sigin);
  }
}
