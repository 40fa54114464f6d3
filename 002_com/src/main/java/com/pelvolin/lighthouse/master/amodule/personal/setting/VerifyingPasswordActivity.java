/*
 * Change-password screen. It reads the old password, the new password and its repeat, and
 * validates them in checkCommit. It then RSA-encrypts and Base64-encodes both passwords and posts
 * them with the user id to HttpUrlMaster.CHANGEPWD. On success a non-cancelable dialog follows,
 * and both of its buttons log the user out, remove session cookies, set AppsConst.FRESH_CHANGE and
 * finish this screen and SettingActivity. Confirm then opens LoginActivity, while cancel opens
 * MainActivity.
 */
package com.pelvolin.lighthouse.master.amodule.personal.setting;

import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.EditText;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.consts.AppsConst;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.util.RSACoder;
import com.pelvolin.lighthouse.master.amodule.login.LoginActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.MainActivity;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse10.master.http.entity.HttpCommonReply;
import com.pelvolin.lighthouse10.master.http.entity.VerifyingPasswordApply;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;

import java.util.regex.Pattern;

import okhttp3.Response;

import org.apache.commons.codec.binary.Base64;

public class VerifyingPasswordActivity extends BaseActivity implements View.OnClickListener {

    private EditText etOldPassword;
    private EditText etNewPassword;
    private EditText etNewPasswordAgain;
    private Button btnCommit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verifying_password);
        setToolbarTitle("修改密码");
        initRes();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initRes() {
        etOldPassword = getView(R.id.et_old_password);
        etNewPassword = getView(R.id.et_new_password);
        etNewPasswordAgain = getView(R.id.et_new_password_again);
        btnCommit = getView(R.id.btn_commit);

        btnCommit.setOnClickListener(this);
    }

    /**
     * 判断各种输入是否符合要求
     *
     * @param strOldPassword      旧密码
     * @param strNewPassword      新密码
     * @param strNewPasswordAgain 再次确认密码
     * @return true符合，FALSE不符合
     */
    private boolean checkCommit(String strOldPassword, String strNewPassword, String strNewPasswordAgain) {

        //PSW是字母和数字必须同时存在，和长度8-18位
        String regexPSW = "^(?=.*[a-zA-Z])(?=.*\\d)[a-zA-Z\\d]{8,18}$";


        // The checks run in order: the first failure shows its toast and returns false, so only
        // one message appears. The old password is only checked for being non-empty. For the new
        // password, "abc12345" passes, "abcdefgh" fails for lacking a digit, "ab1!xyzw" fails on
        // the "!", and a 19-character mix fails on length.
        boolean isOk = false;
        if (strOldPassword.length() == 0) {
            ToastUtil.toastShort("请输入原密码！");
        } else if (!Pattern.matches(regexPSW, strNewPassword)) {//判断新密码的合法性
            ToastUtil.toastShort("请输入新密码，字母与数字的组合，且密码长度在8~18之间！");
        } else if (strNewPasswordAgain.length() == 0) {
            ToastUtil.toastShort("请确认新密码");
        } else if (!strNewPassword.equals(strNewPasswordAgain)) {
            ToastUtil.toastShort("两次输入的新密码不一致！");
        } else {
            isOk = true;
        }
        return isOk;
    }

    /**
     * 提交修改密码
     */
    private void commit() {
        // Trimming happens before both validation and sending, so spaces at either end are never
        // part of the password sent.
        String strOldPassword = etOldPassword.getText().toString().trim();
        String strNewPassword = etNewPassword.getText().toString().trim();
        String strNewPasswordAgain = etNewPasswordAgain.getText().toString().trim();

        if (checkCommit(strOldPassword, strNewPassword, strNewPasswordAgain)) {
            // The user id is read from UserMgr before encryption and sent alongside the encrypted
            // passwords.
            String userId = UserMgr.getUserId();

            //密码进行RSA加密
            try {
                // Each password is encrypted through RSACoder, and the resulting bytes are
                // Base64-encoded into ASCII text. Any exception here shows a toast and returns
                // before any request is made.
                strOldPassword = new String(
                        Base64.encodeBase64(RSACoder.encryptByPublicKey(strOldPassword, null)));
                strNewPassword = new String(
                        Base64.encodeBase64(RSACoder.encryptByPublicKey(strNewPassword, null)));
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.toastShort("数据异常，请重试");
                return;
            }

            VerifyingPasswordApply apply = new VerifyingPasswordApply();
            apply.userId = userId;
            apply.oldPassword = strOldPassword;
            apply.newPassword = strNewPassword;

            // The request body carries the user id and both encoded passwords. Only the success
            // path is handled here.
            HttpHeaderUtil.post(HttpUrlMaster.CHANGEPWD, apply, new ZResponse<HttpCommonReply>(HttpCommonReply.class, mActivity, "正在提交……") {

                @Override
                public void onSuccess(Response response, HttpCommonReply resObj) {
                    // Shows the server's message before asking the user to log in again.
                    ToastUtil.toastShort(resObj.message);
                    // setIsCancelAble(false) forces a choice between the two buttons, and both log
                    // the user out.
                    new ZConfirm(mActivity).setTitle("提示").setMessage("修改密码后需重新登录").setIsCancelAble(false).addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                        @Override
                        public boolean submit() {

                            CookieManager.getInstance().removeSessionCookie();
                            UserMgr.logout();
                            // Finishing both screens by class removes them from the task, so the
                            // user is not returned to settings that still hold the old login
                            // state.
                            ActivityUtil.finishActivity(VerifyingPasswordActivity.class);
                            ActivityUtil.finishActivity(SettingActivity.class);
                            ActivityUtil.startActivity(mActivity, LoginActivity.class);
                            AppsConst.FRESH_CHANGE = true;
                            mActivity.finish();
                            return true;
                        }
                    }).addCancelListener(new ZDialog.ZDialogCancelInterface() {
                        @Override
                        public boolean cancel() {

                            CookieManager.getInstance().removeSessionCookie();
                            UserMgr.logout();
                            ActivityUtil.finishActivity(VerifyingPasswordActivity.class);
                            ActivityUtil.finishActivity(SettingActivity.class);
                            // This path differs from confirm only in opening MainActivity instead
                            // of LoginActivity and in not calling mActivity.finish() itself.
                            ActivityUtil.startActivity(mActivity, MainActivity.class);
                            AppsConst.FRESH_CHANGE = true;
                            return true;
                        }
                    }).show();
                }
            });
        }

    }

    @Override
    public void onClick(View v) {
        // Only the commit button is registered with this listener in initRes.
        if (v.getId() == R.id.btn_commit) {//提交修改密码
            commit();
        }
    }
}
