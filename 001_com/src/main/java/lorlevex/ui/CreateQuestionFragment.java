/*
 * Shows a feedback form and submits it to the server. The form takes a required title and
 * description, an optional email and phone, and a category picked with four radio buttons.
 * `initView` wires the widgets once the layout exists, and the radio listeners keep the shared
 * `type` field in step with the chosen button. The OK button runs `submitForm`, which checks the
 * inputs and then calls `createSuggestion`; a successful reply closes the host activity.
 */
package lorlevex.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import api3.LorlevexApiRequests;
import com.pelvolin.frame.util.RegexUtil;
import com.pelvolin.frame.util.StringUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

import okhttp3.Response;

/**
 * Description 创建提问Fragments
 */

public class CreateQuestionFragment extends BaseFragment implements View.OnClickListener {
    TextView cancelButton;
    TextView okButton;
    EditText titleEdit;
    EditText descriptionEdit;
    EditText emailEdit;
    EditText phoneEdit;
    RadioButton adviceRadio;
    RadioButton errorRadio;
    RadioButton suggestRadio;
    RadioButton otherRadio;
    /**
     * Sent unchanged as the category, so a form submitted without touching any radio button goes
     * out as "ADVICE".
     */
    private String type = "ADVICE";

    private void initView() {
        cancelButton = getView(R.id.btn_create_cancel);
        okButton = getView(R.id.btn_create_ok);
        titleEdit = getView(R.id.edit_create_title);
        descriptionEdit = getView(R.id.edit_create_des);
        emailEdit = getView(R.id.edit_create_email);
        phoneEdit = getView(R.id.edit_create_phone);
        adviceRadio = getView(R.id.radioButton1);
        errorRadio = getView(R.id.radioButton2);
        suggestRadio = getView(R.id.radioButton3);
        otherRadio = getView(R.id.radioButton4);


        // Both buttons reach the same `onClick`, which tells them apart by view id.
        cancelButton.setOnClickListener(this::onClick);
        okButton.setOnClickListener(this);

        // The four buttons keep one selection by hand: a listener acts only when its own button
        // becomes checked, then sets `type` and unchecks the other three. Unchecking fires those
        // buttons' listeners too, but each sees itself unchecked and does nothing, so there is no
        // cascade.
        adviceRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (adviceRadio.isChecked()) {
                    type = "ADVICE";
                    errorRadio.setChecked(false);
                    suggestRadio.setChecked(false);
                    otherRadio.setChecked(false);
                }
            }
        });

        errorRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (errorRadio.isChecked()) {
                    type = "ERROR";
                    adviceRadio.setChecked(false);
                    suggestRadio.setChecked(false);
                    otherRadio.setChecked(false);
                }
            }
        });

        suggestRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (suggestRadio.isChecked()) {
                    type = "SUGGEST";
                    errorRadio.setChecked(false);
                    adviceRadio.setChecked(false);
                    otherRadio.setChecked(false);
                }
            }
        });

        otherRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (otherRadio.isChecked()) {
                    type = "OTHER";
                    errorRadio.setChecked(false);
                    suggestRadio.setChecked(false);
                    adviceRadio.setChecked(false);
                }
            }
        });
    }

    private void submitForm() {
        String title = titleEdit.getText().toString();
        String description = descriptionEdit.getText().toString();

        // Title and description are required; if either is empty, a toast is shown and nothing is
        // sent.
        if (StringUtil.isEmpty(title) || StringUtil.isEmpty(description)) {
            ToastUtil.toastShort("请检查输入项");
            return;
        }

        String phone = phoneEdit.getText().toString();
        String email = emailEdit.getText().toString();

        if ((phone.length() != 0 && !RegexUtil.isMobile(phone))) {
            ToastUtil.toastShort("手机号格式不正确！");
            return;
        }
        if (email.length() != 0 && !email.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")) {
            ToastUtil.toastShort("邮箱格式不正确！");
            return;
        }

        // The email is read from the field again here. The `ZResponse` is given the activity and a
        // progress label. On a reply, `isSuccess()` decides between finishing the host activity
        // and toasting the server's error message.
        LorlevexApiRequests.createSuggestion(title, description,emailEdit.getText().toString(), phone, type, new ZResponse<BaseReplyBeanLorlevex>(BaseReplyBeanLorlevex.class, mActivity, "保存中") {
            @Override
            public void onSuccess(final Response response, BaseReplyBeanLorlevex reply) {
                if (reply.isSuccess()) {
                    ToastUtil.toastShort("提交成功");
                    getActivity().finish();
                } else {
                    ToastUtil.toastShort(reply.getErrorMessage());
                }
            }
        });

    }

    /**
     * The arguments bundle is empty; the fragment needs no input.
     */
    public static CreateQuestionFragment newInstance() {

        Bundle args = new Bundle();

        CreateQuestionFragment fragment = new CreateQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_create_question;
    }

    @Override
    protected void createView(@Nullable Bundle state) {
        initView();
    }


    @Override
    public void onClick(View v) {
        // Two independent id checks: cancel closes the host activity without saving, and OK
        // validates and submits.
        int viewId = v.getId();
        if (viewId == R.id.btn_create_cancel) {
            getActivity().finish();
        }
        if (viewId == R.id.btn_create_ok) {
            submitForm();
        }
    }


}
