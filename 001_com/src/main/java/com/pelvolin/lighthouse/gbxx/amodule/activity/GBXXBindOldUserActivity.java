/*
 * Lets the user bind an existing account by username and password, or skip binding. bindViews
 * wires both buttons to onClick. The bind button runs validateInput and, only if it passes, sends
 * the bind request, whose handle is kept so onDestroy can cancel it. The cancel button records the
 * skip in shared preferences and returns RESULT_OK with issuccess set to false.
 */
package com.pelvolin.lighthouse.gbxx.amodule.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.entity.CommonReplyState85;
import com.pelvolin.lighthouse.edu.http.HttpRequests;
import com.pelvolin.lighthouse.master.amodule.login.RegisterActivity;
import com.zcolin.gui.ZEditTextWithPassword;

public class GBXXBindOldUserActivity extends BaseActivity implements View.OnClickListener {
    private EditText usernameInput;
    private ZEditTextWithPassword passwordInput;
    private TextView bindButton;
    private TextView cancelButton;
    private String[] requests = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gbxx_bindolduser);
        setToolbarTitle("绑定老用户");
        bindViews();
        focusUsername();
    }

    @Override
    protected void onDestroy() {
        RequestCanceller.cancel(requests);
        super.onDestroy();
    }

    private void focusUsername() {
        usernameInput.requestFocus();
    }

    private void bindViews() {
        usernameInput = (EditText) findViewById(R.id.et_username);
        passwordInput = (ZEditTextWithPassword) findViewById(R.id.zet_password);
        bindButton = (TextView) findViewById(R.id.tv_bind);
        cancelButton = getView(R.id.tv_cancel);
        bindButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    private void attemptBind(String username, String password) {
        if (!validateInput(username, password)) {
            return;
        }

        // The callback receives mActivity as well as this. The handle overwrites any earlier
        // attempt, so only the latest attempt can be cancelled.
        requests[0]=HttpRequests.bindOldUser(username, password, new BindCallback(this, CommonReplyState85.class, mActivity));

    }

    /**
     * The username is checked first, so when both fields are empty only the username toast shows.
     * Only zero length fails: a username made of a single space passes.
     */
    private boolean validateInput(String username, String password) {
        if (username.length() == 0) {
            ToastUtil.toastShort("用户名不能为空！");
        } else if (password.length() == 0) {
            ToastUtil.toastShort("密码不能为空！");
        } else {
            return true;
        }

        return false;
    }

    @Override
    protected void onToolbarRightClick() {
        ActivityUtil.startActivity(mActivity, RegisterActivity.class);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bind:
                attemptBind(usernameInput.getText().toString(), passwordInput.getText().toString());
                break;
            case R.id.tv_cancel:
                // The skip flag persists after this screen closes. The result code is RESULT_OK
                // even though nothing was bound, so a caller has to read the issuccess extra and
                // not only the result code.
                SPUtil.put("isskip_bindolduser", true);
                this.setResult(Activity.RESULT_OK, new Intent().putExtra("issuccess", false));
                mActivity.finish();
                break;
            default:
                break;
        }
    }
}
