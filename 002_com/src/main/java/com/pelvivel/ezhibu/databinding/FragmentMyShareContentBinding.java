/*
 * Wraps the fragment_my_share_content layout and exposes one view, an AddCircleView, as a typed
 * final field. The static inflate overloads create the layout, and bind attaches to a view that is
 * already inflated. Overloads without a component use DataBindingUtil's default one and forward to
 * the deprecated overloads. Those hand this layout's id to ViewDataBinding, which builds the
 * concrete subclass that sets the field through the constructor.
 */
package com.pelvivel.ezhibu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appcommon.widget.view.AddCircleView;
import com.pelvivel.ezhibu.R;

public abstract class FragmentMyShareContentBinding extends ViewDataBinding {
  @NonNull
  public final AddCircleView addView;

  /**
   * The one view is set once here and never reassigned, because the field is final.
   */
  protected FragmentMyShareContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AddCircleView addView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addView = addView;
  }

  @NonNull
  public static FragmentMyShareContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root. Otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyShareContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyShareContentBinding>inflateInternal(inflater, R.layout.fragment_my_share_content, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyShareContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyShareContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root view is returned detached, and it has no layout parameters from
    // a container.
    return ViewDataBinding.<FragmentMyShareContentBinding>inflateInternal(inflater, R.layout.fragment_my_share_content, null, false, component);
  }

  public static FragmentMyShareContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyShareContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_my_share_content layout, because the
    // layout id selects which binding class is built.
    return (FragmentMyShareContentBinding)bind(component, view, R.layout.fragment_my_share_content);
  }
}
