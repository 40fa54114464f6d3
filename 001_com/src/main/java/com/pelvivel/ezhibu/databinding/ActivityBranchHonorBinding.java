/*
 * Exposes the views of the activity_branch_honor layout as final, non-null fields: llzanweitu,
 * recyclerView and top. Callers create it through the static bind or inflate methods. These supply
 * DataBindingUtil's default component, pass R.layout.activity_branch_honor to ViewDataBinding's
 * bind or inflateInternal, and cast the result. The concrete subclass calls the protected
 * constructor once with the views it has found.
 */
package com.pelvivel.ezhibu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.ezhibu.R;
import com.pelvivel.libbase.widgets.XRecyclerView;

/**
 * 荣誉
 */

public abstract class ActivityBranchHonorBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llzanweitu;
    @NonNull
    public final XRecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout top;

    /**
     * The parameter order fixes which array slot each field receives from the subclass: slots 1, 3
     * and 2 respectively.
     */
    protected ActivityBranchHonorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llzanweitu, XRecyclerView recyclerView, ConstraintLayout top) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llzanweitu = llzanweitu;
        this.recyclerView = recyclerView;
        this.top = top;
    }

    /**
     * Attaches to an existing view tree instead of inflating; the view must be the root of
     * activity_branch_honor.
     */
    public static ActivityBranchHonorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBranchHonorBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new tree is added to root; with false, a non-null root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBranchHonorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityBranchHonorBinding bind(@NonNull View view,
         @Nullable Object component) {
        // The component argument may be null. The result is cast to this type, so the view must
        // belong to this layout.
        return (ActivityBranchHonorBinding)bind(component, view, R.layout.activity_branch_honor);
    }
    @Deprecated
    @NonNull
    public static ActivityBranchHonorBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityBranchHonorBinding)inflateInternal(inflater, R.layout.activity_branch_honor
            , root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ActivityBranchHonorBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable Object component) {
        return (ActivityBranchHonorBinding)inflateInternal(inflater, R.layout.activity_branch_honor, null, false
            , component);
    }
}
