/*
 * Gives typed access to the three views of the fragment_hot_recommand layout: a Banner, its
 * RectangleIndicator and a TitleMoreView header. Objects are made only through the static inflate
 * and bind factories, and a subclass passes the view instances into the protected constructor. The
 * overloads without a component look up DataBindingUtil's default component and forward to the
 * deprecated overloads, which call inflateInternal or the base bind for this layout.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appcommon.widget.title.TitleMoreView;
import com.pelvivel.appindexdt.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

public abstract class FragmentHotRecommandBinding extends ViewDataBinding {
    @NonNull
    public final Banner banner;
    @NonNull
    public final RectangleIndicator indicator;
    @NonNull
    public final TitleMoreView titleView;

    protected FragmentHotRecommandBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Banner banner, RectangleIndicator indicator,
            TitleMoreView titleView) {
        // The view fields are assigned after the base constructor has run, and the count passed up
        // sets how many observed fields the base class tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.indicator = indicator;
        this.titleView = titleView;
    }

    @NonNull
    public static FragmentHotRecommandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The public three-argument form just adds the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHotRecommandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_hot_recommand under root when given; if attachToRoot is false, root
        // only lends layout parameters.
        return ViewDataBinding.<FragmentHotRecommandBinding>inflateInternal(inflater, R.layout.fragment_hot_recommand, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHotRecommandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHotRecommandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent at all, the caller decides later where the returned root is placed.
        return ViewDataBinding.<FragmentHotRecommandBinding>inflateInternal(inflater, R.layout.fragment_hot_recommand, null, false, component);
    }

    public static FragmentHotRecommandBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHotRecommandBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already-inflated view; the layout id is passed so the base bind knows which
        // layout the view belongs to before the result is cast.
        return (FragmentHotRecommandBinding)bind(component, view, R.layout.fragment_hot_recommand);
    }
}
