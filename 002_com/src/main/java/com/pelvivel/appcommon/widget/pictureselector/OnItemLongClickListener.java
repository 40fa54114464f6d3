/*
 * Callback for a long press on a RecyclerView item, given holder, position and view.
 */
package com.pelvivel.appcommon.widget.pictureselector;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemLongClickListener {
    void onItemLongClick(RecyclerView.ViewHolder viewHolder, int position, View v);
}
