/*
 * Shows a non-cancelable, centered message dialog whose only way out is the OK button, which
 * dismisses it. The constructor sizes and positions the window and then calls setup, which binds
 * the views and fills in the message.
 */
package appoint.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;

import com.pelvolin.frame.util.ScreenUtil;

public class AppointRemindDialog extends com.zcolin.gui.ZDialog implements View.OnClickListener {
    private String message;
    private TextView confirmButton,contentText;


    public AppointRemindDialog(Context context, String message) {
        super(context, R.layout.dialog_apoint_remind, R.style.pelrirex_remind);
        this.message = message;
        // The width is 4/5 of the screen width. Integer division runs first, so 1080 gives
        // 1080/5*4 = 864, and 1083 also gives 216*4 = 864.
        setLayout(ScreenUtil.getScreenWidth(context) / 5 * 4,ViewGroup.LayoutParams.WRAP_CONTENT);
        setIsCancelAble(false);
        setGravity(Gravity.CENTER);
        setup();
    }

    private void initRes() {
        confirmButton = (TextView) findViewById(R.id.tv_ok);
        contentText = (TextView) findViewById(R.id.tv_content);
        contentText.setText(message);
        confirmButton.setOnClickListener(this);
        setIsCancelAble(false);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ok) {
            dismiss();
        }
    }


    public static AppointRemindDialog create(Context context, String message) {
        return new AppointRemindDialog(context, message);
    }

    /**
     * The constructor already calls this, and it returns the dialog so calls can be chained.
     */
    public AppointRemindDialog setup() {
        initRes();
        return this;
    }

    @Override
    public void show() {

        super.show();
    }

}
