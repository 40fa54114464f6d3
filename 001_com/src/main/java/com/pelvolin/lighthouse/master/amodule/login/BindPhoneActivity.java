/*
 * Form for the anonymous user's name and phone number, prefilled from the session's UserInfo.
 * confirm validates both fields and posts them as a BindPhoneApply. BindPhoneCallback, given this
 * activity, handles the reply as a UserInfo.
 */
package com.pelvolin.lighthouse.master.amodule.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.pelvolin.frame.util.RegexUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.amodule.login.entity.BindPhoneApply;
import com.pelvolin.lighthouse.master.entity.UserInfo;
import com.pelvolin.lighthouse.service.account.UserSession;

public class BindPhoneActivity extends BaseActivity {
    private EditText nameEdit;
    private EditText phoneEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        setToolbarTitle("信息设置");

        nameEdit = findViewById(R.id.et_name);
        phoneEdit = findViewById(R.id.et_phone);

        // getUserInfo must not return null here, or this throws NullPointerException. Only
        // non-empty stored values are copied into the fields.
        UserInfo info = UserSession.getUserInfo();
        if (!TextUtils.isEmpty(info.name)) {
            nameEdit.setText(info.name);
        }
        if (!TextUtils.isEmpty(info.phone)) {
            phoneEdit.setText(info.phone);
        }
    }

    /**
     * The checks run in order and stop at the first failure: empty name, empty phone, then
     * RegexUtil.isMobile. Neither value is trimmed, so a name made only of spaces passes.
     */
    public void confirm(View v) {
        String name = nameEdit.getText().toString();
        String phone = phoneEdit.getText().toString();

        if (TextUtils.isEmpty(name)) {
            ToastUtil.show("请填写姓名");
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请填写手机号码");
            return;
        }

        if (!RegexUtil.isMobile(phone)) {
            ToastUtil.show("手机号格式不正确!");
            return;
        }

        // The request's field names carry the anonymous-user naming; the name and phone go in
        // unchanged.
        BindPhoneApply bindPhoneApply = new BindPhoneApply();
        bindPhoneApply.anonymousName = name;
        bindPhoneApply.anonymousTelephone = phone;

        HttpHeaderUtil.post("https://app.service.example/member/dtapp/updateAnonymousUser", bindPhoneApply,
                new BindPhoneCallback(this, UserInfo.class, activity));
    }
}
