package com.pelvolin.lighthouse.common.base;

import android.view.View;

import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.List;

/**
 * List adapter of the older screens: rows of T, a click listener told only the row's position,
 * and the rows set, appended and read back by position.
 */
public abstract class MAdapter<T> extends BaseRecyclerAdapter<T> {

    /** Receives a click on a row, with the row's position from 0. */
    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        setOnItemClickListener(listener == null ? (BaseRecyclerAdapter.OnItemClickListener<T>) null
                : new BaseRecyclerAdapter.OnItemClickListener<T>() {
                    @Override
                    public void onItemClick(View covertView, int position, T data) {
                        listener.onItemClick(position);
                    }
                });
    }

    /** The item of the row at pos. */
    public T getData(int pos) {
        return getItem(pos);
    }

    /** Replaces the rows with list. */
    public void setData(List<T> list) {
        setDatas(list);
    }

    /** Appends list after the current rows. */
    public void addData(List<T> list) {
        addDatas(list);
    }
}
