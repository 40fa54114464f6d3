/*
 * Centered popup built from the personal medal layout; onCreate wires only the OK button, which
 * dismisses it.
 */
package com.pelvivel.appcommon.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvivel.common.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 个人勋章 弹窗
 */
public class PersonalMedalPop extends CenterPopupView {
    private String count;
    public PersonalMedalPop(Context context,String count) {
        super(context);
        this.count = count;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_personal_medal;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView btn_ok = findViewById(R.id.btn_ok);
        TextView content = findViewById(R.id.content);
        // Tapping OK only closes the popup, and no result is reported to the caller.
        btn_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
