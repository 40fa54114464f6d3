package com.pelvivel.appindexdt.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spreads column spacing evenly across a grid and adds row spacing above every row except the
 * first.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpanCount;
    private int mColumnSpacing;
    private int mRowSpacing;

    public GridSpaceItemDecoration(int spanCount, int rowSpacing, int columnSpacing){
        this.mSpanCount = spanCount;
        this.mRowSpacing = rowSpacing;
        this.mColumnSpacing = columnSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childPosition = parent.getChildAdapterPosition(view);//view所在位置
        int column = childPosition % mSpanCount;//计算列

        // Each column gives up the same total width. With 3 columns and spacing 30, columns 0, 1
        // and 2 get left/right offsets of 0/20, 10/10 and 20/0, so every gap between neighbours is
        // 30.
        outRect.left = column * mColumnSpacing / mSpanCount;
        outRect.right = mColumnSpacing - (column + 1) * mColumnSpacing / mSpanCount;

        if (childPosition >= mSpanCount){//第1行不设置上间距
            outRect.top = mRowSpacing;
        }
    }
}
