/*
 * Shows a dialog with an HTML message, a close icon and an OK button, where span tags in the
 * message are drawn by CustomTagHandler. Callers set the message with setTv_content and an
 * optional OnClickListener, then call show(). The first show runs onCreate, which inflates the
 * layout, renders the message and wires the buttons. show() then sizes the window to three
 * quarters of the screen width with a content-fitting height, and tapping outside the dialog
 * cancels it.
 */
package com.pelvolin.lighthouse.master.amodule.appsquare.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.util.CustomTagHandler;

public class PublishingDialog extends AppCompatDialog {
    private Context context;
    private TextView  tv_content;
    /**
     * HTML message text. It must be set through setTv_content before the dialog is first shown,
     * because findView reads it without a null check when onCreate runs.
     */
    private String    content;
    private ImageView ivClose;
    private TextView  tvOk;
    /**
     * Optional. Only the OK button reports to it, and only after the dialog has been dismissed.
     */
    private OnClickListener clickListener;

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public PublishingDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    public PublishingDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    protected PublishingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_publishing);
        setCanceledOnTouchOutside(true);
        this.findView();
        this.setListener();
    }

    private void findView() {
        this.tv_content = (TextView) this.findViewById(R.id.tv_content);
        this.ivClose = (ImageView) this.findViewById(R.id.iv_close);
        this.tvOk = (TextView) this.findViewById(R.id.btn_ok);
        // Html.fromHtml handles span tags itself and passes only unknown tags to a TagHandler.
        // Renaming the span tags, closing tags included, sends them to CustomTagHandler instead;
        // "span" in the text is left as is.
        String html = content.replaceAll("<(/?)span\\b", "<$1myspan");
        Html.TagHandler tagHandler;
        tagHandler = new CustomTagHandler(context, tv_content.getTextColors());
        // Example: "<span>x</span>" reaches fromHtml as "<myspan>x</myspan>". The \b after span
        // leaves a tag such as <spans> unchanged.
        Spanned text = Html.fromHtml(html, null, tagHandler);
        this.tv_content.setText(text);
    }

    public void setTv_content(String content) {
        this.content = content;
    }

    private void setListener() {
        this.ivClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PublishingDialog.this.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before notifying, so the callback runs with the dialog already closed;
                // the close icon only dismisses.
                dismiss();
                if (clickListener != null) {
                    clickListener.onPositiveClick();
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        int width = ScreenUtil.getScreenWidth(context);
        // The layout is applied after super.show(), once the window exists. Integer division comes
        // first: a 1080-pixel screen gives 1080 / 4 * 3 = 810, and a 1081-pixel screen also gives
        // 810.
        width = width / 4 * 3;
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface OnClickListener {
        void onPositiveClick();
    }
}
