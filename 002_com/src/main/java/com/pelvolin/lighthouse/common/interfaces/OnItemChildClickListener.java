/*
 * A callback for a click on a child view of a list item, passing its position and item data.
 */
package com.pelvolin.lighthouse.common.interfaces;

import android.view.View;

/**
 * 子view的点击事件
 */
public interface OnItemChildClickListener<T> {

    void onItemChildClickListener(View view, int position, T t);
}
