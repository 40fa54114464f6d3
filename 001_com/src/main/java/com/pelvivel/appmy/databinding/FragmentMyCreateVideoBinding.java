/*
 * Gives typed access to the three views of the fragment_my_create_video layout, which are a cover
 * image, a play image and a ZPlayer, and builds that binding either by inflating the layout or by
 * attaching to a view that is already inflated. The overloads without a component pass
 * DataBindingUtil's default component to the overloads that take one. Those hand the layout id to
 * ViewDataBinding's bind or inflateInternal and cast the result to this type. A concrete subclass
 * supplies the views through the protected constructor.
 */
package com.pelvivel.appmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appmy.R;
import com.zplayer.library.ZPlayer;

public abstract class FragmentMyCreateVideoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ZPlayer zplayer;

    /**
     * The views are stored once as final fields, so callers can read them straight after bind or
     * inflate returns; _localFieldCount is passed on unchanged to ViewDataBinding.
     */
    protected FragmentMyCreateVideoBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView ivCover, ImageView ivPlay, ZPlayer zplayer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.ivPlay = ivPlay;
        this.zplayer = zplayer;
    }

    public static FragmentMyCreateVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyCreateVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMyCreateVideoBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to build for this view, and the result
        // is cast to this type.
        return (FragmentMyCreateVideoBinding)bind(component, view, R.layout.fragment_my_create_video);
    }

    @Deprecated
    @NonNull
    public static FragmentMyCreateVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot follow LayoutInflater's rules: with attachToRoot false, root only
        // supplies layout params and the new view is not added to it.
        return (FragmentMyCreateVideoBinding)inflateInternal(inflater, R.layout.fragment_my_create_video, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMyCreateVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMyCreateVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned
        // binding's root view to a parent itself.
        return (FragmentMyCreateVideoBinding)inflateInternal(inflater, R.layout.fragment_my_create_video, null, false, component);
    }
}
