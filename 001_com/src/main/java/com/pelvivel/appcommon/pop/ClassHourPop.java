/*
 * Shows a centered popup with one caller-supplied text and an OK button that closes it.
 */
package com.pelvivel.appcommon.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelvivel.common.R;
import com.lxj.xpopup.core.CenterPopupView;

public class ClassHourPop extends CenterPopupView {
    /**
     * Held as a String and shown exactly as given, so the caller must format it.
     */
    private String count;
    public ClassHourPop(@NonNull Context context,String count) {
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
        TextView btnOk = findViewById(R.id.btn_ok);
        TextView tvContent = findViewById(R.id.content);
        tvContent.setText(count);
        btnOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing is the only thing OK does; nothing is reported back to the caller.
                dismiss();
            }
        });

    }
}
