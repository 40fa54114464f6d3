package com.pelvivel.appcommon.base;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appcommon.SlbBase;

/**
 * The data-binding form of the screen base {@link SlbBase}: the content layout of
 * {@link #getLayoutId()} is inflated through DataBindingUtil and its binding kept in
 * {@link #mDataBinding} before {@link #setup(Bundle)} runs.
 *
 * @param <T> the binding class generated for the layout
 */
public abstract class SlbBaseDataBinding<T extends ViewDataBinding> extends SlbBase {

    /** The binding of the screen's layout, set when onCreate shows it. */
    protected T mDataBinding;

    /**
     * onCreate shows the layout of getLayoutId through here: that layout is bound, any other is
     * shown as it is.
     */
    @Override
    public void setContentView(int layoutResID) {
        if (layoutResID == 0 || layoutResID != getLayoutId()) {
            super.setContentView(layoutResID);
            return;
        }
        T binding = DataBindingUtil.inflate(getLayoutInflater(), layoutResID, null, false);
        if (binding == null) {
            // A layout that no mapper knows: shown without a binding.
            super.setContentView(layoutResID);
            return;
        }
        mDataBinding = binding;
        mDataBinding.setLifecycleOwner(this);
        View root = mDataBinding.getRoot();
        super.setContentView(root);
    }
}
