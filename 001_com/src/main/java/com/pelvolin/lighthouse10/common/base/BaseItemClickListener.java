package com.pelvolin.lighthouse10.common.base;

import android.view.View;

import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import app.util.ClickGuard;

/**
 * Row click listener of a list (adapter or ZRecyclerView) that lets one tap through and drops the
 * fast repeats, so that a double tap does not open the same page twice.
 * <p>
 * A screen overrides {@link #onItemClicked} to get the guarded taps; one that overrides
 * {@link #onItemClick} itself takes over the whole click.
 */
public abstract class BaseItemClickListener<T> implements BaseRecyclerAdapter.OnItemClickListener<T> {

    @Override
    public void onItemClick(View covertView, int position, T data) {
        if (ClickGuard.canClick()) {
            onItemClicked(covertView, position, data);
        }
    }

    /** A row tap that is not a fast repeat of the last accepted one. */
    public void onItemClicked(View view, int position, T data) {
    }
}
