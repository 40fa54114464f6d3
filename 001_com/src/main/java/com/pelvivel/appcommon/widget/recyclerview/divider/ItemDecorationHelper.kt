package com.pelvivel.appcommon.widget.recyclerview.divider

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Blank spacing between the items of a list or grid. All sizes are in pixels.
 */
object ItemDecorationHelper {

    /**
     * Spacing for a linear list: [firstSpace] before the first item, [lastSpace] after the last
     * one and [space] between two items, along [orientation] (RecyclerView.VERTICAL or
     * RecyclerView.HORIZONTAL).
     */
    @JvmStatic
    fun getSimpleLinerSpaceItemDecoration(
        context: Context,
        orientation: Int,
        firstSpace: Int,
        lastSpace: Int,
        space: Int
    ): RecyclerView.ItemDecoration {
        return LinearSpaceItemDecoration(orientation, firstSpace, lastSpace, space)
    }

    /**
     * Spacing for a vertical grid of [spanCount] columns: [horizontalSpace] between two columns,
     * [verticalSpace] between two rows and [edgeSpace] around the whole grid.
     */
    @JvmStatic
    fun getSimpleGridSpaceITemDecoration(
        context: Context,
        spanCount: Int,
        horizontalSpace: Int,
        verticalSpace: Int,
        edgeSpace: Int
    ): RecyclerView.ItemDecoration {
        return GridSpaceItemDecoration(spanCount, horizontalSpace, verticalSpace, edgeSpace)
    }

    private class LinearSpaceItemDecoration(
        private val orientation: Int,
        private val firstSpace: Int,
        private val lastSpace: Int,
        private val space: Int
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) {
                return
            }
            val count = state.itemCount
            val before = if (position == 0) firstSpace else 0
            val after = if (position == count - 1) lastSpace else space
            if (orientation == RecyclerView.HORIZONTAL) {
                outRect.set(before, 0, after, 0)
            } else {
                outRect.set(0, before, 0, after)
            }
        }
    }

    private class GridSpaceItemDecoration(
        spanCount: Int,
        private val horizontalSpace: Int,
        private val verticalSpace: Int,
        private val edgeSpace: Int
    ) : RecyclerView.ItemDecoration() {
        private val defaultSpanCount = if (spanCount < 1) 1 else spanCount

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) {
                return
            }
            val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: defaultSpanCount
            val column = position % spanCount
            val row = position / spanCount
            val lastRow = (state.itemCount - 1) / spanCount
            // Each column gives up an equal share of the inner spacing, so all columns keep the
            // same width.
            val totalHorizontal = edgeSpace * 2 + horizontalSpace * (spanCount - 1)
            val perItem = totalHorizontal / spanCount
            if (spanCount == 1) {
                outRect.left = edgeSpace
                outRect.right = edgeSpace
            } else {
                outRect.left = edgeSpace + column * horizontalSpace - column * perItem
                outRect.right = perItem - outRect.left
            }
            outRect.top = if (row == 0) edgeSpace else 0
            outRect.bottom = if (row == lastRow) edgeSpace else verticalSpace
        }
    }
}
