/*
 * Exposes the views of R.layout.fragment_my_share_publish_content as final typed fields: a button,
 * a text editor, a recycler list, two constraint containers, a linear row and four labels. It also
 * offers static factories that inflate or bind that layout. All inflate overloads reach
 * ViewDataBinding.inflateInternal, and all bind overloads reach ViewDataBinding.bind, each with
 * this layout id. The forms without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.pelvivel.ezhibu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.ezhibu.R;
import com.pelvivel.libbase.widgets.XRecyclerView;

/**
 * Callers read the views through these fields instead of calling findViewById.
 */
public abstract class FragmentMySharePublishContentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnPublish;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final LinearLayout llPrivate;

  @NonNull
  public final XRecyclerView rvGlide;

  @NonNull
  public final TextView tvContentLabel;

  @NonNull
  public final TextView tvImagesLabel;

  @NonNull
  public final TextView tvPrivate;

  @NonNull
  public final TextView tvPrivateLabel;

  /**
   * Subclasses pass the views in this exact order. For example, btnPublish comes first and
   * tvPrivateLabel comes last, and a swap would put a view into the wrong field.
   */
  protected FragmentMySharePublishContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnPublish, ConstraintLayout clBottom,
      ConstraintLayout clTop, EditText etContent, LinearLayout llPrivate, XRecyclerView rvGlide,
      TextView tvContentLabel, TextView tvImagesLabel, TextView tvPrivate, TextView tvPrivateLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPublish = btnPublish;
    this.clBottom = clBottom;
    this.clTop = clTop;
    this.etContent = etContent;
    this.llPrivate = llPrivate;
    this.rvGlide = rvGlide;
    this.tvContentLabel = tvContentLabel;
    this.tvImagesLabel = tvImagesLabel;
    this.tvPrivate = tvPrivate;
    this.tvPrivateLabel = tvPrivateLabel;
  }

  /**
   * With attachToRoot false, root only provides layout parameters, and the caller adds the
   * returned root view itself.
   */
  @NonNull
  public static FragmentMySharePublishContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentMySharePublishContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id given here decides which binding class the library builds, and the component
    // may be null.
    return ViewDataBinding.<FragmentMySharePublishContentBinding>inflateInternal(inflater, R.layout.fragment_my_share_publish_content, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container layout parameters are applied to the root.
   */
  @NonNull
  public static FragmentMySharePublishContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentMySharePublishContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMySharePublishContentBinding>inflateInternal(inflater, R.layout.fragment_my_share_publish_content, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout.
   */
  @NonNull
  public static FragmentMySharePublishContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentMySharePublishContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only when the view comes from fragment_my_share_publish_content, since the
    // layout id selects the returned binding type.
    return (FragmentMySharePublishContentBinding)bind(component, view, R.layout.fragment_my_share_publish_content);
  }
}
