/*
 * Binds fragment_qk_selected to three typed fields: an XRecyclerView, a SwapView and a TitleView.
 * inflate creates a new view tree from the layout, and bind attaches to an existing one. On both
 * paths, the overloads without a component argument supply DataBindingUtil.getDefaultComponent()
 * and delegate to the deprecated overloads that reach ViewDataBinding.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appcommon.widget.SwapView;
import com.pelvivel.appcommon.widget.title.TitleView;
import com.pelvivel.appindexdt.R;
import com.pelvivel.libbase.widgets.XRecyclerView;

public abstract class FragmentQkSelectedBinding extends ViewDataBinding {
  @NonNull
  public final XRecyclerView rv;

  @NonNull
  public final SwapView swapView;

  @NonNull
  public final TitleView titleView;

  /**
   * Each widget is stored as given. The fields are final, so a binding never switches to a
   * different view tree.
   */
  protected FragmentQkSelectedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XRecyclerView rv, SwapView swapView, TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.swapView = swapView;
    this.titleView = titleView;
  }

  @NonNull
  public static FragmentQkSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQkSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic type argument fixes the return type, so no cast is needed here, unlike in bind.
    return ViewDataBinding.<FragmentQkSelectedBinding>inflateInternal(inflater, R.layout.fragment_qk_selected, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQkSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQkSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentQkSelectedBinding>inflateInternal(inflater, R.layout.fragment_qk_selected, null, false, component);
  }

  public static FragmentQkSelectedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQkSelectedBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must belong to the fragment_qk_selected layout, since that id is passed in rather
    // than looked up from the view.
    return (FragmentQkSelectedBinding)bind(component, view, R.layout.fragment_qk_selected);
  }
}
