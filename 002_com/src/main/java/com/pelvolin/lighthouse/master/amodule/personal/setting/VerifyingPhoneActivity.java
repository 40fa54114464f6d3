/*
 * Lets the user replace their phone number in three steps: a picture captcha is loaded when the
 * screen opens, an SMS code is requested once the phone number and captcha text pass checks, and
 * the new number and code are submitted after RSA encryption and Base64 encoding. getCode fills
 * the captcha image. requestVerifyCode needs that captcha's text and starts the shared 60-second
 * timer only when the server accepts the request; a failed request reloads the captcha. A
 * successful submit opens a confirm dialog that clears the session and login data and finishes
 * this screen and the settings screen before moving on.
 */
package com.pelvolin.lighthouse.master.amodule.personal.setting;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.DeviceUtil;
import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.frame.util.RegexUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.consts.AppsConst;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.util.CommonUtil;
import com.pelvolin.lighthouse.common.util.ImageUtil;
import com.pelvolin.lighthouse.common.util.RSACoder;
import com.pelvolin.lighthouse.master.amodule.login.LoginActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.MainActivity;
import com.pelvolin.lighthouse.master.biz.LoginMgr;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse10.master.http.entity.HttpCommonReply;
import com.pelvolin.lighthouse10.master.http.entity.LoginCode;
import com.pelvolin.lighthouse.master.http.entity.VerifyCodeApply;
import com.pelvolin.lighthouse10.master.http.entity.VerifyCodeReply;
import com.pelvolin.lighthouse10.master.http.entity.VerifyingPhoneApply;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;

import okhttp3.Response;

import org.apache.commons.codec.binary.Base64;

/**
 * Description: 更换手机号页面
 */

public class VerifyingPhoneActivity extends BaseActivity implements View.OnClickListener {
    private EditText etPhone;
    private EditText etVerifycode;
    private Button   btnGetverifycode;
    private Button   btnCommit;
    /**
     * Created once with a 60000 ms total and a 1000 ms tick, so each later start() restarts this
     * same timer; it keeps the code button disabled for about one minute.
     */
    private CountDownTimer timer=new MyCountDownTimer(60000, 1000);
    private ImageView ivCode;
    private EditText etPicCode;
    private ImageView iv_refresh;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verifying_phone);
        setToolbarTitle("更换手机号");
        initRes();
    }

    @Override
    protected void onDestroy(){
        // Cancelling here stops ticks that would otherwise keep updating the button after the
        // activity is gone.
        timer.cancel();
        super.onDestroy();
    }

    private void initRes(){
        etPhone = getView(R.id.et_phone);
        etVerifycode = getView(R.id.et_verifycode);
        btnGetverifycode = getView(R.id.btn_getverifycode);
        btnCommit = getView(R.id.btn_commit);
        ivCode = (ImageView) findViewById(R.id.iv_yzm);
        etPicCode = (EditText) findViewById(R.id.edt_pic_code);
        iv_refresh = (ImageView) findViewById(R.id.iv_refresh);
        // The phone field opens the phone-style keypad.
        etPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        btnGetverifycode.setOnClickListener(this);
        iv_refresh.setOnClickListener(this);
        ivCode.setOnClickListener(this);
        btnCommit.setOnClickListener(this);

        KeyBoardUtil.openKeybordWithDelay(this, etPhone);

        // The captcha is fetched right away because requestVerifyCode refuses to send without the
        // picture code typed by the user.
        getCode();
    }

    /**
     * 请求验证码
     */
    private void requestVerifyCode(){
        String strPhone = etPhone.getText().toString();
        String picCode = etPicCode.getText().toString();

        // Checks run in order and only the first failure is shown, so an empty phone number gives
        // just the "cannot be empty" toast; a request is sent only when all three checks pass.
        if(strPhone.length() == 0){
            ToastUtil.toastShort("手机号不能为空！");
        }else if(!RegexUtil.isMobile(strPhone)){
            ToastUtil.toastShort("手机号格式不正确！");
        }else if (TextUtils.isEmpty(picCode)) {
            ToastUtil.toastShort("图形验证码不能为空！");

        } else{
            VerifyCodeApply verifyCodeApply = new VerifyCodeApply();
            verifyCodeApply.telephone = strPhone;
            // The type value is sent exactly as written, and the device id from DeviceUtil goes
            // along with the typed captcha.
            verifyCodeApply.type = "2003";
            verifyCodeApply.deviceId = DeviceUtil.getUUID();
            // The captcha text is passed to CommonUtil.toUpperCase over its full range, from index
            // 0 to its length, before sending.
            verifyCodeApply.validateCode = CommonUtil.toUpperCase(picCode, 0, picCode.length());

            ZHttp.postJson(HttpUrlMaster.VERIFYCODE, verifyCodeApply, new ZResponse<VerifyCodeReply>(VerifyCodeReply.class, mActivity, "正在获取……") {

                @Override
                public void onSuccess(Response response, VerifyCodeReply reply){
                    // The countdown starts only after the server accepts the request, so a failed
                    // request leaves the button enabled.
                    timer.start();
                }

                @Override
                public void onError(int code, String error){
                    // A fresh captcha is loaded before the default error handling, so the user
                    // must type the text of the new picture before retrying.
                    getCode();

                    super.onError(code, error);
                }
            });
        }
    }

    /**
     * Applies the same ordered, first-failure-only checks as requestVerifyCode but does not check
     * the picture code; returns true only when the number is present and valid and the SMS code is
     * not empty.
     */
    private boolean checkCommit(String strPhone,String strVerifyCode){
        boolean result=false;
        if(strPhone.length() == 0){
            ToastUtil.toastShort("新手机号不能为空！");
        }else if(!RegexUtil.isMobile(strPhone)){
            ToastUtil.toastShort("手机号格式不正确！");
        }else if(strVerifyCode.length() == 0){
            ToastUtil.toastShort("验证码不能为空！");
        }else{
            result=true;
        }
        return result;
    }

    /**
     * 提交修改
     */
    private void commit(){
        String strPhone = etPhone.getText().toString();
        String strVerifyCode = etVerifycode.getText().toString();
        if(checkCommit(strPhone,strVerifyCode)){
                //将明文RSA加密后再Base64编码
                try{
                    // Both values are replaced by their encrypted, encoded form, so only those
                    // forms go into the request. Any exception in either step shows a toast and
                    // returns before anything is sent.
                    strPhone = new String(Base64.encodeBase64(RSACoder.encryptByPublicKey(strPhone, null)));
                    strVerifyCode = new String(Base64.encodeBase64(RSACoder.encryptByPublicKey(strVerifyCode, null)));
                }catch(Exception e){
                    e.printStackTrace();
                    ToastUtil.toastShort("数据异常，请重试");
                    return;
                }
                VerifyingPhoneApply apply = new VerifyingPhoneApply();
                // The user id sent to the server is whatever UserMgr.getUserName() returns.
                apply.userId = UserMgr.getUserName();
                apply.newPhone = strPhone;
                apply.vericode = strVerifyCode;
                String url = HttpUrlMaster.VERIFYING_PHONE;
                HttpHeaderUtil.post(url, apply, new ZResponse<HttpCommonReply>(HttpCommonReply.class, mActivity, "正在提交……"){
                    @Override
                    public void onSuccess(Response response, HttpCommonReply resObj){
                       ToastUtil.toastShort("更换手机号成功!");
                        // The dialog is set as not cancelable, so the user has to pick submit or
                        // cancel. Both paths remove the session cookie, log out, remove the saved
                        // login name, finish this screen and SettingActivity, and set
                        // AppsConst.FRESH_CHANGE. Submit opens LoginActivity and also calls
                        // mActivity.finish(); cancel opens MainActivity instead.
                        new ZConfirm(mActivity).setTitle("提示").setMessage("更换手机号后需重新登录").setIsCancelAble(false).addSubmitListener(new ZDialog.ZDialogSubmitInterface(){
                            @Override
                            public boolean submit(){
                                CookieManager.getInstance().removeSessionCookie();
                                UserMgr.logout();
                                UserMgr.removeLoginName();
                                ActivityUtil.finishActivity(VerifyingPhoneActivity.class);//结束当前类
                                ActivityUtil.finishActivity(SettingActivity.class);
                                ActivityUtil.startActivity(mActivity, LoginActivity.class);
                                AppsConst.FRESH_CHANGE = true;
                                mActivity.finish();
                                return true;
                            }
                        }).addCancelListener(new ZDialog.ZDialogCancelInterface(){
                            @Override
                            public boolean cancel(){
                                CookieManager.getInstance().removeSessionCookie();
                                UserMgr.logout();
                                UserMgr.removeLoginName();
                                ActivityUtil.finishActivity(VerifyingPhoneActivity.class);//结束当前类
                                ActivityUtil.finishActivity(SettingActivity.class);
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
    public void onClick(View v){
        // Tapping either the refresh icon or the captcha image reloads the captcha.
        int vId = v.getId();
        if(vId == R.id.btn_getverifycode){
            requestVerifyCode();
        }else if (vId == R.id.iv_refresh || vId == R.id.iv_yzm) {
            getCode();
        } else if(vId == R.id.btn_commit){
            commit();
        }
    }

    /**
     * On success the Base64 image from the reply is decoded into the captcha view and the refresh
     * icon is hidden. On error the image is hidden and the refresh icon is shown, so the user
     * still has something to tap to retry.
     */
    private void  getCode(){
        LoginMgr.getCode(new ZResponse<LoginCode>(LoginCode.class) {
            @Override
            public void onSuccess(Response response, LoginCode resObj) {
                ivCode.setVisibility(View.VISIBLE);
                iv_refresh.setVisibility(View.GONE);
                Bitmap bitmap = ImageUtil.base64ToBitmap(resObj.validateCodeImge);
                ivCode.setImageBitmap(bitmap);
            }

            @Override
            public void onError(int errCode, String error) {
                super.onError(errCode, error);
                ivCode.setVisibility(View.GONE);
                iv_refresh.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Inner class so that its callbacks can reach the activity's code button and resources.
     */
    class MyCountDownTimer extends CountDownTimer{
        MyCountDownTimer(long millisInFuture, long countDownInterval){
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished){
            btnGetverifycode.setEnabled(false);
            // The remaining time is shown in whole seconds by integer division; for example 42500
            // ms left shows 42 in the brackets.
            btnGetverifycode.setText("重新获取("+millisUntilFinished / 1000+")");
            btnGetverifycode.setTextColor(getResources().getColor(R.color.gray_mid));
        }

        @Override
        public void onFinish(){
            // When the countdown ends the button is enabled again and its text loses the seconds
            // counter.
            btnGetverifycode.setEnabled(true);
            btnGetverifycode.setText("重新获取");
            btnGetverifycode.setTextColor(getResources().getColor(R.color.white));
        }
    }
}
