/*
 * Lets a signed-in user change their password, then signs them out. setup wires the views,
 * listeners and presenter, in that order. The submit button is enabled only while all three fields
 * hold text. A click validates the input, encrypts both passwords and hands them to
 * FUserHandlePwdPresenter, which answers through the three FsCommonView callbacks. Each callback
 * closes the loading dialog; on success the stored user data and token are cleared and every open
 * activity is closed behind the login screen.
 */
package com.pelvivel.appmy;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appcommon.scan.sm4.encoder.RsaUtil;
import com.pelvivel.appcommon.util.AppUrlUtils;
import com.pelvivel.appcommon.util.SpaceFilter;
import com.pelvivel.appcommon.util.XZUtil;
import com.pelvivel.biz2.presenter.user.FUserHandlePwdPresenter;
import com.pelvivel.biz2.view.user.FsCommonView;
import com.pelvivel.libswipebacklayout.SwipeBack;
import com.pelvivel.libutils.data.MmkvUtils;

import loading.LoadingDialogUtil;

@SwipeBack(true)
public class MyChangePwdAct extends SlbBase implements FsCommonView{
    /**
     * Old, new and confirm password fields, in that order; tv1 is the submit button.
     */
    private EditText edt1,edt2,edt3;
    private Button tv1;
    private FUserHandlePwdPresenter fUserHandlePwdPresenter;
    private ImageView im_look,im_look1,im_look2;
    /**
     * One visibility flag per field, paired with im_look, im_look1 and im_look2. true means the
     * text is masked, which matches each field's starting state.
     */
    private boolean isShwoAsPossword = true;
    private boolean isShwoAsPossword1 = true;
    private boolean isShwoAsPossword2 = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pwd;
    }
    /**
     * Creates the presenter and attaches this activity as its view. It runs last in setup, but
     * nothing uses the presenter before the first click.
     */
    private void donetwork() {
        fUserHandlePwdPresenter = new FUserHandlePwdPresenter();
        fUserHandlePwdPresenter.onCreate(this);
    }

    /**
     * Must run before onclick, because the listeners are attached to these views.
     */
    private void findview() {
        edt1=findViewById(R.id.edt1);
        edt2=findViewById(R.id.edt2);
        edt3=findViewById(R.id.edt3);
        tv1=findViewById(R.id.tv1);
        im_look=findViewById(R.id.im_look);
        im_look1=findViewById(R.id.im_look1);
        im_look2=findViewById(R.id.im_look2);

    }

    private void onclick() {
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three values are trimmed, so input made only of spaces counts as empty.
                String oldPassword=edt1.getText().toString().trim();
                String newPassword=edt2.getText().toString().trim();
                String confirmPassword=edt3.getText().toString().trim();
                // Checks run in order and stop at the first failure with a toast. For example, old
                // "abc", new "Abc12345", confirm "Abc1234": the first two checks pass, but the
                // strings differ, so no request is sent.
                if (TextUtils.isEmpty(oldPassword)) {
                    ToastUtils.showLong("请输入原密码"); return;
                }
                if(!XZUtil.validatePwd(newPassword)){
                    ToastUtils.showLong("密码格式不正确"); return;
                }
                if(!TextUtils.equals(newPassword,  confirmPassword)){
                    ToastUtils.showLong(getResources().getString(R.string.applogin28)); return;
                }
                // Only the RSA-encrypted forms of the old and new passwords go to the presenter.
                // The confirmation value is not sent.
                String encryptedOldPassword = RsaUtil.encrypt(oldPassword);
                String encryptedNewPassword = RsaUtil.encrypt(newPassword);
                // Shown before the request starts; OnCommonSuccess, OnCommonNodata and
                // OnlCommonFail each dismiss it.
                LoadingDialogUtil.showLoading(MyChangePwdAct.this, "请稍等...");
                String token = SPUtils.getInstance().getString("token");
                fUserHandlePwdPresenter.editPwd(AppUrlUtils.login_url,encryptedOldPassword,encryptedNewPassword);

            }
        });
        // One shared watcher checks all three fields, so an edit in any of them updates the button
        // state.
        edt1.addTextChangedListener(textWatcher);
        edt2.addTextChangedListener(textWatcher);
        edt3.addTextChangedListener(textWatcher);
        // setFilters replaces any filters already on the field, so SpaceFilter becomes each
        // field's only input filter.
        edt1.setFilters(new InputFilter[]{new SpaceFilter()});
        edt2.setFilters(new InputFilter[]{new SpaceFilter()});
        edt3.setFilters(new InputFilter[]{new SpaceFilter()});
        // The three eye-icon handlers are identical apart from their field, icon and flag. Each
        // switches between plain and masked text and marks its icon selected while the text is
        // visible.
        im_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isShwoAsPossword) {
                    isShwoAsPossword = false;
                    edt1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    im_look.setSelected(true);
                    Editable etext = edt1.getText();

                    // Moves the cursor back to the end of the text after the display mode changes,
                    // so typing continues where the user left off.
                    Selection.setSelection(etext, etext.length());
                } else {
                    isShwoAsPossword = true;
                    edt1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    im_look.setSelected(false);
                    Editable etext = edt1.getText();

                    Selection.setSelection(etext, etext.length());
                }
            }
        });
        im_look1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isShwoAsPossword1) {
                    isShwoAsPossword1 = false;
                    edt2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    im_look1.setSelected(true);
                    Editable etext = edt2.getText();

                    Selection.setSelection(etext, etext.length());
                } else {
                    isShwoAsPossword1 = true;
                    edt2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    im_look1.setSelected(false);
                    Editable etext = edt2.getText();

                    Selection.setSelection(etext, etext.length());
                }
            }
        });
        im_look2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isShwoAsPossword2) {
                    isShwoAsPossword2 = false;
                    edt3.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    im_look2.setSelected(true);
                    Editable etext = edt3.getText();

                    Selection.setSelection(etext, etext.length());
                } else {
                    isShwoAsPossword2 = true;
                    edt3.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    im_look2.setSelected(false);
                    Editable etext = edt3.getText();

                    Selection.setSelection(etext, etext.length());
                }
            }
        });
    }
    /**
     * Keeps the submit button's enabled state and background in step with the field contents.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        public void onTextChanged(CharSequence s, int i, int i2, int i3) {
            String oldPassword=edt1.getText().toString().trim();
            String newPassword=edt2.getText().toString().trim();
            String confirmPassword=edt3.getText().toString().trim();

            // The button is disabled while any trimmed field is empty. s is the text of the field
            // just edited.
            if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword)|| TextUtils.isEmpty(confirmPassword) || s.length() <= 0) {
                tv1.setEnabled(false);
                tv1.setBackgroundResource(R.drawable.btn_denglu2_enpressed);
            } else {
                tv1.setEnabled(true);
                tv1.setBackgroundResource(R.drawable.btn_denglu2);
            }
        }

        public void afterTextChanged(Editable editable) {
        }
    };
    /**
     * On success the cached "userInfo" entry is removed and the token is set to an empty string,
     * so the old session is no longer stored.
     */
    @Override
    public void OnCommonSuccess(String response) {
        LoadingDialogUtil.dismissLoading();
        ToastUtils.showLong(response);
        //更新本地数据

        MmkvUtils.getInstance().remove_common("userInfo");
        SPUtils.getInstance().put("token","");
        // The login screen is started through an action string built from the package name. Then
        // every open activity is closed, so none can return to the cleared session.
        startActivity(new Intent(getPackageName()+".hs.act.slbapp.SlbLoginActivity"));
        ActivityUtils.finishAllActivities();
    }

    /**
     * Both the no-data and the failure case show the server message and close the loading dialog,
     * leaving the form as it was for another try.
     */
    @Override
    public void OnCommonNodata(String msg) {
        ToastUtils.showLong(msg);
        LoadingDialogUtil.dismissLoading();
    }

    @Override
    public void OnlCommonFail(String msg) {
        ToastUtils.showLong(msg);
        LoadingDialogUtil.dismissLoading();
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before donetwork has created the presenter.
        if (fUserHandlePwdPresenter != null) {
            fUserHandlePwdPresenter.onDestory();
        }
        super.onDestroy();
    }


    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        findview();
        onclick();
        donetwork();
    }
}
