package com.pelvolin.frame.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Root of the frame's fragments. The root view is inflated once from {@link #getRootViewLayId()}
 * and kept, {@link #createView(Bundle)} runs when it is made, and {@link #lazyLoad(Bundle)} runs
 * once, the first time the fragment is shown to the user.
 */
public abstract class BaseFrameFrag extends Fragment {

    protected FragmentActivity mActivity;
    protected View             mRootView;
    /**
     * True while the fragment is not attached to an activity; async results check it before they
     * touch the views.
     */
    protected boolean          mIsDetached = true;

    private boolean              isLoaded;
    private Bundle               savedState;
    private ActivityResultHelper resultHelper;

    /**
     * The layout of this fragment's root view.
     */
    protected abstract int getRootViewLayId();

    /**
     * Runs once the root view is inflated; subclasses find and set up their views here.
     */
    protected void createView(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Runs once, when the fragment first becomes visible; subclasses load their data here.
     */
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = getActivity();
        mIsDetached = false;
    }

    @Override
    public void onDetach() {
        mIsDetached = true;
        super.onDetach();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(getRootViewLayId(), container, false);
            savedState = savedInstanceState;
            createView(savedInstanceState);
        } else if (mRootView.getParent() instanceof ViewGroup) {
            // The kept view comes back when the fragment's view is made again; it must leave its
            // old parent first.
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            tryLazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            tryLazyLoad();
        }
    }

    private void tryLazyLoad() {
        if (isLoaded || mRootView == null || !getUserVisibleHint() || isHidden()) {
            return;
        }
        isLoaded = true;
        lazyLoad(savedState);
    }

    /**
     * Finds a view under this fragment's root view, typed as the caller needs it.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int resId) {
        return mRootView == null ? null : (T) mRootView.findViewById(resId);
    }

    /**
     * Starts the intent from this fragment and hands its result to the callback.
     */
    public void startActivityWithCallback(Intent intent, ActivityResultHelper.ResultCallback callback) {
        if (resultHelper == null) {
            resultHelper = new ActivityResultHelper(this);
        }
        resultHelper.startForResult(intent, callback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultHelper != null) {
            resultHelper.dispatchResult(requestCode, resultCode, data);
        }
    }
}
