package com.pelvivel.appcommon.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelvivel.libbase.base.SlbBaseFragment;

/**
 * The data-binding form of {@link SlbBaseFragment}: the layout of {@link #getLayoutId()} is
 * inflated through DataBindingUtil, its binding is kept in {@link #mDataBinding} and its root is the
 * fragment's view; {@link #setup(View, Bundle)} then runs as in the plain base, with the binding
 * ready.
 *
 * <p>Pull-to-refresh of a screen made of child fragments: the host calls {@link #startRefresh()},
 * which asks every child of this base to {@link #refresh()}; each child that started reloading
 * calls {@link #notifyRefresh()} once its answer (or failure) is in, and when the last one has,
 * the host's {@link #refreshComplete()} runs (where it stops its refresh header).
 *
 * @param <T> the binding class generated for the layout
 */
public abstract class SlbBaseDataBindingFragment<T extends ViewDataBinding> extends SlbBaseFragment {

    /** The binding of the fragment's layout, set in onCreateView. */
    protected T mDataBinding;

    /** The activity the fragment is attached to, set in onAttach. */
    protected FragmentActivity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = requireActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        if (layoutId == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        mDataBinding = DataBindingUtil.inflate(inflater, layoutId, container, false);
        if (mDataBinding == null) {
            // A layout that no mapper knows: shown without a binding.
            rootView = inflater.inflate(layoutId, container, false);
        } else {
            // LiveData and observable fields bound in the layout follow the view's lifecycle.
            mDataBinding.setLifecycleOwner(getViewLifecycleOwner());
            rootView = mDataBinding.getRoot();
        }
        return rootView;
    }

    /**
     * Children that started reloading in the running startRefresh and have not answered yet, plus
     * one while startRefresh is still asking them.
     */
    private int pendingChildRefreshes;
    private boolean refreshingChildren;

    /**
     * Asks the child fragments of this base to reload; {@link #refreshComplete()} runs once all of
     * those that started have called notifyRefresh, or at once when none started.
     */
    public void startRefresh() {
        pendingChildRefreshes = 1;
        refreshingChildren = true;
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SlbBaseDataBindingFragment && child.isAdded()) {
                    pendingChildRefreshes++;
                    if (!((SlbBaseDataBindingFragment<?>) child).refresh()) {
                        pendingChildRefreshes--;
                    }
                }
            }
        }
        onChildRefreshed();
    }

    /**
     * The host's pull-to-refresh reached this fragment: reload its data. Returns true when a reload
     * started, which then ends with {@link #notifyRefresh()}; false (the default) when the fragment
     * has nothing to reload.
     */
    public boolean refresh() {
        return false;
    }

    /**
     * Tells the host fragment that the reload started by {@link #refresh()} is over.
     */
    protected void notifyRefresh() {
        Fragment parent = getParentFragment();
        if (parent instanceof SlbBaseDataBindingFragment) {
            ((SlbBaseDataBindingFragment<?>) parent).onChildRefreshed();
        }
    }

    private void onChildRefreshed() {
        if (!refreshingChildren) {
            return;
        }
        pendingChildRefreshes--;
        if (pendingChildRefreshes <= 0) {
            refreshComplete();
        }
    }

    /**
     * Runs when the refresh of this fragment (its children's, or its own when it calls this) is
     * over; hosts override it to stop their refresh header and call super, which ends the round.
     */
    protected void refreshComplete() {
        refreshingChildren = false;
        pendingChildRefreshes = 0;
    }
}
