package com.lib.lock.gesture.customview;

import android.graphics.Canvas;

import com.lib.lock.gesture.bean.CellBean;

import java.util.List;

/**
 * Draws linking lines for the indicator onto the canvas the caller supplies.
 */
public interface IIndicatorLinkedLineView {

    /**
     * draw the lines linking the hit cells of the indicator
     */
    void draw(Canvas canvas, List<Integer> hitList, List<CellBean> cellBeans, boolean invalidate);


}
