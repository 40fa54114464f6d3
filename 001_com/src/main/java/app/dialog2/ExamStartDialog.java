/*
 * Builds a centered confirmation dialog, three quarters of the screen wide, whose text and three
 * buttons are bound only when setMessage runs. Callers chain create, setMessage, optionally
 * showExitOnly, and the listener setters, then call show. If showExitOnly is called before
 * setMessage, the button fields are still null and nothing changes. The yes button reports to the
 * confirm listener, while no and exit both report to the cancel listener.
 */
package app.dialog2;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.zcolin.gui.ZDialog;

import com.pelvolin.frame.util.ScreenUtil;

public class ExamStartDialog  extends ZDialog implements View.OnClickListener {
    private TextView yesButton, noButton, exitButton;
    private String message;
    private OnCancelListener cancelListener;
    private OnConfirmListener confirmListener;

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public ExamStartDialog(Context context) {
        super(context, R.layout.dialog_dywlxy_start_exam);
        int screenWidth = ScreenUtil.getScreenWidth(context);
        // Integer division happens first, so a 1080 px screen gives 1080/4*3 = 810 and a 1082 px
        // screen also gives 270*3 = 810.
        setLayout(screenWidth/4*3, ViewGroup.LayoutParams.WRAP_CONTENT); //设置宽高,高wrap_content
        setDialogBackground(R.drawable.shape_white_co5);
        setGravity(Gravity.CENTER);
    }
    private void initRes() {
        TextView textView = findViewById(R.id.tv_text);

        textView.setText(TextUtils.isEmpty(message) ? "" : message);

        yesButton = findViewById(R.id.tv_yes);
        yesButton.setOnClickListener(this);

        noButton = findViewById(R.id.tv_no);
        noButton.setOnClickListener(this);

        exitButton = findViewById(R.id.tv_exit);
        exitButton.setOnClickListener(this);

        // The dialog becomes non-cancelable only here, so a dialog shown without setMessage keeps
        // whatever ZDialog set.
        setIsCancelAble(false);
    }

    /**
     * Stores the text and binds every view; a second call binds them again and re-registers this
     * dialog as the click listener.
     */
    public ExamStartDialog setMessage(String message) {
        this.message = message;
        initRes();
        return this;
    }

    public ExamStartDialog showExitOnly() {
        if (yesButton != null) {
            yesButton.setVisibility(View.GONE);
        }
        if (noButton != null) {
            noButton.setVisibility(View.GONE);
        }
        if (exitButton != null) {
            exitButton.setVisibility(View.VISIBLE);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        // No branch dismisses the dialog, and a button whose listener is null does nothing.
        int i = v.getId();
        if (i == R.id.tv_yes) {
            if (confirmListener != null) {
                confirmListener.onConfirm(this);
            }
        } else if (i == R.id.tv_no) {
            if (cancelListener != null) {
                cancelListener.onCancel(this);
            }
        } else if (i == R.id.tv_exit) {
            if (cancelListener != null) {
                cancelListener.onCancel(this);
            }
        }
    }

    public static  ExamStartDialog create(Context context) {
        return new  ExamStartDialog(context);
    }

    public ExamStartDialog setCancelListener(OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public ExamStartDialog setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * 取消回调
     */
    public interface OnCancelListener {
        void onCancel( ExamStartDialog dialog);
    }

    /**
     * 确认回调
     */
    public interface OnConfirmListener {
        void onConfirm( ExamStartDialog baseDialog);
    }

}
