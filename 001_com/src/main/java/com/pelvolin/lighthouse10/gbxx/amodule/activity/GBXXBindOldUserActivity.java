/*
 * Lets the user link an account from the old archive system by username and password. The bind
 * button validates both fields and, when the server reports success, returns RESULT_OK with
 * issuccess true. The cancel button records the skip in preferences and returns RESULT_OK with
 * issuccess false, so callers must read the extra, not the result code, to tell the two apart. The
 * toolbar's right button opens registration instead.
 */
package com.pelvolin.lighthouse10.gbxx.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.entity.CommonReplyState85;
import com.pelvolin.lighthouse10.master.amodule.login.RegisterActivity;
import com.zcolin.gui.ZEditTextWithPassword;

import okhttp3.Response;

import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ToastUtil;
import app.http.RequestHelper;
import api4.GbxxApi;
import com.pelvolin.frame.http.response.ZResponse;

/**
 * 绑定旧档案系统的用户
 */
public class GBXXBindOldUserActivity extends BaseActivity implements View.OnClickListener {
    private EditText usernameEdit;
    private ZEditTextWithPassword passwordEdit;
    private TextView bindButton;
    private TextView cancelButton;

    /**
     * Holds the pending bind request so onDestroy can cancel it; a second tap overwrites the
     * handle.
     */
    private String[] requestHandles = new String[1];

    /**
     * 绑定老的档案系统用户
     */
    private void bindOldUser(String username, String password) {
        if (!checkInput(username, password)) {
            return;
        }

        requestHandles[0] = GbxxApi.bindOldUser(username, password, new ZResponse<CommonReplyState85>(CommonReplyState85.class, mActivity) {
            @Override
            public void onSuccess(Response call, CommonReplyState85 response) {
                // A reply with success false keeps the screen open with no result set here.
                if (response.success) {
                    setResult(RESULT_OK, new Intent().putExtra("issuccess", true));
                    mActivity.finish();
                }
            }
        });
    }

    /**
     * 校验输入
     */
    private boolean checkInput(String username, String password) {
        // Only empty text fails, so a username of spaces passes. The username is checked first, so
        // with both fields empty only its toast appears.
        if (username.length() == 0) {
            ToastUtil.toastShort("用户名不能为空！");
            return false;
        } else {
            if (password.length() == 0) {
                ToastUtil.toastShort("密码不能为空！");
                return false;
            }
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Leaving by back sets no result here, so the caller gets Android's default
        // RESULT_CANCELED and no issuccess extra.
        super.onBackPressed();
        finish();
    }

    private void initRes() {
        usernameEdit = (EditText) findViewById(R.id.et_username);
        passwordEdit = (ZEditTextWithPassword) findViewById(R.id.zet_password);
        bindButton = (TextView) findViewById(R.id.tv_bind);
        cancelButton = (TextView) getView(R.id.tv_cancel);
        bindButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    protected void onToolBarRightBtnClick() {
        ActivityUtil.startActivity(mActivity, RegisterActivity.class);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_bind) {// 绑定旧的档案系统用户
            bindOldUser(usernameEdit.getText().toString(), passwordEdit.getText().toString());
        } else if (id == R.id.tv_cancel) {// 取消绑定老的用户
            // Persists isskip_bindolduser as true before leaving, so the choice outlives this
            // screen.
            SPUtil.putBoolean("isskip_bindolduser", true);
            setResult(RESULT_OK, new Intent().putExtra("issuccess", false));
            mActivity.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gbxx_bindolduser);
        setToolbarTitle("");
        initRes();
        initData();
    }

    @Override
    protected void onDestroy() {
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
    }

    private void initData() {
        usernameEdit.requestFocus();
    }
}
