/*
 * Lets the user link an existing account by entering a username and password, sends them through
 * HttpApi.bindOldUser, and reports the outcome to the calling screen. The bind path and the cancel
 * path both return RESULT_OK with a boolean "issuccess" extra, so the caller must read that extra
 * rather than the result code. Cancelling also stores a skip flag in shared preferences. The one
 * pending request is kept so onDestroy can cancel it.
 */
package com.pelvolin.lighthouse.amodule.apps.dyjy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.http.callback.HttpCallback;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.amodule.login.RegisterActivity;
import com.pelvolin.lighthouse.common.HttpApi;
import com.pelvolin.lighthouse.http.apps.common.CommonStateReply;
import com.zcolin.gui.ZEditTextWithPassword;

import okhttp3.Response;

/**
 * 功能： 绑定老用户
 */
public class BindOldUserActivity extends BaseActivity implements View.OnClickListener {
    private EditText et_username;
    private ZEditTextWithPassword zet_password;
    private TextView tv_bind, tv_cancel;

    /**
     * Holds the handle of the one bind request so onDestroy can cancel it if the screen closes
     * before the reply arrives.
     */
    private String[] requestss = new String[1];

    /**
     * The username is checked first, so with both fields empty only the username toast appears and
     * no request is sent.
     */
    private boolean checkInput(String username, String password) {
        if (username.length() == 0) {
            ToastUtil.toastShort("用户名不能为空！");
            return false;
        } else if (password.length() == 0) {
            ToastUtil.toastShort("密码不能为空！");
            return false;
        }
        return true;
    }

    private void bindReq(String username, String password) {
        if (checkInput(username, password)) {
            requestss[0] = HttpApi.bindOldUser(username, password, new HttpCallback<CommonStateReply>(CommonStateReply.class, mActivity) {
                @Override
                public void onSuccess(Response response, CommonStateReply resp) {
                    // A reply with isSuccess false leaves the screen open so the user can try
                    // again; the result is set only on success.
                    if (resp.isSuccess) {
                        Intent intent = new Intent();
                        intent.putExtra("issuccess", true);
                        setResult(RESULT_OK, intent);
                        mActivity.finish();
                    }
                }
            });
        }
    }

    private void initViews() {
        et_username = (EditText) findViewById(R.id.et_username);
        zet_password = (ZEditTextWithPassword) findViewById(R.id.zet_password);
        tv_bind = (TextView) findViewById(R.id.tv_bind);
        tv_cancel = getView(R.id.tv_cancel);
        tv_bind.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    private void setFocus() {
        et_username.requestFocus();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bind:
                bindReq(et_username.getText().toString(), zet_password.getText().toString());
                break;
            case R.id.tv_cancel:
                // The skip flag is saved before finishing to record that the user declined
                // binding; the extra is false, but the result code is still RESULT_OK.
                SPUtil.putBoolean("isskip_bindolduser", true);
                Intent intent = new Intent();
                intent.putExtra("issuccess", false);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onToolbarRightClick() {
        // The toolbar's right button leads to registration instead of binding.
        ActivityUtil.startActivity(mActivity, RegisterActivity.class);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindolduser);
        setToolbarTitle("绑定老用户");
        initViews();
        setFocus();
    }

    @Override
    protected void onDestroy() {
        RequestCanceller.cancel(requestss);
        super.onDestroy();
    }
}
