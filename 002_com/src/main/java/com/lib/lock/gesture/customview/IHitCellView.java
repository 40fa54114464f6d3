/*
 * Contract for drawing one hit cell onto a canvas.
 */
package com.lib.lock.gesture.customview;

import android.graphics.Canvas;

import com.lib.lock.gesture.bean.CellBean;

public interface IHitCellView {

    void draw(Canvas canvas, CellBean hitCell, boolean invalidate);

}
