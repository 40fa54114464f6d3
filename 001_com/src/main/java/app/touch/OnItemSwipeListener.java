/*
 * Callback contract for swiping a list item: swipe start, completed swipe and clear each give a
 * holder and position, and draw gives the canvas, offsets and whether the swipe is active.
 */
package app.touch;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

/**
 * on item swipe listener
 */
public interface OnItemSwipeListener {
    void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemSwipeClear(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemSwipeDraw(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive);
}
