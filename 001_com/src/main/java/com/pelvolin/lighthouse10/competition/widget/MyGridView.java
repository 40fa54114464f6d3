/*
 * Grid that measures its full content height, so it can sit unscrolled inside a scrolling parent.
 */
package com.pelvolin.lighthouse10.competition.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class MyGridView extends GridView {

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Shifted right by two because MeasureSpec keeps the mode in the top two bits; AT_MOST
        // with this bound lets every row count toward the height.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
