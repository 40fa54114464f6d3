/*
 * Modal confirmation dialog with a message and yes/no buttons, sized to three quarters of the
 * screen width and centred. Callers create it with instance and must call init with the message
 * before showing, because init is what finds the views, wires the button clicks and passes false
 * to the cancel setting. Yes/no callbacks are attached through the chained setters, and a single
 * onClick routes each button tap to whichever callback is set.
 */
package com.pelvolin.lighthouse.dtdkt.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.zcolin.gui.ZDialog;

public class DtdktStartExamDialog extends ZDialog implements View.OnClickListener {

    private String title;

    public static DtdktStartExamDialog instance(Context context) {
        return new DtdktStartExamDialog(context);
    }

    public DtdktStartExamDialog(Context context) {
        super(context, R.layout.dialog_dtdkt_start_exam);
        int width = ScreenUtil.getScreenWidth(context);
        // Divides before multiplying, so the remainder is dropped: a 1080 px wide screen gives 270
        // * 3 = 810, and a 1081 px screen also gives 810.
        setLayout(width / 4 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        setDialogBackground(R.drawable.bt_whiteround_shape);
        setGravity(Gravity.CENTER);
    }

    public DtdktStartExamDialog init(String title) {
        this.title = title;
        initRes();
        return this;
    }

    public interface OnYesClickListener {
        void onClick(DtdktStartExamDialog dialog);
    }

    public interface OnNOClickListener {
        void onClick(DtdktStartExamDialog dialog);
    }

    private void initRes() {
        TextView tvText = (TextView) findViewById(R.id.tv_text);
        // A null or empty title is shown as blank text.
        tvText.setText(TextUtils.isEmpty(title) ? "" : title);

        tvYes = (TextView) findViewById(R.id.tv_yes);
        tvYes.setOnClickListener(this);

        tvNo = (TextView) findViewById(R.id.tv_no);
        tvNo.setOnClickListener(this);
        this.setIsCancelAble(false);
    }

    @Override
    public void show() {
        super.show();
    }

    private TextView   tvYes;
    private TextView   tvNo;
    private OnYesClickListener onYesClickListener;
    private OnNOClickListener  onNOClickListener;

    @Override
    public void onClick(View v) {
        // Neither branch dismisses the dialog; each callback receives the dialog so it can close
        // it, and with no callback set the tap does nothing.
        switch (v.getId()) {
            case R.id.tv_yes:

                if (onYesClickListener != null) {
                    onYesClickListener.onClick(this);
                }
                break;
            case R.id.tv_no:

                if (onNOClickListener != null) {
                    onNOClickListener.onClick(this);
                }
                break;
        }
    }

    public DtdktStartExamDialog setOnYesClickListener(OnYesClickListener onYesClickListener) {
        this.onYesClickListener = onYesClickListener;
        return this;
    }

    public DtdktStartExamDialog setOnNOClickListener(OnNOClickListener onNOClickListener) {
        this.onNOClickListener = onNOClickListener;
        return this;
    }
}
