/*
 * A themed dialog that collects an ID number and a name, then hands both to a listener the caller
 * supplies. The two-argument constructor stores the type string. onCreate inflates the layout, and
 * findView copies that string into both the title and the confirm button; setListener then wires
 * close and confirm. show widens the window to three quarters of the screen width, after
 * super.show has created the window.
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
 * @todo 学习证明弹出窗口
 */
public class LorlevexCertificateDialog extends AppCompatDialog {
    private OnClickListener clickListener;
    private ImageView ivClose;
    private EditText edtIdcard, edtName;
    private TextView tvOk, tv_title;
    /**
     * Used as both the title and the confirm-button label; only the (Context, String) constructor
     * assigns it.
     */
    private String type;

    private Context context;

    public LorlevexCertificateDialog(Context context, String type) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.type = type;
    }

    public LorlevexCertificateDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    public LorlevexCertificateDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }


    protected LorlevexCertificateDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findView must run after setContentView, because findViewById searches the layout
        // inflated here.
        setContentView(R.layout.dialog_net_certificate);
        setCanceledOnTouchOutside(true);
        findView();
        setListener();
    }

    private void findView() {
        ivClose = (ImageView) findViewById(R.id.iv_close);
        edtIdcard = (EditText) findViewById(R.id.edt_idcard);
        edtName = (EditText) findViewById(R.id.edt_name);
        tvOk = (TextView) findViewById(R.id.btn_ok);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(type);
        tvOk.setText(type);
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
                // The ID number is checked before the name, so when both are empty only the ID
                // prompt appears. On valid input the dialog stays open, and closing it is left to
                // the listener. With no listener set, a valid tap does nothing.
                String idcard = edtIdcard.getText().toString();
                String name = edtName.getText().toString();
                if (TextUtils.isEmpty(idcard)) {
                    ToastUtil.toastShort("请输入身份证号");
                } else if (TextUtils.isEmpty(name)) {
                    ToastUtil.toastShort("请输入姓名");
                } else {
                    if (clickListener != null) {
                        clickListener.onPositiveClick(idcard, name);
                    }
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Division comes before multiplication, so any remainder is dropped: a 1080-pixel screen
        // gives 1080 / 4 = 270, then 270 * 3 = 810 pixels.
        int width = ScreenUtil.getScreenWidth(context) / 4 * 3;
        getWindow().setLayout(width, (int) LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    public interface OnClickListener {
        void onPositiveClick(String idcard, String name);
    }
}
