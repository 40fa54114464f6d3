/*
 * Declares typed handles to three views of the activity_dt_library_hot_recommand_ layout: a
 * FrameLayout, an FSNavBar and a ConstraintLayout. It also offers static factories that inflate
 * that layout or attach to an inflated copy. The constructor only stores what its subclass
 * supplies, and the shorter factories only supply DataBindingUtil's default component before
 * delegating.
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

public abstract class ActivityDtLibraryHotRecommandBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout fragmentItem0;

    /**
     * Typed as FSNavBar, so the subclass cast must produce that class or construction fails with a
     * ClassCastException.
     */
    @NonNull
    public final com.pelvivel.appcommon.widget.navbar.FSNavBar titleView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout top;

    /**
     * Arguments are stored in parameter order; the caller decides which inflated view goes to
     * which field.
     */
    protected ActivityDtLibraryHotRecommandBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout fragmentItem0
        , com.pelvivel.appcommon.widget.navbar.FSNavBar titleView
        , androidx.constraintlayout.widget.ConstraintLayout top
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentItem0 = fragmentItem0;
        this.titleView = titleView;
        this.top = top;
    }

    @NonNull
    public static ActivityDtLibraryHotRecommandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDtLibraryHotRecommandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes view was inflated from this layout.
     */
    public static ActivityDtLibraryHotRecommandBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityDtLibraryHotRecommandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityDtLibraryHotRecommandBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_dt_library_hot_recommand_, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ActivityDtLibraryHotRecommandBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Builds an unattached tree with no parent; the caller adds getRoot() where needed.
        return (ActivityDtLibraryHotRecommandBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_dt_library_hot_recommand_, null, false, component);
    }

    @Deprecated
    public static ActivityDtLibraryHotRecommandBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityDtLibraryHotRecommandBinding)bind(component, view, R.layout.activity_dt_library_hot_recommand_);
    }
}
