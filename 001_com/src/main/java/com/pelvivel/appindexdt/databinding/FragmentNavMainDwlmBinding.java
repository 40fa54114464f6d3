/*
 * Gives typed access to the single TextView of the fragment_nav_main_dwlm layout. Instances come
 * from the inflate overloads, which build the tree from R.layout.fragment_nav_main_dwlm, or from
 * bind, which wraps a tree already inflated from it. Every route goes through ViewDataBinding with
 * that one layout id. The constructor stores the TextView once in a public final field.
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

public abstract class FragmentNavMainDwlmBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvDwlm;

    /**
     * Hands the component, the root and the observed-field count to ViewDataBinding before storing
     * the view.
     */
    protected FragmentNavMainDwlmBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvDwlm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDwlm = tvDwlm;
    }

    @NonNull
    public static FragmentNavMainDwlmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNavMainDwlmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentNavMainDwlmBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_nav_main_dwlm, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentNavMainDwlmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNavMainDwlmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and attachToRoot false leave the root detached, so the caller must add it to a
        // container.
        return (FragmentNavMainDwlmBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_nav_main_dwlm, null, false, component);
    }

    public static FragmentNavMainDwlmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The one-argument bind calls this with DataBindingUtil's default component.
     */
    @Deprecated
    public static FragmentNavMainDwlmBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentNavMainDwlmBinding)bind(component, view, R.layout.fragment_nav_main_dwlm);
    }
}
