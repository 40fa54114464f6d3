/*
 * Screen that finds a user's phone number from an applicant name and an 18-digit ID number. setup
 * binds the views and reads the stored config, wires the listeners, then creates the two
 * presenters and requests a first image code. The config's validate code type chooses the check:
 * "CaptchaVO" opens a slider puzzle dialog, and any other type shows the image code row. On submit
 * the query goes through FLookPhonePresenter. A phone in the reply opens DisplayUsernamePwdAct; an
 * empty phone, no data or a failure shows a toast and fetches a new image code.
 */
package com.pelvivel.applogin;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvolin.lighthouse.common.util.ImageUtil;
import com.pelvivel.appcommon.util.AppUrlUtils;
import com.pelvivel.appcommon.util.AutoCaseTransformationMethod;
import com.pelvivel.appcommon.widget.captchadialog.widget.BlockPuzzleDialog;
import com.pelvivel.biz2.bean.FinitBean;
import com.pelvivel.biz2.bean.user.FGetImageCodeBean;
import com.pelvivel.biz2.bean.user.FGetPhoneBean;
import com.pelvivel.biz2.presenter.user.FGetImageCodePresenter;
import com.pelvivel.biz2.presenter.user.FLookPhonePresenter;
import com.pelvivel.biz2.view.user.FGetImageCodeView;
import com.pelvivel.biz2.view.user.FGetPhoneView;
import com.pelvivel.libbase.base.SlbBaseActivity;
import com.pelvivel.libutils.data.MmkvUtils;
import com.galdarix.cellarette.baselibrary.toasts3.MProgressDialog;

/**
 * 找回用户名
 * 输入申请人姓名 和身份证号找回用户名
 * 需要滑动验证或图形验证码
 */

public class FindUsernamePwdAct extends SlbBaseActivity implements FGetPhoneView, FGetImageCodeView {
    /**
     * et_user_pwd holds the applicant name and et_user_pwd1 the ID number, as the submit checks
     * show.
     */
    private EditText et_user_pwd, et_user_pwd1;
    private Button btn_submit;
    private FLookPhonePresenter fLookPhonePresenter;
    private FGetImageCodePresenter getImageCodePresenter;
    private LinearLayout ll_image_code;
    private TextView tv_image_code;
    private EditText et_image_code;
    /**
     * Loaded from MMKV in findview; donetwork and the submit handler both check it for null before
     * reading the code type.
     */
    private FinitBean fconfigBean;

    /**
     * Latest image code reply, set in OnGetPhoneSuccess; its token goes with the typed code on
     * submit.
     */
    private FGetImageCodeBean imageCodeBean;
    private BlockPuzzleDialog blockPuzzleDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_phone_pwd;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        // findview must run first, because onclick attaches listeners to these views and donetwork
        // reads fconfigBean and ll_image_code.
        findview();

        onclick();

        donetwork();
    }

    private void donetwork() {
        fLookPhonePresenter = new FLookPhonePresenter();
        fLookPhonePresenter.onCreate(this);

        getImageCodePresenter = new FGetImageCodePresenter();
        getImageCodePresenter.onCreate(this);
        // An image code is requested even in "CaptchaVO" mode, where its row stays hidden.
        getImageCodePresenter.getImageCode(AppUrlUtils.login_url);

        if (fconfigBean == null) {
            ToastUtils.showLong("初始化信息失败");
        } else {
            // Only the exact string "CaptchaVO" hides the row; null or any other type shows it.
            if ("CaptchaVO".equals(fconfigBean.getValidateCodeType())) {
                ll_image_code.setVisibility(View.GONE);
            } else {
                ll_image_code.setVisibility(View.VISIBLE);
            }
        }

    }

    private void onclick() {
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userName = et_user_pwd.getText().toString().trim();
                String userPwd = et_user_pwd1.getText().toString().trim();
                String userImageCode = et_image_code.getText().toString().trim();
                if (TextUtils.isEmpty(userName)) {
                    ToastUtils.showLong("请输入姓名");
                    return;
                }
                // An empty string fails this check too, so a blank ID number stops here.
                if (!RegexUtils.isIDCard18(userPwd)) {
                    ToastUtils.showLong("身份证格式不正确");
                    return;
                }
                if (fconfigBean == null) {
                    ToastUtils.showLong("初始化信息失败");
                    return;
                }

                if ("CaptchaVO".equals(fconfigBean.getValidateCodeType())) {
                    // A new dialog is made on each click, and the lookup runs only after the
                    // puzzle hands back a blockToken; both image code arguments are passed as
                    // null.
                    blockPuzzleDialog = new BlockPuzzleDialog(FindUsernamePwdAct.this);
                    blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
                        @Override
                        public void onResultsClick(String blockToken) {
                            MProgressDialog.showProgress(FindUsernamePwdAct.this,"请稍等...");
                            fLookPhonePresenter.getLookPhone(AppUrlUtils.login_url, userPwd,userName,blockToken,null, null, fconfigBean.getValidateCodeType());
                        }
                    });
                    blockPuzzleDialog.show();
                } else {
                    // Stays null until an image code reply arrives, for example when the first
                    // request failed.
                    if (imageCodeBean == null) {
                        ToastUtils.showLong("图形验证码获取失败，请点击刷新");
                        return;
                    }
                    if (TextUtils.isEmpty(userImageCode)) {
                        ToastUtils.showLong("请输入图形验证码");
                        return;
                    }
                    MProgressDialog.showProgress(FindUsernamePwdAct.this,"请稍等...");
                    // Argument order is the ID number before the name, then a null blockToken, the
                    // image code token and the typed code, the same order as the puzzle branch.
                    fLookPhonePresenter.getLookPhone(AppUrlUtils.login_url, userPwd,userName,null,imageCodeBean.getVerificationCodeToken(), userImageCode, fconfigBean.getValidateCodeType());

                }

            }
        });
        // Tapping the image asks for a new code, which replaces the background in
        // OnGetPhoneSuccess.
        tv_image_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getImageCodePresenter != null) {
                    getImageCodePresenter.getImageCode(AppUrlUtils.login_url);
                }
            }
        });

        // The image code field has no watcher, so enabling the button depends only on the name and
        // the ID number.
        et_user_pwd.addTextChangedListener(textWatcher);
        et_user_pwd1.addTextChangedListener(textWatcher);
    }

    private void findview() {
        et_user_pwd = findViewById(R.id.et_user_pwd);
        et_user_pwd1 = findViewById(R.id.et_user_pwd1);
        et_user_pwd1.setTransformationMethod(new AutoCaseTransformationMethod());
        btn_submit = findViewById(R.id.btn_submit);
        ll_image_code = findViewById(R.id.ll_image_code);
        tv_image_code = findViewById(R.id.tv_image_code);
        et_image_code = findViewById(R.id.et_image_code);
        et_image_code.setTransformationMethod(new AutoCaseTransformationMethod());

        // Read here, once, so a config stored after this screen opens is not seen until the
        // activity is recreated.
        fconfigBean = MmkvUtils.getInstance().get_common_json("config", FinitBean.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String userName = et_user_pwd.getText().toString().trim();
            String userPwd = et_user_pwd1.getText().toString().trim();

            // Example: a name of only spaces trims to "", so the button is disabled even though
            // the field has text.
            if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(userPwd) || s.length() <= 0) {
                btn_submit.setEnabled(false);
                btn_submit.setBackgroundResource(R.drawable.btn_denglu2_enpressed);
            } else {
                btn_submit.setEnabled(true);
                btn_submit.setBackgroundResource(R.drawable.btn_denglu2);

            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void OnGetPhoneSuccess(FGetImageCodeBean bean) {
        if (bean == null)
            return;
        imageCodeBean=bean;
        // The Base64 image from the reply is decoded into a bitmap and shown as the background of
        // tv_image_code.
        tv_image_code.setBackground(new BitmapDrawable(this.getResources(), ImageUtil.base64ToBitmap(bean.getValidateCodeImge())));


    }

    @Override
    public void OnGetPhoneNodata(String bean) {

    }

    @Override
    public void OnGetPhoneFail(String msg) {

    }

    @Override
    public void OnGetDTPhoneSuccess(FGetPhoneBean bean) {
        // Dismissed before the null check, so the progress shown on submit closes on every
        // outcome.
        MProgressDialog.dismissProgress();
        if (bean == null)
            return;
        // An empty telephone counts as no match, and a new image code is fetched before the user
        // tries again.
        if (TextUtils.isEmpty(bean.getTelephone())){
            ToastUtils.showLong("没有查询到相关手机号");
            if (getImageCodePresenter!=null)
                getImageCodePresenter.getImageCode(AppUrlUtils.login_url);
            return;
        }
        // This activity is not finished, so back returns to the filled-in form.
        Intent intent =new Intent(this,DisplayUsernamePwdAct.class);
        intent.putExtra("phone",bean.getTelephone());
        startActivity(intent);
    }

    @Override
    public void OnGetDTPhoneNodata(String bean) {
        MProgressDialog.dismissProgress();
        // Here the string argument is the message text, shown as is.
        ToastUtils.showLong(bean);
        if (getImageCodePresenter!=null)
            getImageCodePresenter.getImageCode(AppUrlUtils.login_url);
    }

    @Override
    public void OnGetDTPhoneFail(String msg) {
        MProgressDialog.dismissProgress();
        // A failed lookup also fetches a new image code, as the no-data case does.
        ToastUtils.showLong(msg);
        if (getImageCodePresenter!=null)
            getImageCodePresenter.getImageCode(AppUrlUtils.login_url);
    }
}
