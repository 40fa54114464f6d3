/*
 * Shows the phone number passed in the "phone" extra on the display screen.
 */
package com.pelvivel.applogin;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvivel.libbase.base.SlbBaseActivity;

/**
 * @Object: 显示用户名和初始密码
 */

public class DisplayUsernamePwdAct extends SlbBaseActivity {
    private TextView tv_phone;
    private String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_display_phone_pwd;
    }

    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        // The extra is read before findview, because findview puts it straight into tv_phone.
        phone=getIntent().getStringExtra("phone");
        findview();

    }

    private void findview() {
        tv_phone=findViewById(R.id.tv_phone);
        tv_phone.setText(phone);
    }
}
