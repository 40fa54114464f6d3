/*
 * Draws a 3 x 3 grid of circles and records the order in which one touch passes over them.
 * onSizeChanged lays out the nine CellBean objects, and onTouchEvent feeds each touch point to
 * hit, which marks cells and appends their ids to hitList. onDraw joins consecutive hitList cells
 * and, during a move, draws to the finger. On lift the listener gets a copy of hitList and
 * clearRunnable is posted to reset the pad after CLEAR_DELAY; a new touch, a manual clear or
 * detaching cancels that post.
 */
package com.lib.lock.gesture.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lib.lock.gesture.bean.CellBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The 3 x 3 gesture pad: the finger links cells (each at most once) and the listener hears the
 * start, every new cell, the finished pattern (the cell numbers 0 to 8 in the order they were
 * linked) and, a moment after the finger lifts, the clearing of the pad. {@link #updateStatus}
 * marks the last pattern as wrong, which draws it in the error colour until it is cleared.
 */
public class PatternLockerView extends View {
    private static final int NORMAL_COLOR = Color.parseColor("#CCCCCC");
    private static final int HIT_COLOR = Color.parseColor("#E50D02");
    private static final int ERROR_COLOR = Color.parseColor("#F5A623");
    /**
     * Milliseconds between lifting the finger and the automatic clear.
     */
    private static final long CLEAR_DELAY = 1000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<CellBean> cells = new ArrayList<>();
    /**
     * Ids in hit order, each at most once because hit skips marked cells; onDraw uses them as
     * indices into cells, which holds ids 0 to 8 at those positions.
     */
    private final List<Integer> hitList = new ArrayList<>();
    private OnPatternChangeListener listener;
    private boolean isError;
    private boolean isMoving;
    private float movingX;
    private float movingY;
    /**
     * A single Runnable instance, so removeCallbacks cancels the very object postDelayed queued.
     */
    private final Runnable clearRunnable = this::clearHitState;

    public PatternLockerView(Context context) {
        this(context, null);
    }

    public PatternLockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 4 dp stroke in pixels, for example 8 px at density 2.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setOnPatternChangedListener(OnPatternChangeListener listener) {
        this.listener = listener;
    }

    /** Marks the pattern just drawn as wrong (true) or right (false). */
    public void updateStatus(boolean isError) {
        this.isError = isError;
        invalidate();
    }

    /** Empties the pad and tells the listener. */
    public void clearHitState() {
        // Cancels any pending automatic clear, so a manual call does not bring a second onClear
        // later.
        removeCallbacks(clearRunnable);
        for (CellBean cell : cells) {
            cell.isHit = false;
        }
        hitList.clear();
        isError = false;
        isMoving = false;
        invalidate();
        if (listener != null) {
            listener.onClear(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Forces a square from the smaller side: 900 x 1200 becomes 900 x 900; if one side
        // measured 0 the larger side is used instead.
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        if (size == 0) {
            size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cells.clear();
        // Each cell gets a third of the square: cell i sits in column i % 3 and row i / 3, with a
        // radius of a quarter step. For 900 x 900, step is 300 and cell 4 is centred at (450, 450)
        // with radius 75.
        float step = Math.min(w, h) / 3f;
        for (int i = 0; i < 9; i++) {
            cells.add(new CellBean(i, step * (i % 3) + step / 2, step * (i / 3) + step / 2, step / 4));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before the first onSizeChanged there are no cells, so the touch is not consumed.
        if (!isEnabled() || cells.isEmpty()) {
            return false;
        }
        movingX = event.getX();
        movingY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture cancels the pending clear and wipes a pattern still on screen,
                // which also sends onClear, before onStart.
                removeCallbacks(clearRunnable);
                if (!hitList.isEmpty()) {
                    clearHitState();
                }
                if (listener != null) {
                    listener.onStart(this);
                }
                hit(movingX, movingY);
                break;
            case MotionEvent.ACTION_MOVE:
                isMoving = true;
                hit(movingX, movingY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isMoving = false;
                // A touch that hit no cell reports nothing and schedules no clear.
                if (!hitList.isEmpty()) {
                    if (listener != null) {
                        // A copy, so the later clear of hitList does not empty the list the
                        // listener holds.
                        listener.onComplete(this, new ArrayList<>(hitList));
                    }
                    postDelayed(clearRunnable, CLEAR_DELAY);
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void hit(float x, float y) {
        for (CellBean cell : cells) {
            // The hit area is 1.5 times the drawn radius, so 112.5 px for a 75 px cell; that is
            // 0.375 of the cell spacing, so the areas of neighbouring cells never overlap.
            if (!cell.isHit && Math.hypot(x - cell.x, y - cell.y) <= cell.radius * 1.5f) {
                cell.isHit = true;
                hitList.add(cell.id);
                if (listener != null) {
                    listener.onChange(this, new ArrayList<>(hitList));
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Lines and hit circles share one colour, switched to the error colour by updateStatus.
        int lineColor = isError ? ERROR_COLOR : HIT_COLOR;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(lineColor);
        for (int i = 1; i < hitList.size(); i++) {
            CellBean from = cells.get(hitList.get(i - 1));
            CellBean to = cells.get(hitList.get(i));
            canvas.drawLine(from.x, from.y, to.x, to.y, paint);
        }
        // Line from the last hit cell to the finger, drawn only during a move.
        if (isMoving && !hitList.isEmpty()) {
            CellBean last = cells.get(hitList.get(hitList.size() - 1));
            canvas.drawLine(last.x, last.y, movingX, movingY, paint);
        }
        for (CellBean cell : cells) {
            // Circles are drawn after the lines so they sit on top; hit cells are filled, the rest
            // are outlined in the normal colour.
            paint.setStyle(cell.isHit ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(cell.isHit ? lineColor : NORMAL_COLOR);
            canvas.drawCircle(cell.x, cell.y, cell.radius, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending clear so it does not run after the view leaves the window.
        removeCallbacks(clearRunnable);
        super.onDetachedFromWindow();
    }
}
