/*
 * Exposes the views of the fragment_book_selected layout as final fields: five image views, a
 * SwapView and a TitleView. Its fields match FragmentBookSelected1Binding, but every inflate and
 * bind call here passes R.layout.fragment_book_selected. The two bindings are therefore tied to
 * different layouts and are not interchangeable. The overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appcommon.widget.SwapView;
import com.pelvivel.appcommon.widget.title.TitleView;
import com.pelvivel.appindexdt.R;

public abstract class FragmentBookSelectedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView iv5;

  /**
   * The SwapView from the layout, set once in the constructor.
   */
  @NonNull
  public final SwapView swapView;

  @NonNull
  public final TitleView titleView;

  /**
   * All five images arrive as ImageView, so their order here alone decides which of iv1 to iv5
   * each one lands in.
   */
  protected FragmentBookSelectedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv1, ImageView iv2, ImageView iv3, ImageView iv4, ImageView iv5, SwapView swapView,
      TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.swapView = swapView;
    this.titleView = titleView;
  }

  @NonNull
  public static FragmentBookSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBookSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters, and the caller must add the
    // view.
    return ViewDataBinding.<FragmentBookSelectedBinding>inflateInternal(inflater, R.layout.fragment_book_selected, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBookSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBookSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBookSelectedBinding>inflateInternal(inflater, R.layout.fragment_book_selected, null, false, component);
  }

  /**
   * For a view already inflated from fragment_book_selected.
   */
  public static FragmentBookSelectedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBookSelectedBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for that view using the given component and the fragment_book_selected
    // layout id.
    return (FragmentBookSelectedBinding)bind(component, view, R.layout.fragment_book_selected);
  }
}
