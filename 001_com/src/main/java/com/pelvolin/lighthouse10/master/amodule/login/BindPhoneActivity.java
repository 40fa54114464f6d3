/*
 * Lets a user who signed in anonymously submit a name and a mobile number. onCreate fills both
 * fields from the current session user when those values are present. confirm validates the input,
 * posts it to the bind-phone endpoint, saves the returned user when it carries a refresh token,
 * and closes the screen once the request reports finished.
 */
package com.pelvolin.lighthouse10.master.amodule.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.master.amodule.login.entity.BindPhoneApply;
import com.pelvolin.lighthouse10.master.entity.UserInfo;

import app.launch.UserSession;

import api.ApiUrls;

import okhttp3.Response;

import com.pelvolin.frame.util.RegexUtil;
import com.pelvolin.frame.util.ToastUtil;

import com.pelvolin.frame.http.response.ZResponse;

/**
 * 描述: 匿名登陆以后设置姓名和手机号码
 */
public class BindPhoneActivity extends BaseActivity {

    private EditText et_name;
    private EditText et_phone;


    public void confirm(View v) {
        String phoneNum = et_phone.getText().toString();
        String name = et_name.getText().toString();

        // Checks run in order: name empty, phone empty, then phone format. The first failure shows
        // a toast and sends nothing.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.toastShort("请填写姓名");
            return;
        }
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.toastShort("请填写手机号码");
            return;
        }

        if (!RegexUtil.isMobile(phoneNum)) {
            ToastUtil.toastShort("手机号格式不正确!");
            return;
        }

        String url = ApiUrls.bindPhone;
        BindPhoneApply apply = new BindPhoneApply();
        apply.anonymousName = name;
        apply.anonymousTelephone = phoneNum;
        HttpHeaderUtil.post(url, apply, new ZResponse<UserInfo>(UserInfo.class,mActivity) {

            @Override
            public void onSuccess(Response response, UserInfo object) {
                // The returned user is saved only when it has a non-empty refresh token, and
                // isdomain is set to "0" first. Otherwise the session is left unchanged.
                if (!TextUtils.isEmpty(object.token_sso_refresh)) { //保存用户的登陆的信息
                    object.isdomain = "0";
                    UserSession.saveUser(object);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // The screen closes from onFinished, after the base handling, not from onSuccess,
                // so it closes even when no user was saved.
                BindPhoneActivity.this.finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        setToolbarTitle("信息设置");
        et_name = (EditText) findViewById(R.id.et_name);
        et_phone = (EditText) findViewById(R.id.et_phone);
        // Dereferenced without a null check, so a current session user must exist when this screen
        // opens.
        UserInfo info = UserSession.getCurrentUser();
        if (!TextUtils.isEmpty(info.name)) {
            et_name.setText(info.name);
        }
        if (!TextUtils.isEmpty(info.phone)) {
            et_phone.setText(info.phone);
        }
    }
}
