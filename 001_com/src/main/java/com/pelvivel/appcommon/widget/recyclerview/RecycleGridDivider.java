package com.pelvivel.appcommon.widget.recyclerview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/****
 * RecycleView 宫格+分割线
 */
public class RecycleGridDivider extends RecyclerView.ItemDecoration {

    private Paint mPaint;
    private int space;  //间隔
    private int color;  //间隔颜色

    /**
     * The default is a 1px gap with colour 0.
     */
    public RecycleGridDivider() {
        this(1);
    }

    public RecycleGridDivider(int space) {
        this(space, 0);
    }

    /***
     * Recyclerview 宫格 ，间隔装饰器 类
     * @param space 间隔
     * @param color 间隔颜色
     */
    public RecycleGridDivider(int space, int color) {
        this.space = space;
        this.color = color;
        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(space);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        try {
            // With any layout manager other than GridLayoutManager, the cast throws and the empty
            // catch leaves outRect unchanged.
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            parent.getChildCount();
            int span = layoutManager.getSpanCount();
            // While a view is being removed, pos can be -1, which falls into the first-row branch.
            int pos = parent.getChildAdapterPosition(view);
            // Each column takes its share of the gaps (the first column no left, the last no
            // right), so every item in a row loses the same width and neighbours end up space apart.
            int left = pos % span * space / span;
            int right = space - (pos % span + 1) * space / span;
            // The row test assumes each item spans one column. Only rows after the first get a top
            // gap, so there is no gap above the first row or below the last.
            if (pos < span) {                                       //第一行 top = 0
                outRect.set(left, 0, right, 0);
            } else {                                                //其它行 top = space
                outRect.set(left, space, right, 0);
            }
        } catch (Exception e) {
        }
    }
}
