/*
 * Builds a centred, fixed-width prompt with yes, no and exit buttons, and passes their clicks to
 * caller-supplied listeners. The constructor sizes and styles the window. init then sets the text
 * and wires the buttons, so it must run before setExit. setExit hides yes and no and shows exit.
 * Both no and exit report through the same no listener.
 */
package com.pelvolin.lighthouse.dywlxy.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.zcolin.gui.ZDialog;

public class DywlxyStartExamDialog extends ZDialog implements View.OnClickListener {


    private TextView tvYes, tvNo, tvExit;

    private OnYesClickListener onYesClickListener;
    private OnNOClickListener onNOClickListener;
    private String title;

    public static DywlxyStartExamDialog instance(Context context) {
        return new DywlxyStartExamDialog(context);
    }

    public DywlxyStartExamDialog(Context context) {
        super(context, R.layout.dialog_dywlxy_start_exam);

        // Divides before multiplying, so a 1080-pixel screen gives 1080 / 4 * 3 = 810.
        int width = ScreenUtil.getScreenWidth(context) / 4 * 3;

        setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        setDialogBackground(R.drawable.shape_white_co5);
        setGravity(Gravity.CENTER);
    }

    public DywlxyStartExamDialog init( String title) {
        this.title = title;
        initRes();
        return this;
    }


    private void initRes() {
        TextView tvText = findViewById(R.id.tv_text);
        tvText.setText(TextUtils.isEmpty(title) ? "" : title);
        tvYes = findViewById(R.id.tv_yes);
        tvYes.setOnClickListener(this);
        tvNo = findViewById(R.id.tv_no);
        tvNo.setOnClickListener(this);
        tvExit = findViewById(R.id.tv_exit);
        tvExit.setOnClickListener(this);
        // Cancelling is turned off, so the buttons are the intended way to close the dialog.
        this.setIsCancelAble(false);
    }
    /**
     * Does nothing to a view until init has looked it up; before that each field is null and is
     * skipped.
     */
    public DywlxyStartExamDialog setExit(){
      if(tvYes!=null){
          tvYes.setVisibility(View.GONE);
      }
        if(tvNo!=null){
            tvNo.setVisibility(View.GONE);
        }
        if(tvExit!=null){
            tvExit.setVisibility(View.VISIBLE);
        }
        return this;  
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Never dismisses the dialog; each listener gets the dialog itself and decides whether to
     * close it, and a click with no listener set has no effect.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_yes) {
// 是
            if (onYesClickListener != null) {
                onYesClickListener.onClick(this);
            }


        } else if (i == R.id.tv_no || i == R.id.tv_exit) {
// 否
            if (onNOClickListener != null) {
                onNOClickListener.onClick(this);
            }
        }


    }

    public DywlxyStartExamDialog setOnYesClickListener(OnYesClickListener listener) {
        this.onYesClickListener = listener;
        return this;
    }

    public DywlxyStartExamDialog setOnNOClickListener(OnNOClickListener listener) {
        this.onNOClickListener = listener;
        return this;
    }

    public interface OnYesClickListener {
        void onClick(DywlxyStartExamDialog view);
    }

    public interface OnNOClickListener {
        void onClick(DywlxyStartExamDialog view);
    }
}
