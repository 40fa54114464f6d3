package com.pelvolin.lighthouse.master.amodule.appsquare.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The letter index beside the city list: the letters A to Z and # stacked top to bottom. Touching
 * or sliding over it reports the letter under the finger to the listener (once per letter) and
 * shows it in the given text view, which is hidden again when the finger lifts.
 */
public class SideBar extends View {

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnLetterChangedListener {
        /**
         * The finger moved onto this letter.
         */
        void scrollToLetter(String letter);
    }

    private OnLetterChangedListener listener;
    private TextView textView;
    private int choose = -1;
    private final Paint paint = new Paint();

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The view that shows the letter being touched.
     */
    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float itemHeight = getHeight() * 1f / LETTERS.length;
        paint.setAntiAlias(true);
        paint.setTextSize(Math.min(itemHeight * 0.8f, width * 0.8f));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#E53935") : Color.parseColor("#666666"));
            paint.setTypeface(i == choose ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            float x = (width - paint.measureText(LETTERS[i])) / 2;
            float y = itemHeight * i + itemHeight * 0.8f;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (textView != null) {
                    textView.setVisibility(View.INVISIBLE);
                }
                invalidate();
                break;
            default:
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    if (listener != null) {
                        listener.scrollToLetter(LETTERS[index]);
                    }
                    if (textView != null) {
                        textView.setText(LETTERS[index]);
                        textView.setVisibility(View.VISIBLE);
                    }
                    choose = index;
                    invalidate();
                }
                break;
        }
        return true;
    }
}
