/*
 * Screen for setting the user's name and phone number. It pre-fills both fields from the current
 * UserInfo, and confirm validates them and posts them as a BindPhoneApply. A returned UserInfo
 * that carries a refresh token is stored through UserMgr.login. The screen closes once the request
 * finishes.
 */
package com.pelvolin.lighthouse.master.amodule.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.RegexUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.amodule.login.entity.BindPhoneApply;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.master.entity.UserInfo;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;

import okhttp3.Response;

public class BindPhoneActivity extends BaseActivity {

    private EditText et_name;
    private EditText et_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        setToolbarTitle("信息设置");
        et_name = (EditText) findViewById(R.id.et_name);
        et_phone = (EditText) findViewById(R.id.et_phone);
        // The result is dereferenced without a check, so a current user must exist when this
        // screen opens.
        UserInfo info = UserMgr.getCurUserInfo();
        if(TextUtils.isEmpty(info.name)==false)
        {
            et_name.setText(info.name);
        }
        if(TextUtils.isEmpty(info.phone)==false){
            et_phone.setText(info.phone);
        }
    }

    /**
     * Takes a View so it can serve as a click handler. The checks run in order (name, phone
     * present, phone format), and the first failure shows a toast and sends nothing.
     */
    public void confirm(View view) {
        String name = et_name.getText().toString();
        String phone = et_phone.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.toastShort("请填写姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.toastShort("请填写手机号码");
            return;
        }
        if (!RegexUtil.isMobile(phone)) {
            ToastUtil.toastShort("手机号格式不正确!");
            return;
        }

        String url = HttpUrlMaster.BINDPHONE;
        BindPhoneApply bindPhoneApply = new BindPhoneApply();
        bindPhoneApply.anonymousName = name;
        bindPhoneApply.anonymousTelephone = phone;
        HttpHeaderUtil.post(url, bindPhoneApply, new ZResponse<UserInfo>(UserInfo.class,mActivity) {
            @Override
            public void onSuccess(Response response, UserInfo resObj) {
                // The reply is used as a login only when it carries a non-empty refresh token;
                // isdomain is set to "0" before it is stored.
                if (!TextUtils.isEmpty(resObj.token_sso_refresh)) {
                    resObj.isdomain = "0";
                    UserMgr.login(resObj);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // The activity is closed here rather than in onSuccess, so closing does not depend
                // on the token check above.
                BindPhoneActivity.this.finish();
            }
        });

    }
}
