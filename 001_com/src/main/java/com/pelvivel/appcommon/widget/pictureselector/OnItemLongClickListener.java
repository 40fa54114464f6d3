/*
 * Contract for a callback fired on a long press of a RecyclerView item, given its holder, adapter
 * position and view.
 */
package com.pelvivel.appcommon.widget.pictureselector;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemLongClickListener {
    void onItemLongClick(RecyclerView.ViewHolder holder, int position, View v);
}
