/*
 * Binds three TextViews of the activity_web_listening layout (toolbarBtnLeft, toolbarBtnRight and
 * toolbarTitle) to public final fields on a ViewDataBinding subclass. The static inflate and bind
 * overloads are the entry points. The shorter overloads supply DataBindingUtil's default component
 * and forward to the deprecated variants. Those pass the layout id to ViewDataBinding's
 * inflateInternal or bind helper and cast the result to this type.
 */
package com.pelvivel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.common.R;

public abstract class ActivityWebListeningBinding extends ViewDataBinding {
  @NonNull
  public final TextView toolbarBtnLeft;

  @NonNull
  public final TextView toolbarBtnRight;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * The concrete subclass has already looked up the three TextViews; this constructor only stores
   * them after the base class records the root and component.
   */
  protected ActivityWebListeningBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView toolbarBtnLeft, TextView toolbarBtnRight, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarBtnLeft = toolbarBtnLeft;
    this.toolbarBtnRight = toolbarBtnRight;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static ActivityWebListeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is the one last installed with DataBindingUtil.setDefaultComponent, or
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_web_listening, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityWebListeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebListeningBinding>inflateInternal(inflater, R.layout.activity_web_listening, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebListeningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_web_listening, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityWebListeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no container LayoutParams and is not attached
    // anywhere.
    return ViewDataBinding.<ActivityWebListeningBinding>inflateInternal(inflater, R.layout.activity_web_listening, null, false, component);
  }

  public static ActivityWebListeningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityWebListeningBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_web_listening layout for the cast to hold.
    return (ActivityWebListeningBinding)bind(component, view, R.layout.activity_web_listening);
  }
}
