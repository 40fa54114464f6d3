/*
 * Contract for drawing the lines between hit cells, given the current touch position and whether
 * it is moving.
 */
package com.lib.lock.gesture.customview;

import android.graphics.Canvas;

import com.lib.lock.gesture.bean.CellBean;

import java.util.List;

public interface ILockerLinkedLineView {

    void draw(Canvas canvas, List<Integer> hitList, List<CellBean> cellBeans,
              float movingX,
              float movingY, boolean isMoving);
}
