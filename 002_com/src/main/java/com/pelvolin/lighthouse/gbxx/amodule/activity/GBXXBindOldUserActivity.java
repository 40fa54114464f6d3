/*
 * Binds an existing account by user name and password. Bind first checks that both fields are
 * non-empty, then sends the request. A successful reply returns RESULT_OK with issuccess set to
 * true and closes the screen. Cancel saves the isskip_bindolduser flag and also returns RESULT_OK,
 * but with issuccess false, so callers must read the extra to tell the two apart. The toolbar's
 * right button opens registration, and a pending bind request is cancelled in onDestroy.
 */
package com.pelvolin.lighthouse.gbxx.amodule.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.entity.CommonReplyState85;
import com.pelvolin.lighthouse.gbxx.biz.GBXXApiMgr;
import com.pelvolin.lighthouse.master.amodule.login.RegisterActivity;
import com.zcolin.gui.ZEditTextWithPassword;

import okhttp3.Response;

/*绑定老用户界面*/
public class GBXXBindOldUserActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Each bind click overwrites requestTag, so onDestroy cancels only the most recent request.
     */
    private TextView     tvCancel, tvBind;
    private EditText     etUserName;
    private String[]     requestTag = new String[1];
    private ZEditTextWithPassword etPassWord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gbxx_bindolduser);
        setToolbarTitle("绑定老用户");
        initRes();
        initData();
    }

    @Override
    protected void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }


    @Override
    protected void onToolBarRightBtnClick() {
        ActivityUtil.startActivity(mActivity, RegisterActivity.class);
    }

    private void initRes() {
        etUserName = (EditText) findViewById(R.id.et_username);
        etPassWord = (ZEditTextWithPassword) findViewById(R.id.zet_password);

        tvBind = (TextView) findViewById(R.id.tv_bind);
        tvCancel = (TextView) getView(R.id.tv_cancel);

        tvBind.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    private void initData() {
        etUserName.requestFocus();
    }


    /**
     * 检查登录字段
     */
    private boolean checkLogin(String strPhone, String strUserPwd) {
        // Only the length is checked, so whitespace-only input passes. The user name is checked
        // first, which means at most one toast appears.
        boolean flag = false;

        if (strPhone.length() == 0) {
            ToastUtil.toastShort("用户名不能为空！");
        } else if (strUserPwd.length() == 0) {
            ToastUtil.toastShort("密码不能为空！");
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * 绑定老帐号
     */
    private void bindOldUser(String userName, String pwd) {
        if (!checkLogin(userName, pwd)) {
            return;
        }

        requestTag[0] = GBXXApiMgr.bindOldUser(userName, pwd, new ZResponse<CommonReplyState85>(CommonReplyState85.class, mActivity) {

            @Override
            public void onSuccess(Response response, CommonReplyState85 resObj) {
                // When success is false, nothing happens here: the screen stays open and no result
                // is set.
                if (resObj.success) {// 绑定成功
                    setResult(Activity.RESULT_OK,new Intent().putExtra("issuccess",true));
                    mActivity.finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // No result is set on this path, so the caller receives the default RESULT_CANCELED with
        // no data.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bind:
                String strUserName = etUserName.getText().toString();
                String strUserPwd = etPassWord.getText().toString();
                // 绑定
                bindOldUser(strUserName, strUserPwd);
                break;
            case R.id.tv_cancel:
                // Saved before finishing, so the skip flag is stored even though the bind never
                // happened.
                SPUtil.putBoolean("isskip_bindolduser",true);//跳过绑定
                setResult(Activity.RESULT_OK,new Intent().putExtra("issuccess",false));
                mActivity.finish();
                break;
        }
    }
}
