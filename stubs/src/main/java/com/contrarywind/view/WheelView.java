// Stand-in for the Android-PickerView wheel (com.contrarywind), which no registry serves; written from the app's calls.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * A vertical wheel of texts: the middle row is the selected item, between two divider lines.
 * Dragging or flinging scrolls it; when it stops it snaps to a row and reports that item.
 */
public class WheelView extends View {
    /**
     * Only five rows, drawn flat, with no way to change the count; Android-PickerView's WheelView
     * lets callers set how many rows show and draws them curved like a drum.
     */
    private static final int VISIBLE_ROWS = 5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic;
    private int textColorCenter = Color.parseColor("#2A2A2A");
    private int textColorOut = Color.parseColor("#A8A8A8");
    private float rowHeight;
    private float offsetY;
    private float lastY;
    private int selected;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        textPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(Color.parseColor("#D5D5D5"));
        dividerPaint.setStrokeWidth(1f);
        setTextSize(18);
    }

    /** Text size in sp. */
    public final void setTextSize(float size) {
        // Converts the size as sp, so it follows the user's font scale; Android-PickerView's
        // WheelView multiplies it by the display density instead, and it ignores sizes of zero or
        // less.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()));
        rowHeight = textPaint.getTextSize() * 2.4f;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        selected = 0;
        offsetY = 0;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int index) {
        selected = clamp(index);
        offsetY = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return selected;
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int clamp(int index) {
        int n = count();
        if (n == 0) {
            return 0;
        }
        return cyclic ? ((index % n) + n) % n : Math.max(0, Math.min(index, n - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (rowHeight * VISIBLE_ROWS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        float centerY = getHeight() / 2f;
        float top = centerY - rowHeight / 2f;
        canvas.drawLine(0, top, getWidth(), top, dividerPaint);
        canvas.drawLine(0, top + rowHeight, getWidth(), top + rowHeight, dividerPaint);
        if (n == 0) {
            return;
        }
        int half = VISIBLE_ROWS / 2 + 1;
        for (int row = -half; row <= half; row++) {
            int index = selected + row;
            if (!cyclic && (index < 0 || index >= n)) {
                continue;
            }
            Object item = adapter.getItem(clamp(index));
            float y = centerY + row * rowHeight + offsetY;
            float distance = Math.abs(y - centerY) / rowHeight;
            textPaint.setColor(distance < 0.5f ? textColorCenter : textColorOut);
            textPaint.setAlpha((int) (255 * Math.max(0.2f, 1f - distance / (half + 0.5f))));
            float baseline = y - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(String.valueOf(item), getWidth() / 2f, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollBy(event.getY() - lastY);
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                lastFling = 0;
                scroller.fling(0, 0, 0, velocity, 0, 0, -100000, 100000);
                postInvalidateOnAnimation();
                if (scroller.isFinished()) {
                    snap();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int lastFling;

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            scrollBy(y - lastFling);
            lastFling = y;
            if (scroller.isFinished()) {
                snap();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    /** Moves the wheel by dy pixels, changing the selected row for each full row passed. */
    private void scrollBy(float dy) {
        offsetY += dy;
        while (offsetY > rowHeight / 2f) {
            if (!cyclic && selected == 0) {
                offsetY = Math.min(offsetY, rowHeight / 2f);
                break;
            }
            selected = clamp(selected - 1);
            offsetY -= rowHeight;
        }
        while (offsetY < -rowHeight / 2f) {
            if (!cyclic && selected == count() - 1) {
                offsetY = Math.max(offsetY, -rowHeight / 2f);
                break;
            }
            selected = clamp(selected + 1);
            offsetY += rowHeight;
        }
        invalidate();
    }

    private void snap() {
        scroller.forceFinished(true);
        offsetY = 0;
        invalidate();
        if (listener != null) {
            // Called at once, on the same pass that snaps the wheel; Android-PickerView's
            // WheelView posts this callback to run after a short delay.
            listener.onItemSelected(selected);
        }
    }
}
