/*
 * Collects a mobile number, stores it as the current session user and closes. An empty number or
 * one that fails RegexUtil.isMobile gets a toast, and the screen stays open. The saved UserInfo
 * holds the number in hash, the orgCode and orgName fields as they stand, and isdomain "1".
 */
package com.pelvolin.lighthouse10.competition.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.master.entity.UserInfo;

import app.launch.UserSession;
import com.pelvolin.frame.util.RegexUtil;
import com.pelvolin.frame.util.ToastUtil;

public class CompleteMessageActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = CompleteMessageActivity.class.getName();
    private EditText phoneInput;
    private Button submitButton;
    private String orgCode = "";
    private String orgName = "";

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bt_exam) {
            String str = phoneInput.getText().toString();
            if (!TextUtils.isEmpty(str)) {
                if (RegexUtil.isMobile(str)) {
                    UserInfo userInfo = new UserInfo();
                    // The phone number itself goes into hash.
                    userInfo.hash = str;
                    userInfo.org_code = orgCode;
                    userInfo.org_name = orgName;
                    // isdomain "1" makes CompetitionActivity send userType "0" for this user.
                    userInfo.isdomain = "1";
                    UserSession.save(userInfo);
                    // Finishing right after the save returns to the caller, whose onResume can
                    // then read the new session.
                    this.finish();
                } else {
                    ToastUtil.toastShort("请输入正确的手机号码");
                }
            } else {
                ToastUtil.toastShort("手机号码不能为空");
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_message);
        setToolbarTitle("请输入手机号码");
        phoneInput = (EditText) getView(R.id.et_phone);
        submitButton = (Button) getView(R.id.bt_exam);
        submitButton.setOnClickListener(this);
    }
}
