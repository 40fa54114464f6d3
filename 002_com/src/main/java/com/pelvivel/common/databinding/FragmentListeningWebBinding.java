/*
 * Exposes the fragment_listening_web layout's LinearLayout and its FSNavBar, held in a field named
 * toolbar, as public final fields of a ViewDataBinding subclass. The static inflate overloads
 * create the hierarchy, and bind attaches to one already inflated. The short overloads pass
 * DataBindingUtil's default component to the deprecated ones. Those call ViewDataBinding with the
 * layout id and cast the result to this type.
 */
package com.pelvivel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appcommon.widget.navbar.FSNavBar;
import com.pelvivel.common.R;

public abstract class FragmentListeningWebBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Despite its name, toolbar is typed as FSNavBar, not as an Android Toolbar.
   */
  @NonNull
  public final FSNavBar toolbar;

  /**
   * Receives both views from the concrete subclass and stores them after the base class records
   * the root and component.
   */
  protected FragmentListeningWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout, FSNavBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentListeningWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is the one last passed to DataBindingUtil.setDefaultComponent, or
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_listening_web, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentListeningWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentListeningWebBinding>inflateInternal(inflater, R.layout.fragment_listening_web, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentListeningWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_listening_web, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentListeningWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the inflated root is detached and lacks container LayoutParams until the
    // caller adds it somewhere.
    return ViewDataBinding.<FragmentListeningWebBinding>inflateInternal(inflater, R.layout.fragment_listening_web, null, false, component);
  }

  public static FragmentListeningWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentListeningWebBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from fragment_listening_web.
    return (FragmentListeningWebBinding)bind(component, view, R.layout.fragment_listening_web);
  }
}
