/*
 * Contract for drawing a single cell onto a canvas.
 */
package com.lib.lock.gesture.customview;

import android.graphics.Canvas;

import com.lib.lock.gesture.bean.CellBean;

public interface INormalCellView {

    void draw(Canvas canvas, CellBean cellBean);
}
