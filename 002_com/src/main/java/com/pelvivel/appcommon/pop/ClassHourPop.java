/*
 * Centered popup that shows the caller's text in its content view and closes itself when the OK
 * button is tapped.
 */
package com.pelvivel.appcommon.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvivel.common.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 课时不足
 */
public class ClassHourPop extends CenterPopupView {
    /**
     * Shown verbatim; the popup adds no wording of its own.
     */
    private String count;
    public ClassHourPop(Context context,String count) {
        super(context);
        this.count = count;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_class_hour;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView btn_ok = findViewById(R.id.btn_ok);
        TextView content = findViewById(R.id.content);
        content.setText(count);
        btn_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing is the only effect of OK, and no result is passed back.
                dismiss();
            }
        });
    }
}
