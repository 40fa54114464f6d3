/*
 * Builds a centered confirm dialog with a message and yes and no buttons that report taps to
 * listeners set through chainable setters. Calls run in order: create, then setDialogMessage,
 * which wires the views and turns off cancelling, then the listener setters and show. The dialog
 * never dismisses itself; each listener receives the dialog instance.
 */
package dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.zcolin.gui.ZDialog;

import com.pelvolin.frame.util.ScreenUtil;

/*
 * 弹出窗dialog
 * */
public class StartExamDialog extends ZDialog implements View.OnClickListener {

    private TextView yesView;
    private TextView noView;
    private String message;
    private OnConfirmListener2 confirmListener;
    private OnCancelListener cancelListener;

    public StartExamDialog(Context context) {
        super(context, R.layout.dialog_dtdkt_start_exam);
        // Width is three quarters of the screen in integer math, so 1080 / 4 * 3 = 810; dividing
        // first drops any remainder.
        setLayout(ScreenUtil.getScreenWidth(context) / 4 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        setDialogBackground(R.drawable.bt_whiteround_shape);
        setGravity(Gravity.CENTER);
    }

    /**
     * Only setDialogMessage calls this, so without that call the buttons get no click listeners
     * and setIsCancelAble(false) is never applied.
     */
    private void initRes() {
        TextView txt = (TextView) findViewById(R.id.tv_text);
        txt.setText(TextUtils.isEmpty(message) ? "" : message);

        yesView = (TextView) findViewById(R.id.tv_yes);
        yesView.setOnClickListener(this);

        noView = (TextView) findViewById(R.id.tv_no);
        noView.setOnClickListener(this);

        setIsCancelAble(false);
    }

    public StartExamDialog setDialogMessage(String message) {
        this.message = message;

        initRes();

        return this;
    }

    @Override
    public void onClick(View v) {
        // Neither branch dismisses the dialog, and a missing listener makes the tap do nothing.
        int id = v.getId();
        if (id == R.id.tv_yes) {
            if (confirmListener != null) {
                confirmListener.onConfirm(this);
            }
        } else if (id == R.id.tv_no) {
            if (cancelListener != null) {
                cancelListener.onCancel(this);
            }
        }
    }

    @Override
    public void show() {
        super.show();
    }


    public static StartExamDialog create(Context context) {
        return new StartExamDialog(context);
    }


    public StartExamDialog setCancelListener(OnCancelListener listener) {
        cancelListener = listener;
        return this;
    }

    public StartExamDialog setConfirmListener(OnConfirmListener2 listener) {
        confirmListener = listener;
        return this;
    }

    public interface OnConfirmListener2 {
        void onConfirm(StartExamDialog dialog);
    }

    public interface OnCancelListener {
        void onCancel(StartExamDialog dialog);
    }

}
