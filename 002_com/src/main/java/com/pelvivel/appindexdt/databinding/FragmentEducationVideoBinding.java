/*
 * Exposes the six views of the fragment_education_video layout as final typed fields: a parent
 * FrameLayout, two ImageViews, a TitleView, a name TextView and a ZPlayer. It also offers static
 * factories that either inflate that layout or wrap a view that is already inflated. The short
 * inflate and bind overloads add DataBindingUtil's default component and call the deprecated
 * overloads taking a component. Those overloads reach inflateInternal or the base bind with
 * R.layout.fragment_education_video, so every path is tied to that one layout.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appcommon.widget.title.TitleView;
import com.pelvivel.appindexdt.R;
import com.zplayer.library.ZPlayer;

public abstract class FragmentEducationVideoBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flParent;
    @NonNull
    public final ImageView ivDtdkt;
    @NonNull
    public final ImageView ivPlayer;
    @NonNull
    public final TitleView titleviewTeacher;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final ZPlayer viewPlayer;

    protected FragmentEducationVideoBinding(Object _bindingComponent, View _root,
            int _localFieldCount, FrameLayout flParent, ImageView ivDtdkt, ImageView ivPlayer,
            TitleView titleviewTeacher, TextView tvName, ZPlayer viewPlayer) {
        // The base class is set up first; the views are assigned only afterwards and, being final,
        // cannot be swapped later.
        super(_bindingComponent, _root, _localFieldCount);
        this.flParent = flParent;
        this.ivDtdkt = ivDtdkt;
        this.ivPlayer = ivPlayer;
        this.titleviewTeacher = titleviewTeacher;
        this.tvName = tvName;
        this.viewPlayer = viewPlayer;
    }

    @NonNull
    public static FragmentEducationVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component, so this overload and the four-argument one give the
        // same result when no custom component is set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEducationVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The generic type argument fixes the return type; the layout id decides which layout is
        // inflated.
        return ViewDataBinding.<FragmentEducationVideoBinding>inflateInternal(inflater, R.layout.fragment_education_video, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentEducationVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEducationVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as the overload above, but with no parent and no attach: the caller must add the
        // returned root to a container.
        return ViewDataBinding.<FragmentEducationVideoBinding>inflateInternal(inflater, R.layout.fragment_education_video, null, false, component);
    }

    public static FragmentEducationVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEducationVideoBinding bind(@NonNull View view, @Nullable Object component) {
        // Hands the component, the view and the layout id to the base bind and casts what comes
        // back to this binding type.
        return (FragmentEducationVideoBinding)bind(component, view, R.layout.fragment_education_video);
    }
}
