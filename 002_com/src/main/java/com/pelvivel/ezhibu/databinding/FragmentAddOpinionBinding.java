/*
 * Exposes the views of the fragment_add_opinion layout as typed final fields: two EditTexts, a
 * RecyclerView and three TextViews. The static inflate overloads create the layout, and bind wraps
 * a view that already exists. The overloads without a component read DataBindingUtil's default
 * component and forward to the deprecated overloads. Those call ViewDataBinding with this layout's
 * id, and ViewDataBinding creates the concrete subclass that fills the fields.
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
   * Takes the six views in a fixed order. Both EditTexts, and likewise the three TextViews, share
   * one type, so passing two of them in swapped positions would compile and wire them the wrong
   * way round.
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
    // With attachToRoot false and a non-null root, root only supplies layout parameters. That
    // suits a fragment's onCreateView, where the container adds the view later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddOpinionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddOpinionBinding>inflateInternal(inflater, R.layout.fragment_add_opinion, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddOpinionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddOpinionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This form builds the tree without a parent, so the root view gets no layout parameters from
    // a container.
    return ViewDataBinding.<FragmentAddOpinionBinding>inflateInternal(inflater, R.layout.fragment_add_opinion, null, false, component);
  }

  public static FragmentAddOpinionBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_add_opinion layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddOpinionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because this layout id leads ViewDataBinding to build this binding type.
    return (FragmentAddOpinionBinding)bind(component, view, R.layout.fragment_add_opinion);
  }
}
