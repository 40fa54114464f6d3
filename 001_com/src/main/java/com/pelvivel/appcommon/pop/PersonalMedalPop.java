/*
 * Shows a centered medal popup built from its layout, with an OK button that closes it.
 */
package com.pelvivel.appcommon.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelvivel.common.R;
import com.lxj.xpopup.core.CenterPopupView;

public class PersonalMedalPop extends CenterPopupView {
    private String count;
    public PersonalMedalPop(@NonNull Context context,String count) {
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
        TextView btnOk = findViewById(R.id.btn_ok);
        TextView tvContent = findViewById(R.id.content);
        // OK only dismisses the popup and reports nothing back to the caller.
        btnOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
}
