package com.pelvivel.appcommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Solid divider between the items of a list. Orientation 0 draws a line of dividerHeight px under
 * each row of a vertical list; any other value draws one right of each item of a horizontal list.
 * The last item gets no divider. A transparent colour makes it a plain gap.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int dividerHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DividerItemDecoration(Context context, int orientation, int dividerHeight, int dividerColor) {
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        if (position == RecyclerView.NO_POSITION || position >= count - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == 0) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= count - 1) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == 0) {
                int top = child.getBottom() + lp.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + dividerHeight, paint);
            } else {
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + dividerHeight, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
