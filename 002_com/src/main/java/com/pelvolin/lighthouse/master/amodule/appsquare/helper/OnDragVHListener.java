package com.pelvolin.lighthouse.master.amodule.appsquare.helper;

/**
 * 由ViewHolder实现：拖拽开始（被选中）和拖拽结束时改变条目的显示。
 */
public interface OnDragVHListener {
    /** 条目被选中，开始拖拽 */
    void onItemSelected();

    /** 拖拽结束 */
    void onItemFinish();
}
