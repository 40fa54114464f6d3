/*
 * Shows one phone-number field; tapping the submit button checks the entry and, when it passes,
 * stores a new UserInfo in UserSession and closes the screen. Empty input and input rejected by
 * RegexUtil.isMobile each show a toast and keep the screen open, so the user can correct the
 * number and try again.
 */
package com.pelvolin.lighthouse.competition.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelvolin.frame.util.RegexUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.user.session.UserSession;
import com.pelvolin.lighthouse.master.entity.UserInfo;

/**
 * Collects a mobile number and saves it as the session user. The screen closes only after a
 * non-empty number passes RegexUtil.isMobile.
 */
public class CompleteMessageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * orgCode and orgName are private and assigned only here, so every UserInfo saved by this
     * screen carries these empty-string values.
     */
    private String orgCode = "";
    private String orgName = "";
    private EditText phone_input;
    private Button submitButton;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_exam:
                String telPhone = phone_input.getText().toString();
                if (!TextUtils.isEmpty(telPhone)) {
                    boolean aBoolean = RegexUtil.isMobile(telPhone);
                    if (aBoolean) {
                        UserInfo userInfo = new UserInfo();
                        // The raw phone number is written into the hash field of the saved user.
                        userInfo.hash = telPhone;
                        userInfo.org_code = orgCode;
                        userInfo.org_name = orgName;
                        userInfo.isdomain = "1";
                        // Only the valid-number branch reaches the save and finish() calls; both
                        // other branches end in a toast.
                        UserSession.saveUserInfo(userInfo);
                        finish();
                    } else {
                        ToastUtil.showToast("请输入正确的手机号码");
                    }

                } else {
                    ToastUtil.showToast("手机号码不能为空");
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_message);
        setTitleText("请输入手机号码");
        // onClick reads phone_input, so the view must be bound before the button's listener is
        // set.
        phone_input = (EditText) findView(R.id.et_phone);
        submitButton = (Button) findView(R.id.bt_exam);
        submitButton.setOnClickListener(this);
    }
}
