/*
 * Exposes typed handles to two views of the activity_dtlibrary_more layout, a FrameLayout and a
 * ConstraintLayout. Its static factories either inflate that layout or bind to a copy already
 * inflated. The constructor only stores the views its subclass passes, and every factory ends in
 * ViewDataBinding's inflateInternal or bind with R.layout.activity_dtlibrary_more.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appindexdt.R;

public abstract class ActivityDtlibraryMoreBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout fragmentItem0;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout top;

    /**
     * Views are stored in parameter order, fragmentItem0 then top.
     */
    protected ActivityDtlibraryMoreBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout fragmentItem0
        , androidx.constraintlayout.widget.ConstraintLayout top
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentItem0 = fragmentItem0;
        this.top = top;
    }

    /**
     * attachToRoot true adds the tree to root; false uses root, which may be null, only for layout
     * parameters.
     */
    @NonNull
    public static ActivityDtlibraryMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and leaves attaching getRoot() to the caller.
     */
    @NonNull
    public static ActivityDtlibraryMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The result is cast to this type, so view should be the root of this layout.
     */
    public static ActivityDtlibraryMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityDtlibraryMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityDtlibraryMoreBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_dtlibrary_more, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ActivityDtlibraryMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityDtlibraryMoreBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_dtlibrary_more, null, false, component);
    }

    @Deprecated
    public static ActivityDtlibraryMoreBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityDtlibraryMoreBinding)bind(component, view, R.layout.activity_dtlibrary_more);
    }
}
