/*
 * A themed dialog that shows a content text and a time text passed to its three-argument
 * constructor. onCreate inflates the layout, findView fills the two text views, and setListener
 * makes both the close icon and the confirm button dismiss the dialog. show resizes the window to
 * four fifths of the screen width once super.show has created it.
 */
package com.pelvolin.lighthouse.lorlevex.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;

/**
 * @todo 时长说明
 */
public class LorlevexHourExplainDialog extends AppCompatDialog {
    private OnClickListener clickListener;
    private ImageView ivClose;
    private TextView tvOk, tvContent, tvTime;
    /**
     * Only the three-argument constructor sets these; findView copies them into the views when the
     * dialog is first created.
     */
    private String contnet, time;

    private Context context;

    public LorlevexHourExplainDialog(Context context, String contnet, String time) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.contnet = contnet;
        this.time = time;
    }

    public LorlevexHourExplainDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }


    protected LorlevexHourExplainDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_net_hours_explain);
        // A tap outside also closes the dialog, in addition to the two buttons.
        setCanceledOnTouchOutside(true);
        findView();
        setListener();
    }

    private void findView() {
        ivClose = (ImageView) findViewById(R.id.iv_close);
        tvOk = (TextView) findViewById(R.id.btn_ok);
        tvContent = (TextView) findViewById(R.id.content);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvContent.setText(contnet);
        tvTime.setText(time);
    }

    private void setListener() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Confirm behaves exactly like the close icon and only dismisses the dialog.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Division comes before multiplication: a 1080-pixel screen gives 1080 / 5 = 216, then 216
        // * 4 = 864 pixels.
        int width = ScreenUtil.getScreenWidth(context) / 5 * 4;
        getWindow().setLayout(width, (int) LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    public interface OnClickListener {
        void onPositiveClick(String content);
    }
}
