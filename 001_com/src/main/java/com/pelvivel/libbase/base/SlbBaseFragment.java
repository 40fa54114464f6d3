package com.pelvivel.libbase.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the fragments: the view is inflated from {@link #getLayoutId()} and kept in
 * {@link #rootView}; {@link #setup(View, Bundle)} runs once the view exists.
 */
public abstract class SlbBaseFragment extends Fragment {

    /** The view of the fragment, null before onCreateView and after onDestroyView. */
    protected View rootView;

    private Bundle savedState;

    /**
     * The layout of the fragment, or 0 when the subclass builds its view itself.
     */
    protected abstract int getLayoutId();

    /**
     * Runs when the view is ready: subclasses find their views and start loading here.
     */
    protected void setup(View rootView, Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            rootView = inflater.inflate(layoutId, container, false);
        } else {
            rootView = super.onCreateView(inflater, container, savedInstanceState);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        savedState = savedInstanceState;
        onViewReady(view, savedInstanceState);
    }

    /**
     * The plain base sets up at once; the lazy base waits until the fragment is first shown.
     */
    void onViewReady(View view, Bundle savedInstanceState) {
        setup(view, savedInstanceState);
    }

    Bundle getSavedState() {
        return savedState;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    /**
     * The tag of the requests this fragment starts through its presenters.
     */
    public String getIdentifier() {
        return getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(this));
    }

    /**
     * Receives what a host passes with callFragment. Fragments that take messages override it;
     * the base ignores them.
     */
    public void call(Object obj) {
    }

    /**
     * Hands obj to the child fragments added under the given tags (their class names).
     */
    public void callFragment(Object obj, String... fragmentClassNames) {
        if (fragmentClassNames == null || !isAdded()) {
            return;
        }
        FragmentManager fm = getChildFragmentManager();
        for (String tag : fragmentClassNames) {
            if (TextUtils.isEmpty(tag)) {
                continue;
            }
            Fragment fragment = fm.findFragmentByTag(tag);
            if (fragment instanceof SlbBaseFragment) {
                ((SlbBaseFragment) fragment).call(obj);
            }
        }
    }

    /**
     * Receives the results that the host screen passes down from onActivityResult, and hands
     * them on to the children.
     */
    protected void onActResult(int requestCode, int resultCode, Intent data) {
        if (!isAdded()) {
            return;
        }
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof SlbBaseFragment && child.isAdded()) {
                ((SlbBaseFragment) child).onActResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * The click listener the fragments use for buttons that must not fire twice on a quick double tap.
     */
    public abstract static class OnMultiClickListener
            extends com.pelvolin.lighthouse.common.base.OnMultiClickListener {
    }
}
