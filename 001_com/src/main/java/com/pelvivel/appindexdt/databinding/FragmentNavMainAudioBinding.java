/*
 * Gives typed access to four views of the fragment_nav_main_audio layout: the ShadowLayout root,
 * an XRecyclerView and two TextViews. Instances come from the inflate overloads, which build the
 * tree from R.layout.fragment_nav_main_audio, or from bind, which wraps a tree already inflated
 * from it. FragmentNavMainAudioBindingImpl calls the constructor with the views it located, and
 * the public final fields keep them for the binding's lifetime.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appindexdt.R;
import com.pelvivel.libbase.widgets.XRecyclerView;
import com.lihang.ShadowLayout;

public abstract class FragmentNavMainAudioBinding extends ViewDataBinding {
    @NonNull
    public final ShadowLayout cardview;

    @NonNull
    public final XRecyclerView recyclerView;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvRefresh;

    /**
     * The subclass passes slots 0, 3, 2 and 1 in this order, so parameter position, not slot
     * number, decides which field gets which view.
     */
    protected FragmentNavMainAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ShadowLayout cardview, XRecyclerView recyclerView, TextView tvMore, TextView tvRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardview = cardview;
        this.recyclerView = recyclerView;
        this.tvMore = tvMore;
        this.tvRefresh = tvRefresh;
    }

    @NonNull
    public static FragmentNavMainAudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNavMainAudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because the layout id passed is this binding's own.
        return (FragmentNavMainAudioBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_nav_main_audio, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentNavMainAudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNavMainAudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // to a container.
        return (FragmentNavMainAudioBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_nav_main_audio, null, false, component);
    }

    public static FragmentNavMainAudioBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentNavMainAudioBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentNavMainAudioBinding)bind(component, view, R.layout.fragment_nav_main_audio);
    }
}
