package com.pelvolin.lighthouse.common.base;

import android.view.View;

import com.pelvolin.lighthouse.common.util.MultiClickUtils;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * Item click listener that lets through only one click in a short time: taps that follow too
 * quickly (MultiClickUtils.isFastClick) are dropped, so a list item does not open its page twice.
 */
public abstract class OnMultiItemClickListener<T> implements BaseRecyclerAdapter.OnItemClickListener<T> {

    @Override
    public final void onItemClick(View covertView, int position, T data) {
        if (MultiClickUtils.isFastClick()) {
            onMultiItemClick(covertView, position, data);
        }
    }

    public abstract void onMultiItemClick(View covertView, int position, T data);
}
