/*
 * Shows the phone number found by the lookup screen, taken from the "phone" intent extra.
 */
package com.pelvivel.applogin;

import android.os.Bundle;
import android.widget.TextView;

import com.pelvivel.libbase.base.SlbBaseActivity;

/**
 * 找回手机号成功，显示手机号
 */

public class DisplayUsernamePwdAct extends SlbBaseActivity {
    private TextView tv_phone;
    private String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_display_phone_pwd;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        // The key "phone" must match the extra that FindUsernamePwdAct puts on its intent before
        // starting this screen.
        phone = getIntent().getStringExtra("phone");
        findview();
    }

    private void findview() {
        tv_phone = findViewById(R.id.tv_phone);
        tv_phone.setText(phone);
    }
}
