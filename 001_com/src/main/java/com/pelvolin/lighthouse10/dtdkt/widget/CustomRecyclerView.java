/*
 * A RecyclerView whose canScrollVertically and canScrollHorizontally return false for every
 * amount, so anything asking whether it can scroll either way is told it cannot.
 */
package com.pelvolin.lighthouse10.dtdkt.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class CustomRecyclerView extends RecyclerView {
    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canScrollVertically(int dy) {
        return false;
    }

    @Override
    public boolean canScrollHorizontally(int dx) {
        return false;
    }
}
