/*
 * Lets a user request a password-reset code for a phone number after typing a graphic captcha,
 * then hands the phone, the typed code and the token from that request to the next screen. setup
 * finds the views, attaches listeners, then creates two presenters. The image-code presenter loads
 * a captcha image at start and again when the image is tapped, and its result fills imageCodeBean.
 * getCode needs imageCodeBean, and a successful code request fills forgetPwdCaptchaBean. Submit
 * refuses to continue until forgetPwdCaptchaBean exists, because its token is passed on.
 */
package com.pelvivel.applogin.phone;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvolin.lighthouse.common.util.ImageUtil;
import com.pelvivel.appcommon.util.AppUrlUtils;
import com.pelvivel.appcommon.util.AutoCaseTransformationMethod;
import com.pelvivel.appcommon.util.CountdownUtil;
import com.pelvivel.appcommon.util.SpaceFilter;
import com.pelvivel.applogin.R;
import com.pelvivel.biz2.bean.ForgetPwdCaptchaBean;
import com.pelvivel.biz2.bean.user.FGetImageCodeBean;
import com.pelvivel.biz2.presenter.user.FGetImageCodePresenter;
import com.pelvivel.biz2.presenter.user.GetPwdCaptchaPresenter;
import com.pelvivel.biz2.view.user.FGetImageCodeView;
import com.pelvivel.biz2.view.user.GetPwdCaptchaView;
import com.pelvivel.libbase.base.SlbBaseActivity;
import com.galdarix.cellarette.baselibrary.toasts3.MProgressDialog;

public class PhoneForgetPwdAct extends SlbBaseActivity implements FGetImageCodeView, GetPwdCaptchaView {

  private FGetImageCodePresenter getImageCodePresenter;
  /**
   * Null until the first image load succeeds. getCode refuses to send while it is null, and its
   * token goes with the code request.
   */
  private FGetImageCodeBean imageCodeBean;

  /**
   * 手机号
   */
  private EditText et_user_phone;
  /**
   * 图形验证码
   */
  private EditText et_image_code;

  /**
   * 验证码
   */
  private EditText et_user_pwd;
  /**
   * 发送验证码
   */
  private Button btn_code;

  /**
   * 图形验证码
   */
  private TextView tv_image_code;

  /**
   * 重置密码
   */
  private Button btn_submit;


  private GetPwdCaptchaPresenter getPwdCaptchaPresenter;

  /**
   * Set only in OnPwdCaptchaSuccess and never cleared here, so after one successful send its token
   * stays available to submit.
   */
  private ForgetPwdCaptchaBean forgetPwdCaptchaBean;


  @Override
  protected int getLayoutId() {
    return R.layout.activity_phone_forget_pwd;
  }

  @Override
  protected void setup(Bundle savedInstanceState) {
    super.setup(savedInstanceState);

    // Must run before onclick, because the listeners are attached to the views found here.
    findview();

    onclick();

    donetwork();
  }

  private void donetwork() {

    getImageCodePresenter = new FGetImageCodePresenter();
    getImageCodePresenter.onCreate(this);
    // Loads the first captcha image. The result arrives in OnGetPhoneSuccess.
    getImageCodePresenter.getImageCode(AppUrlUtils.login_url);

    getPwdCaptchaPresenter = new GetPwdCaptchaPresenter();
    getPwdCaptchaPresenter.onCreate(this);

  }

  private void onclick() {

    btn_code.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        getCode();

      }
    });

    btn_submit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        // et_user_pwd holds the SMS verification code, not a password. The checks run in order:
        // phone format, image code, SMS code, then token. The first one that fails shows a toast
        // and stops.
        String pwd = et_user_pwd.getText().toString().trim();
        String phone = et_user_phone.getText().toString().trim();
        String code = et_image_code.getText().toString().trim();
        if (!RegexUtils.isMobileSimple(phone)) {
          ToastUtils.showLong("手机号格式不正确");
          return;
        }
        if (TextUtils.isEmpty(code)) {
          ToastUtils.showLong("请输入图形验证码");
          return;
        }
        if (TextUtils.isEmpty(pwd)) {
          ToastUtils.showLong("请输入验证码");
          return;
        }
        // 未发送过验证码时没有 token
        if (forgetPwdCaptchaBean == null) {
          ToastUtils.showLong("请先获取验证码");
          return;
        }
        // The target is found by an action string built from the package name, so it is resolved
        // through the manifest rather than by a class reference.
        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.PhoneChangePwdAct");
        intent.putExtra("phone", phone);
        intent.putExtra("code", pwd);
        intent.putExtra("codeType", "Image");
        intent.putExtra("token", forgetPwdCaptchaBean.getVerificationCodeToken());
        startActivity(intent);

      }
    });

    tv_image_code.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        if (getImageCodePresenter != null) {

          getImageCodePresenter.getImageCode(AppUrlUtils.login_url);

        }

      }
    });

    // All three fields share one watcher, so an edit in any field re-evaluates the submit button.
    et_image_code.addTextChangedListener(textWatcher);
    et_user_pwd.addTextChangedListener(textWatcher);
    et_user_phone.addTextChangedListener(textWatcher);

    // setFilters replaces the whole filter array with a single SpaceFilter.
    et_user_pwd.setFilters(new InputFilter[]{new SpaceFilter()});
    et_user_phone.setFilters(new InputFilter[]{new SpaceFilter()});
    et_image_code.setFilters(new InputFilter[]{new SpaceFilter()});
  }


  /**
   * 获取验证码
   */
  private void getCode() {

    String phone = et_user_phone.getText().toString().trim();
    if (TextUtils.isEmpty(phone)) {
      ToastUtils.showLong("请输入手机号");
      return;
    }
    if (imageCodeBean == null) {
      ToastUtils.showLong("图形验证码获取失败，请点击刷新");
      return;
    }
    MProgressDialog.showProgress(this, "请稍等...");
    // Sends the image token and the typed image text, with null for the slider verification, and
    // marks the type as "Image".
    getPwdCaptchaPresenter.getCaptcha(AppUrlUtils.login_url + "/sso/api/v2/user/sendRetrievePwdVerificationCode",
            phone, null, imageCodeBean.getVerificationCodeToken(),
            et_image_code.getText().toString().trim(), "Image");
  }

  private TextWatcher textWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      // All three fields are read again, because s is only the field that changed. For example, if
      // the phone and image code are filled but the SMS field is empty, the button stays disabled.
      String pwd = et_user_pwd.getText().toString().trim();
      String code = et_image_code.getText().toString().trim();
      String phone = et_user_phone.getText().toString().trim();
      if (!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(phone) && s.length() > 0) {
        btn_submit.setEnabled(true);
        btn_submit.setBackgroundResource(R.drawable.btn_denglu2);
      } else {
        btn_submit.setEnabled(false);
        btn_submit.setBackgroundResource(R.drawable.btn_denglu2_enpressed);
      }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
  };


  private void findview() {


    et_user_phone = (EditText) findViewById(R.id.et_user_phone);
    et_image_code = (EditText) findViewById(R.id.et_image_code);
    et_image_code.setTransformationMethod(new AutoCaseTransformationMethod());
    et_user_pwd = (EditText) findViewById(R.id.et_user_pwd);
    tv_image_code = (TextView) findViewById(R.id.tv_image_code);
    btn_submit = (Button) findViewById(R.id.btn_submit);
    btn_code = (Button) findViewById(R.id.btn_code);
  }


  @Override
  protected void onDestroy() {
    // Each presenter is released only if it was created, before the base class tears down.
    if (getImageCodePresenter != null) {
      getImageCodePresenter.onDestory();
    }
    if (getPwdCaptchaPresenter != null) {
      getPwdCaptchaPresenter.onDestory();
    }
    super.onDestroy();
  }

  @Override
  public void OnGetPhoneSuccess(FGetImageCodeBean data) {

    // Null data leaves the previous image and imageCodeBean unchanged.
    if (data == null) {

      return;

    }
    imageCodeBean = data;
    // The image comes as a base64 string and is decoded into a bitmap that becomes the TextView
    // background.
    tv_image_code.setBackground(new BitmapDrawable(getResources(),
            ImageUtil.base64ToBitmap(data.getValidateCodeImge())));

  }

  @Override
  public void OnGetPhoneNodata(String msg) {

  }

  @Override
  public void OnGetPhoneFail(String msg) {

  }

  @Override
  public void OnPwdCaptchaSuccess(ForgetPwdCaptchaBean bean) {
    MProgressDialog.dismissProgress();
    // Starts a 60000 ms (60 s) countdown on the send button.
    CountdownUtil.startTime(60 * 1000, btn_code);
    forgetPwdCaptchaBean = bean;
  }

  @Override
  public void OnPwdCaptchaNodata(String msg) {

    MProgressDialog.dismissProgress();
    ToastUtils.showLong(msg);
    // Loads a fresh captcha image so the user can retry with a new one. On the fail path the
    // current image is kept.
    if (getImageCodePresenter != null) {
      getImageCodePresenter.getImageCode(AppUrlUtils.login_url);
    }

  }

  @Override
  public void OnPwdCaptchaFail(String msg) {
    MProgressDialog.dismissProgress();
    ToastUtils.showLong(msg);
  }

}
