/*
 * Both values are adapter positions: the dragged row's and the hovered row's.
 */
package com.pelvolin.lighthouse.master.amodule.appsquare.helper;

/**
 * 拖拽排序时，条目从一个位置移动到另一个位置的回调（由Adapter实现，调整数据并刷新）。
 */
public interface OnItemMoveListener {
    void onItemMove(int fromPosition, int toPosition);
}
