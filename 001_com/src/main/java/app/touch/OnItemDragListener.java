/*
 * Callback contract for dragging a list item: start and end give one holder and position, and each
 * move gives the source and target holders with their positions.
 */
package app.touch;

import androidx.recyclerview.widget.RecyclerView;

/**
 * on item drag listener
 */
public interface OnItemDragListener {
    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemDragMove(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);

    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);
}
