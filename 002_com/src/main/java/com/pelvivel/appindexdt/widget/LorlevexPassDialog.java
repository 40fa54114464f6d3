/*
 * Shows a dialog that asks for a code, rejects an empty entry with a short toast, and passes any
 * non-empty text to the listener registered through setClickListener. The layout and click
 * handlers are wired in onCreate, so the views exist only once the dialog has been shown. show
 * then resizes the window to three quarters of the screen width. Tapping outside the dialog or
 * tapping the close icon dismisses it, but the confirm button leaves dismissal to the listener.
 */
package com.pelvivel.appindexdt.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvivel.appindexdt.R;

public class LorlevexPassDialog extends AppCompatDialog {

    /**
     * Kept so that show can look up the screen width.
     */
    private Context context;
    private OnClickListener clickListener;
    private ImageView ivClose;
    private EditText edtContent;
    private TextView tvOk;

    public LorlevexPassDialog(Context context) {
        super(context, R.style.CustomDialog2);
        this.context=context;
    }

    public LorlevexPassDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context=context;
    }

    protected LorlevexPassDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context=context;
    }

    /**
     * The confirm handler reads this field at click time, so it can be set before or after
     * showing. With no listener set, a valid entry does nothing.
     */
    public void setClickListener(OnClickListener l){
        clickListener=l;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lorlevex_pass);
        setCanceledOnTouchOutside(true);
        findView();
        setListener();
    }

    private void findView() {
        ivClose = findViewById(R.id.iv_close);
        edtContent = findViewById(R.id.edt_code);
        tvOk = findViewById(R.id.btn_ok);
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
                // Only null or zero-length text is rejected. The content is not trimmed, so
                // whitespace-only input reaches the listener unchanged.
                if(TextUtils.isEmpty(content)){
                    ToastUtil.toastShort("请输入报名码.");
                    return;
                }
                if(clickListener!=null){
                    clickListener.onPositiveClick(content);
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // The division runs first, in integers: a width of 1080 gives 1080/4 = 270, then 270*3 =
        // 810.
        int screenWidth=ScreenUtil.getScreenWidth(context)/4*3;
        getWindow().setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface OnClickListener {
        void onPositiveClick(String code);
    }

}
