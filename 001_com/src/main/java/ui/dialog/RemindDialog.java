/*
 * Modal reminder dialog with a single OK button. It cannot be cancelled and sits centred. Tapping
 * OK dismisses it and then calls the listener given at construction.
 */
package ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.pelvolin.lighthouse10.R;
import com.zcolin.gui.ZDialog;

import com.pelvolin.frame.util.ScreenUtil;

public class RemindDialog extends ZDialog implements View.OnClickListener {

    private OnConfirmListener2 listener;

    public interface OnConfirmListener2 {
        void onConfirm();
    }

    public RemindDialog(Context context, OnConfirmListener2 listener) {
        super(context, R.layout.dialog_fpm_remind, R.style.pelrirex_remind);
        // Width is four fifths of the screen, computed in integer steps: 1080 px gives 1080/5*4 =
        // 864.
        setLayout(ScreenUtil.getScreenWidth(context) / 5 * 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        setIsCancelAble(false);
        setGravity(Gravity.CENTER);
        this.listener = listener;
        setup();
    }

    private void initRes() {
        findViewById(R.id.tv_ok).setOnClickListener(this);
        setIsCancelAble(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ok) {
            dismiss();
            // The listener must be non-null, since it is called without a check; it runs after the
            // dialog is dismissed.
            listener.onConfirm();
        }
    }

    public RemindDialog setup() {
        initRes();
        return this;
    }

    @Override
    public void show() {
        super.show();
    }
}
