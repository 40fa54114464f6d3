/*
 * Gives typed access to three views of the activity_branch_elegant_de layout: the llzanweitu
 * LinearLayout, an XRecyclerView and the top ConstraintLayout. The static bind and inflate methods
 * fill in DataBindingUtil's default component. They then call ViewDataBinding's bind or
 * inflateInternal with R.layout.activity_branch_elegant_de and cast the returned binding to this
 * type. The protected constructor, called by the concrete subclass, sets the references once.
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

public abstract class ActivityBranchElegantDeBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llzanweitu;
    @NonNull
    public final XRecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout top;

    /**
     * Views arrive in the parameter order llzanweitu, recyclerView, top, and the subclass maps its
     * array slots 1, 3 and 2 onto them.
     */
    protected ActivityBranchElegantDeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llzanweitu, XRecyclerView recyclerView, ConstraintLayout top) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llzanweitu = llzanweitu;
        this.recyclerView = recyclerView;
        this.top = top;
    }

    /**
     * Binds a view that is already inflated; the view must come from activity_branch_elegant_de or
     * the cast fails.
     */
    public static ActivityBranchElegantDeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBranchElegantDeBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated tree is added to root; root may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBranchElegantDeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityBranchElegantDeBinding bind(@NonNull View view,
         @Nullable Object component) {
        return (ActivityBranchElegantDeBinding)bind(component, view, R.layout.activity_branch_elegant_de);
    }
    @Deprecated
    @NonNull
    public static ActivityBranchElegantDeBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityBranchElegantDeBinding)inflateInternal(inflater, R.layout.activity_branch_elegant_de
            , root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ActivityBranchElegantDeBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable Object component) {
        // Inflates detached from any parent, the same as calling inflate(inflater, null, false).
        return (ActivityBranchElegantDeBinding)inflateInternal(inflater, R.layout.activity_branch_elegant_de, null, false
            , component);
    }
}
