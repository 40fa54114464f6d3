/*
 * Collects a feedback entry with a title, a description, an optional email and phone, and one of
 * four type codes picked by radio buttons, then submits it through LorlevexApiMgr.createSuggest.
 * The two buttons share onClick: cancel closes the host activity, and confirm runs createQuestion.
 * createQuestion checks the fields in order and stops with a toast at the first failure. The radio
 * listeners keep questionType in step with whichever button was last checked. A reply whose
 * isSuccess is true finishes the activity.
 */
package com.pelvolin.lighthouse.lorlevex.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.RegexUtil;
import com.pelvolin.frame.util.StringUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

import okhttp3.Response;

public class CreateQuestionFragment extends BaseFragment implements View.OnClickListener {
    TextView   cancelBtn;
    TextView   okBtn;
    EditText   titleEdit;
    EditText   desEdit;
    EditText   emailEdit;
    EditText   phoneEdit;
    RadioButton radioButton1;
    RadioButton radioButton2;
    RadioButton radioButton3;
    RadioButton radioButton4;
    /**
     * Defaults to the code that radioButton1 sets, so a form submitted without touching the
     * buttons is sent as ADVICE.
     */
    private String questionType = "ADVICE";

    public static CreateQuestionFragment newInstance() {
        Bundle                 args     = new Bundle();
        CreateQuestionFragment fragment = new CreateQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_create_cancel) {
            getActivity().finish();
        } else if (viewId == R.id.btn_create_ok) {
            createQuestion();
        }
    }

    private void createQuestion() {
        String title = titleEdit.getText().toString();
        String des   = desEdit.getText().toString();
        // Title and description are required and are checked before the optional fields.
        if (StringUtil.isBlank(title) || StringUtil.isBlank(des)) {
            ToastUtil.toastLong("请检查输入项");
            return;
        } else {
            //验证手机号和邮箱格式是否正确
            String strPhone = phoneEdit.getText().toString();
            String strEmail = emailEdit.getText().toString();

            // Phone and email are optional: an empty field skips its check, while any non-empty
            // text must pass its format test.
            if (strPhone.length() != 0 && !RegexUtil.isMobile(strPhone)) {
                ToastUtil.toastShort("手机号格式不正确！");
                return;
            }
            // Example: "a.b@c-d.com" matches, with "a" plus ".b" before the @, "c" plus "-d" as
            // the domain and ".com" as the required dot part. "ab@cd" fails because no dot part
            // follows the @.
            if (strEmail.length() != 0 && !strEmail.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")) {
                ToastUtil.toastShort("邮箱格式不正确！");
                return;
            }

            // The ZResponse is also given the activity and a saving message. Only a reply whose
            // isSuccess is true closes the screen; otherwise the reply's error message is shown
            // and the form stays open.
            LorlevexApiMgr.createSuggest(title, des, emailEdit.getText().toString(), strPhone, questionType, new ZResponse<BaseReplyBeanLorlevex>(BaseReplyBeanLorlevex.class, mActivity, "保存中") {
                @Override
                public void onSuccess(Response response, BaseReplyBeanLorlevex resObj) {
                    if (resObj.isSuccess()) {
                        ToastUtil.toastLong("提交成功");
                        CreateQuestionFragment.this.getActivity().finish();
                    } else {
                        ToastUtil.toastLong(resObj.getErrorMessage());
                    }
                }
            });
        }
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_create_question;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        cancelBtn = getView(R.id.btn_create_cancel);
        okBtn = getView(R.id.btn_create_ok);
        titleEdit = getView(R.id.edit_create_title);
        desEdit = getView(R.id.edit_create_des);
        emailEdit = getView(R.id.edit_create_email);
        phoneEdit = getView(R.id.edit_create_phone);
        radioButton1 = getView(R.id.radioButton1);
        radioButton2 = getView(R.id.radioButton2);
        radioButton3 = getView(R.id.radioButton3);
        radioButton4 = getView(R.id.radioButton4);

        // Both forms register this fragment's onClick, which dispatches by view id.
        cancelBtn.setOnClickListener(this::onClick);
        okBtn.setOnClickListener(this);
        // Exclusivity of the four buttons is handled here. Once its button is checked, each
        // listener sets questionType and unchecks the other three. Those unchecks fire the other
        // listeners, which do nothing because their buttons are no longer checked.
        radioButton1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (radioButton1.isChecked()) {
                    questionType = "ADVICE";
                    radioButton2.setChecked(false);
                    radioButton3.setChecked(false);
                    radioButton4.setChecked(false);
                }
            }
        });

        radioButton2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (radioButton2.isChecked()) {
                    questionType = "ERROR";
                    radioButton1.setChecked(false);
                    radioButton3.setChecked(false);
                    radioButton4.setChecked(false);
                }
            }
        });
        radioButton3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (radioButton3.isChecked()) {
                    questionType = "SUGGEST";
                    radioButton2.setChecked(false);
                    radioButton1.setChecked(false);
                    radioButton4.setChecked(false);
                }
            }
        });
        radioButton4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (radioButton4.isChecked()) {
                    questionType = "OTHER";
                    radioButton2.setChecked(false);
                    radioButton3.setChecked(false);
                    radioButton1.setChecked(false);
                }
            }
        });
    }
}
