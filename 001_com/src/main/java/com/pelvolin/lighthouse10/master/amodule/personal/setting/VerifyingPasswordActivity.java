/*
 * Changes the logged-in user's password. commitData trims the three fields, checks them with
 * checkEdittext, encrypts the old and new passwords with RsaUtil2 and encodes them with ByteCodec,
 * then posts the user id and both values to the modify password URL. After a successful reply the
 * user is logged out on both paths; submit leads to LoginActivity and cancel to MainActivity, and
 * both close this screen and the settings screen.
 */
package com.pelvolin.lighthouse10.master.amodule.personal.setting;

import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.EditText;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.master.amodule.login.LoginActivity;
import com.pelvolin.lighthouse10.master.amodule.main.activity.MainActivity;
import com.pelvolin.lighthouse10.master.http.entity.HttpCommonReply;
import com.pelvolin.lighthouse10.master.http.entity.VerifyingPasswordApply;
import com.zcolin.gui.b_2;
import com.zcolin.gui.c_2;

import api.ApiUrls;
import com.pelvolin.frame.http.response.ZResponse;
import codec.ByteCodec;
import config.AppConfig;
import app.util.RsaUtil2;
import app.launch.UserSession;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.ToastUtil;

import java.util.regex.Pattern;

import okhttp3.Response;

/**
 * description:修改密码
 */
public class VerifyingPasswordActivity extends BaseActivity implements View.OnClickListener {


    /**
     * newPasswordEditText1 is the confirmation field; its trimmed value must equal the new
     * password.
     */
    private EditText oldPasswordEditText, newPasswordEditText, newPasswordEditText1;
    private Button   commitBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verifying_password);
        setToolbarTitle("修改密码");
        initRes();

    }

    private void initRes() {
        oldPasswordEditText = (EditText) getView(R.IdRes2.et_old_password);
        newPasswordEditText = (EditText) getView(R.IdRes2.et_new_password);
        newPasswordEditText1 = (EditText) getView(R.IdRes2.et_new_password_again);
        commitBtn = (Button) getView(R.IdRes2.btn_commit);
        commitBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.IdRes2.btn_commit) {
            commitData();
        }
    }

    private void commitData() {
        // Values are trimmed first, so leading or trailing spaces never reach the checks and a
        // field of only spaces counts as empty.
        String oldPassword = oldPasswordEditText.getText().toString().trim();
        String newPassword = newPasswordEditText.getText().toString().trim();
        String newPassword1 = newPasswordEditText1.getText().toString().trim();
        if (checkEdittext(oldPassword, newPassword, newPassword1)) {
            String userId = UserSession.getUserId();
            String oldPassword1 = null;
            String newPassword2 = null;
            // Both encrypted values start null and are used only if encryption succeeds; any
            // exception shows a toast and returns before a request is built.
            try {
                // Each password goes through RsaUtil2.encrypt with a null second argument, then
                // ByteCodec.encode, and the encoded bytes become a String in the platform default
                // charset.
                oldPassword1 = new String(ByteCodec.encode(RsaUtil2.encrypt(oldPassword, null)));
                newPassword2 = new String(ByteCodec.encode(RsaUtil2.encrypt(newPassword, null)));
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.toastShort("数据异常，请重试");
                return;
            }
            VerifyingPasswordApply entity = new VerifyingPasswordApply();
            entity.userId = userId;
            entity.oldPassword = oldPassword1;
            entity.newPassword = newPassword2;

            // The reply is parsed as HttpCommonReply with the text 正在提交…… passed to ZResponse;
            // only onSuccess is overridden here.
            HttpHeaderUtil.post(ApiUrls.URL_MODIFY_PASSWORD, entity, new ZResponse<HttpCommonReply>(HttpCommonReply.class, mActivity, "正在提交……") {
                @Override
                public void onSuccess(Response call, HttpCommonReply bean) {
                    ToastUtil.toastShort(bean.message);

                    // setIsCancelAble(false) is set, and both the submit and cancel callbacks log
                    // out, so the old session ends whichever one runs.
                    new b_2(VerifyingPasswordActivity.this.mActivity).k("提示").i("修改密码后需重新登录").setIsCancelAble(false).e(new c_2.c_3() {
                        @Override
                        public boolean submit() {
                            CookieManager.getInstance().removeSessionCookie();
                            UserSession.logout();
                            // This screen and SettingActivity are finished by class, so neither
                            // screen built for the old session stays on the back stack.
                            ActivityUtil.finishActivity(VerifyingPasswordActivity.class);
                            ActivityUtil.finishActivity(SettingActivity.class);
                            ActivityUtil.startActivity(VerifyingPasswordActivity.this.mActivity, LoginActivity.class);
                            AppConfig.loginStateChanged = true;
                            VerifyingPasswordActivity.this.mActivity.finish();
                            return true;
                        }
                    }).d(new c_2.a_2() {
                        @Override
                        public boolean cancel() {
                            CookieManager.getInstance().removeSessionCookie();
                            UserSession.logout();
                            ActivityUtil.finishActivity(VerifyingPasswordActivity.class);
                            ActivityUtil.finishActivity(SettingActivity.class);
                            // The cancel path opens MainActivity instead of the login screen and
                            // does not call finish on mActivity directly.
                            ActivityUtil.startActivity(VerifyingPasswordActivity.this.mActivity, MainActivity.class);
                            AppConfig.loginStateChanged = true;
                            return true;
                        }
                    }).show();
                }
            });


        }
    }


    //检查密码输入
    private boolean checkEdittext(String oldPassword, String newPassword, String newPassword1) {
        // Needs at least one ASCII letter and one digit, only letters and digits, length 8 to 18:
        // abc12345 passes, abcdefgh fails for lacking a digit, abc_1234 fails for the underscore.
        String pattern = "^(?=.*[a-zA-Z])(?=.*\\d)[a-zA-Z\\d]{8,18}$";

        // Checks run in order and stop at the first failure with its own toast: old password
        // present, new password format, confirmation present, then confirmation matching.
        if (oldPassword.length() == 0) {
            ToastUtil.toastShort("请输入原密码！");
            return false;
        } else if (!Pattern.matches(pattern, newPassword)) {
            ToastUtil.toastShort("请输入新密码，字母与数字的组合，且密码长度在8~18之间！");
            return false;
        } else if (newPassword1.length() == 0) {
            ToastUtil.toastShort("请确认新密码");
            return false;
        } else if (!newPassword.equals(newPassword1)) {
            ToastUtil.toastShort("两次输入的新密码不一致！");
            return false;
        }
        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
