/*
 * Exposes the views of the fragment_message_content layout: two ConstraintLayouts for the parent
 * and the search bar, an EditText and an ImageView for search, an EmptyViewNewNew, a
 * SwipeRefreshLayout and an XRecyclerView for the message list. The static inflate overloads build
 * a binding by inflating this layout, and bind wraps a view inflated elsewhere. Overloads without
 * a component use DataBindingUtil's default component and forward to the deprecated
 * component-taking forms, which alone call inflateInternal or the base bind. A subclass resolves
 * the views and passes them to the protected constructor, where each is stored once in a final
 * field.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelvivel.appindexdt.R;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.pelvivel.libbase.widgets.XRecyclerView;

public abstract class FragmentMessageContentBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clParent;
    @NonNull
    public final ConstraintLayout clSearch;
    @NonNull
    public final EmptyViewNewNew emptyView;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final ImageView ivSearch;
    @NonNull
    public final SwipeRefreshLayout refresh;
    @NonNull
    public final XRecyclerView rvMessage;

    protected FragmentMessageContentBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout clParent, ConstraintLayout clSearch,
            EmptyViewNewNew emptyView, EditText etSearch, ImageView ivSearch,
            SwipeRefreshLayout refresh, XRecyclerView rvMessage) {
        // The count of observed local fields goes to the base class first; the seven views are
        // then stored and cannot be swapped later.
        super(_bindingComponent, _root, _localFieldCount);
        this.clParent = clParent;
        this.clSearch = clSearch;
        this.emptyView = emptyView;
        this.etSearch = etSearch;
        this.ivSearch = ivSearch;
        this.refresh = refresh;
        this.rvMessage = rvMessage;
    }

    @NonNull
    public static FragmentMessageContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // This overload only adds the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMessageContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root, when given, provides layout parameters; the new root is added to it only if
        // attachToRoot is true.
        return ViewDataBinding.<FragmentMessageContentBinding>inflateInternal(inflater, R.layout.fragment_message_content, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMessageContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component for the parentless inflate below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMessageContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and attachToRoot false, the returned root stays detached until the
        // caller adds it to a container.
        return ViewDataBinding.<FragmentMessageContentBinding>inflateInternal(inflater, R.layout.fragment_message_content, null, false, component);
    }

    public static FragmentMessageContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMessageContentBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind receives this layout's id along with the view, and its result is cast to
        // FragmentMessageContentBinding.
        return (FragmentMessageContentBinding)bind(component, view, R.layout.fragment_message_content);
    }
}
