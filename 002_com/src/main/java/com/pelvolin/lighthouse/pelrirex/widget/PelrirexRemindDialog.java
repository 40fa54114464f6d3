/*
 * Shows a centered reminder dialog with one text and an OK view that closes it. The constructor
 * stores the text, sets the width to four fifths of the screen, turns off cancelling and then
 * calls init, which binds the views and fills in the text.
 */
package com.pelvolin.lighthouse.pelrirex.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.zcolin.gui.ZDialog;

public class PelrirexRemindDialog extends ZDialog implements View.OnClickListener {

    private TextView mTvOk, mTvContent;

    private String mTextContent;

    public static PelrirexRemindDialog instance(Context context, String content) {
        return new PelrirexRemindDialog(context, content);
    }


    public PelrirexRemindDialog(Context context, String content) {
        super(context, R.layout.dialog_apoint_remind, R.style.pelrirex_remind);

        // Must be stored before init() runs below, because initRes reads it to fill the content
        // view.
        this.mTextContent = content;

        // Divides before multiplying, so a 1080 px wide screen gives 1080 / 5 * 4 = 864 px.
        int width = ScreenUtil.getScreenWidth(context) / 5 * 4;
        setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        setIsCancelAble(false);
        setGravity(Gravity.CENTER);
        init();
    }

    public PelrirexRemindDialog init() {
        initRes();
        return this;
    }


    private void initRes() {
        mTvOk = (TextView) findViewById(R.id.tv_ok);
        mTvContent = (TextView) findViewById(R.id.tv_content);

        mTvContent.setText(mTextContent);
        mTvOk.setOnClickListener(this);
        setIsCancelAble(false);
    }

    @Override
    public void show() {
        super.show();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ok) {
            dismiss();
        }
    }


}
