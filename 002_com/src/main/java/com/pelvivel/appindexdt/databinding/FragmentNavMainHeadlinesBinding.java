/*
 * Binds fragment_nav_main_headlines to a type that holds a ShadowLayout card, a SimpleMarqueeView,
 * an ImageView named redmmeaker and a TextView tvMore. Instances come from the static inflate
 * overloads, which build the views from the layout, or from bind, which wraps a view already
 * inflated. The overloads without a component fetch the default DataBindingComponent and forward
 * to the ones that take it, and those pass this layout's id to ViewDataBinding.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appindexdt.R;
import com.galdarix.cellarette.baselibrary.marqueelibrary.SimpleMarqueeView;
import com.lihang.ShadowLayout;

public abstract class FragmentNavMainHeadlinesBinding extends ViewDataBinding {
  @NonNull
  public final ShadowLayout cardview;

  @NonNull
  public final SimpleMarqueeView marqueeView;

  @NonNull
  public final ImageView redmmeaker;

  @NonNull
  public final TextView tvMore;

  /**
   * Each reference is set exactly once here and the fields are final, so replacing a view later
   * means inflating or binding again.
   */
  protected FragmentNavMainHeadlinesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShadowLayout cardview, SimpleMarqueeView marqueeView,
      ImageView redmmeaker, TextView tvMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardview = cardview;
    this.marqueeView = marqueeView;
    this.redmmeaker = redmmeaker;
    this.tvMore = tvMore;
  }

  @NonNull
  public static FragmentNavMainHeadlinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNavMainHeadlinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns a binding whose root becomes a child of root only when attachToRoot is true.
    return ViewDataBinding.<FragmentNavMainHeadlinesBinding>inflateInternal(inflater, R.layout.fragment_nav_main_headlines, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNavMainHeadlinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNavMainHeadlinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNavMainHeadlinesBinding>inflateInternal(inflater, R.layout.fragment_nav_main_headlines, null, false, component);
  }

  public static FragmentNavMainHeadlinesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNavMainHeadlinesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects the root view of a headlines layout, because the library picks the binding from the
    // layout id.
    return (FragmentNavMainHeadlinesBinding)bind(component, view, R.layout.fragment_nav_main_headlines);
  }
}
