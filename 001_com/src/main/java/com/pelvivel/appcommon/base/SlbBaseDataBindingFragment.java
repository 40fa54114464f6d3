package com.pelvivel.appcommon.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.pelvivel.libbase.base.SlbBaseFragment;

/**
 * The data-binding form of {@link SlbBaseFragment}: the layout of {@link #getLayoutId()} is
 * inflated through DataBindingUtil, its binding is kept in {@link #mDataBinding} and its root is the
 * fragment's view; {@link #setup(View, Bundle)} then runs as in the plain base, with the binding
 * ready.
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
}
