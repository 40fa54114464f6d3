/*
 * Declares the data-binding class for the adapter_vipelm layout and exposes its title TextView as
 * a final field. Each inflate and bind factory passes that layout id to ViewDataBinding, with
 * either the caller's component or DataBindingUtil's default one. The binding framework creates
 * the concrete subclass.
 */
package com.pelvivel.libbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.libbase.R;

public abstract class AdapterVipelmBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount is the number of observable fields the subclass watches, and it goes straight
   * to ViewDataBinding.
   */
  protected AdapterVipelmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static AdapterVipelmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterVipelmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterVipelmBinding>inflateInternal(inflater, R.layout.adapter_vipelm, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterVipelmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterVipelmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view is returned detached and gets no layout
    // params from a container.
    return ViewDataBinding.<AdapterVipelmBinding>inflateInternal(inflater, R.layout.adapter_vipelm, null, false, component);
  }

  public static AdapterVipelmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterVipelmBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's root was inflated from adapter_vipelm; a view from
    // another layout fails at this cast.
    return (AdapterVipelmBinding)bind(component, view, R.layout.adapter_vipelm);
  }
}
