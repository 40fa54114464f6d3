/*
 * Shows a small dialog with a text field, a close icon and an OK button, and hands the typed text
 * to a registered listener. onCreate inflates the layout, then looks up the views, then wires the
 * clicks, in that order. Tapping OK with text calls the listener but leaves the dialog open.
 * show() resizes the window to three quarters of the screen width.
 */
package com.pelvivel.appindexdt.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.pelvivel.appindexdt.R;

import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;

public class LorlevexPassDialog extends AppCompatDialog {

    /**
     * Receives the field's text only when it is non-empty; the dialog does not close itself, so
     * the listener decides whether to dismiss it.
     */
    public interface OnClickListener {
        void onPositiveClick(String content);
    }



    private LorlevexPassDialog.OnClickListener clickListener;

    private Context context;
    private EditText edtContent;
    private TextView tvOk;
    private ImageView ivClose;

    /**
     * The views exist only after setContentView, so this runs from onCreate and must come before
     * setListener.
     */
    private void findView() {

        ivClose=findViewById(R.id.iv_close);
        edtContent = findViewById(R.id.edt_code);
        tvOk=findViewById(R.id.btn_ok);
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
            public void onClick(View v) {

                String content = edtContent.getText().toString();
                // Empty input shows a toast asking for the code and returns without calling the
                // listener.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.toastShort("请输入报名码.");
                    return;
                }

                // The listener is optional; with none set, OK only performs the empty check.
                if (clickListener != null) clickListener.onPositiveClick(content);
            }
        });

    }

    public LorlevexPassDialog(Context context) {
        super(context, R.style.CustomDialog2);

        this.context = context;
    }

    public LorlevexPassDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected LorlevexPassDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setClickListener(LorlevexPassDialog.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lorlevex_pass);
        // Tapping outside closes the dialog, the same as the close icon.
        setCanceledOnTouchOutside(true);
        findView();
        setListener();
    }

    @Override
    public void show() {
        // The layout is applied after super.show(), once onCreate has built the content and the
        // window is showing.
        super.show();
        int screenWidth = ScreenUtil.getScreenWidth(context);
        Window window = getWindow();
        // Dividing before multiplying rounds down: a 1080 px screen gives 1080 / 4 = 270, then 270
        // * 3 = 810 px.
        int width = screenWidth / 4 * 3;
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
