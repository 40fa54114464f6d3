/*
 * A confirm dialog on ZDialog with a settable message: close only dismisses, while OK runs the
 * optional okClick callback and then dismisses. The setters return the dialog so calls can be
 * chained.
 */
package com.pelvolin.lighthouse.common.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.zcolin.gui.ZDialog;

public class TipsDialog extends ZDialog implements View.OnClickListener {

    private TextView mTvClose;
    private TextView mTvOk;
    private TextView mTvContent;

    private OnClickIngerface ingerface;

    public static TipsDialog instance(Context mContext) {
        return new TipsDialog(mContext);
    }

    public TipsDialog setIngerface(OnClickIngerface ingerface) {
        this.ingerface = ingerface;
        return this;
    }

    public interface OnClickIngerface {
        void okClick();
    }

    public TipsDialog(Context context) {
        // The superclass constructor inflates the layout, so the views exist before initView, and
        // initView must run before setClick attaches listeners to them.
        super(context, R.layout.dialog_common_tips);
        setDialogBackground(R.drawable.shape_white_co5);
        initView();
        setClick();
    }


    private void initView() {
        mTvClose = findViewById(R.id.tv_close);
        mTvOk = findViewById(R.id.tv_ok);
        mTvContent = findViewById(R.id.tv_content);
    }

    public TipsDialog setContent(String content) {
        mTvContent.setText(content);
        return this;
    }

    private void setClick() {
        mTvClose.setOnClickListener(TipsDialog.this);
        mTvOk.setOnClickListener(TipsDialog.this);
    }

    /**
     * Dispatches by view id; OK calls the callback before dismiss, so the callback runs while the
     * dialog is still showing.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_close) {
            dismiss();
        } else if (i == R.id.tv_ok) {
            if (ingerface != null) {
                ingerface.okClick();
            }
            dismiss();
        }
    }
}
