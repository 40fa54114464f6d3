/*
 * Stand-in for the ZUILib library (com.zcolin.gui.ZCheckTextView), which no registry serves. Written
 * from the app's calls: a checkable text (isChecked) whose listeners OnCheckedListener /
 * CheckedCallBack get the view and its id when it is toggled.
 */
package com.zcolin.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatTextView;

/** Text that toggles its checked (and selected) state when tapped and reports the change. */
public class ZCheckTextView extends AppCompatTextView implements Checkable {

    /** Told after a tap toggled the view; id is the view's id. */
    public interface OnCheckedListener {
        void onChecked(ZCheckTextView view, int id);
    }

    /** Same report as {@link OnCheckedListener}, under the name some screens use. */
    public interface CheckedCallBack {
        void onCheckCallBack(ZCheckTextView checkTv, int checkTag);
    }

    private boolean checked;
    private OnCheckedListener onCheckedListener;
    private CheckedCallBack checkedCallBack;

    public ZCheckTextView(Context context) {
        this(context, null);
    }

    public ZCheckTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
                if (onCheckedListener != null) {
                    onCheckedListener.onChecked(ZCheckTextView.this, getId());
                }
                if (checkedCallBack != null) {
                    checkedCallBack.onCheckCallBack(ZCheckTextView.this, getId());
                }
            }
        });
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        setSelected(checked);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    public void setOncheckedListener(OnCheckedListener listener) {
        this.onCheckedListener = listener;
    }

    public void setOncheckedListener(CheckedCallBack callBack) {
        this.checkedCallBack = callBack;
    }
}
