/*
 * Exposes typed handles to the six named views of the fragment_add_opinion layout, which are two
 * text inputs, a RecyclerView and three TextViews, so callers reach them without findViewById. The
 * static inflate overloads build the view tree from the layout and return the binding, while the
 * bind overloads attach a binding to a tree already inflated from that layout. The shorter forms
 * fill in DataBindingUtil's default component and forward to the deprecated Object-typed forms,
 * which do the work through ViewDataBinding. The constructor only stores the views a concrete
 * subclass hands in, so each field is final and set once.
 */
package com.pelvivel.ezhibu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.ezhibu.R;

public abstract class FragmentAddOpinionBinding extends ViewDataBinding {
  @NonNull
  public final EditText etOpinion;

  @NonNull
  public final EditText etOpinionDescribe;

  @NonNull
  public final RecyclerView rvGlide;

  @NonNull
  public final TextView tvOpinion;

  @NonNull
  public final TextView tvOpinionTheme;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Subclasses pass the views they resolved from the layout in this parameter order.
   * _localFieldCount is the number of observable fields the subclass tracks, and
   * FragmentAddOpinionBindingImpl passes zero.
   */
  protected FragmentAddOpinionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etOpinion, EditText etOpinionDescribe, RecyclerView rvGlide, TextView tvOpinion,
      TextView tvOpinionTheme, TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etOpinion = etOpinion;
    this.etOpinionDescribe = etOpinionDescribe;
    this.rvGlide = rvGlide;
    this.tvOpinion = tvOpinion;
    this.tvOpinionTheme = tvOpinionTheme;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static FragmentAddOpinionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAddOpinionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   */
  @Deprecated
  @NonNull
  public static FragmentAddOpinionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root. With false, root, when not null, only
    // supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_opinion, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   */
  @Deprecated
  @NonNull
  public static FragmentAddOpinionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_opinion, null, false, component);
  }

  public static FragmentAddOpinionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   */
  @Deprecated
  public static FragmentAddOpinionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the binder pick the binding class registered for that layout. The cast
    // holds only when view is the root of a tree inflated from fragment_add_opinion.
    return (FragmentAddOpinionBinding)bind(component, view, R.layout.fragment_add_opinion);
  }
}
