/*
 * A themed dialog that asks for a sign-up code and passes non-empty text to a listener the caller
 * supplies. onCreate inflates the layout, and then findView and setListener find and wire the
 * views, in that order. show widens the window to three quarters of the screen width once the
 * window exists.
 */
package com.pelvolin.lighthouse.lorlevex.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;

/**
 * @todo 报名码弹出窗口
 */
public class LorlevexPassDialog extends AppCompatDialog {
    private OnClickListener clickListener;
    private ImageView ivClose;
    private EditText edtContent;
    private TextView tvOk;

    private Context context;

    public LorlevexPassDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    public LorlevexPassDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }


    protected LorlevexPassDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lorlevex_pass);
        // A tap outside closes the dialog, just as the close icon does.
        setCanceledOnTouchOutside(true);
        findView();
        setListener();
    }

    private void findView() {
        ivClose = (ImageView) findViewById(R.id.iv_close);
        edtContent = (EditText) findViewById(R.id.edt_code);
        tvOk = (TextView) findViewById(R.id.btn_ok);
    }

    private void setListener() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field only shows a toast asking for the code. Otherwise the text goes
                // to the listener exactly as typed, without trimming. The dialog stays open either
                // way, so closing it is up to the listener; with no listener set, a valid tap does
                // nothing.
                String content = edtContent.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.toastShort("请输入报名码");
                } else {
                    if (clickListener != null) {
                        clickListener.onPositiveClick(content);
                    }
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Dividing first drops the remainder: a 1081-pixel screen gives 1081 / 4 = 270, then 270 *
        // 3 = 810 pixels.
        int width = ScreenUtil.getScreenWidth(context) / 4 * 3;
        getWindow().setLayout(width, (int) LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    public interface OnClickListener {
        void onPositiveClick(String code);
    }
}
