package com.pelvivel.appcommon.widget.recyclerview.divider

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Blank spacing between list and grid items (no drawn line). Every size is in pixels:
 * headSpace goes before the first item (row), footSpace after the last one, space between
 * neighbours. orientation is RecyclerView.VERTICAL (1) or HORIZONTAL (0).
 */
object ItemDecorationHelper {

    /**
     * Spacing for a LinearLayoutManager list.
     */
    @JvmStatic
    fun getSimpleLinerSpaceItemDecoration(
        context: Context, orientation: Int, headSpace: Int, footSpace: Int, space: Int
    ): RecyclerView.ItemDecoration = LinearSpace(orientation, headSpace, footSpace, space)

    /**
     * Spacing for a GridLayoutManager grid: space between columns and between rows, headSpace
     * before the first row and footSpace after the last one.
     */
    @JvmStatic
    fun getSimpleGridSpaceITemDecoration(
        context: Context, orientation: Int, headSpace: Int, footSpace: Int, space: Int
    ): RecyclerView.ItemDecoration = GridSpace(orientation, headSpace, footSpace, space)

    private class LinearSpace(
        private val orientation: Int, private val headSpace: Int,
        private val footSpace: Int, private val space: Int
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) return
            val count = state.itemCount
            val before = if (position == 0) headSpace else space
            val after = if (position == count - 1) footSpace else 0
            if (orientation == RecyclerView.HORIZONTAL) {
                outRect.set(before, 0, after, 0)
            } else {
                outRect.set(0, before, 0, after)
            }
        }
    }

    private class GridSpace(
        private val orientation: Int, private val headSpace: Int,
        private val footSpace: Int, private val space: Int
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) return
            val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
            val count = state.itemCount
            val column = position % spanCount
            val line = position / spanCount
            val lastLine = (count - 1) / spanCount
            // Shares the gap between neighbours so that every cell keeps the same width.
            val start = column * space / spanCount
            val end = space - (column + 1) * space / spanCount
            val before = if (line == 0) headSpace else space
            val after = if (line == lastLine) footSpace else 0
            if (orientation == RecyclerView.HORIZONTAL) {
                outRect.set(before, start, after, end)
            } else {
                outRect.set(start, before, end, after)
            }
        }
    }
}
