/*
 * Lets the user edit one string field of a user-detail object and save it. The launching intent
 * supplies the object under "data", the field name under "attr_name", and the title, hint and
 * input type. The field is read and written by reflection, so one screen can serve any string
 * field. On save the new value goes into the object, the whole object is posted through
 * PersonalInfoActivity.savePersonalInfoToServer, and the text is returned as the result extra
 * "data".
 */
package com.pelvolin.lighthouse.master.amodule.personal.personalinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.master.http.entity.HttpCommonReply;
import com.pelvolin.lighthouse.master.http.entity.UserDetailReply;
import com.zcolin.gui.ZKeyValueEditView;

import java.lang.reflect.Field;

import okhttp3.Response;

/**
 * 编辑公共界面
 */
public class EditCommonActivity extends BaseActivity {

    private ZKeyValueEditView zkvValueView;
    private UserDetailReply   userDetail;
    /**
     * Value read before any editing, kept so a failed save can write it back.
     */
    private String            oldVaule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_common_edit);
        setToolbarTitle(getIntent().getStringExtra("title"));
        setToolbarRightBtnText("保存");

        userDetail = getIntent().getParcelableExtra("data");
        // Without the object there is nothing to edit, so the screen closes, and the return skips
        // the view setup below.
        if (userDetail == null) {
            ToastUtil.toastShort("数据传递错误");
            finish();
            return;
        }

        zkvValueView = findViewById(R.id.zkeyvalue);
        zkvValueView.setKeyText(getIntent().getStringExtra("title"));
        zkvValueView.setValueHintText(getIntent().getStringExtra("hint"));
        // Falls back to plain text when the caller gives no input type.
        zkvValueView.getEtValue().setInputType(getIntent().getIntExtra("input_type", InputType.TYPE_CLASS_TEXT));
        // A null result, from no matching field or a null value, leaves the edit box empty.
        oldVaule = getValue();
        if (oldVaule != null) {
            zkvValueView.setValueText(oldVaule);
            zkvValueView.setSelection(oldVaule.length());
        }

        KeyBoardUtil.openKeybordWithDelay(this, zkvValueView.getEtValue());
    }

    @Override
    protected void onToolBarRightBtnClick() {
        // Trimmed before the check, so input of only spaces such as "  " becomes "" and is
        // refused.
        String strName = zkvValueView.getValueText().trim();
        if (strName.length() > 0) {
            savePersonalDataToServer(strName);
        }
        else {
            ToastUtil.toastShort("字符不能为空!");
        }
    }

    /**
     * Scans only fields declared on the object's own class, not inherited ones. It returns the
     * value of the field whose name equals attr_name, or null if none matches. setAccessible lets
     * private fields be read, and the value is cast to String.
     */
    private String getValue() {
        Field[] fields = userDetail.getClass().getDeclaredFields();
        String value = null, attrName = getIntent().getStringExtra("attr_name");
        for (Field field : fields) {
            field.setAccessible(true);
            if (field.getName().equals(attrName)) {
                try {
                    System.out.println(field.getName() + ":" + field.get(userDetail));
                    value = (String) field.get(userDetail);
                }
                catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }

    /**
     * Mirrors getValue by writing into the declared field named by attr_name; nothing changes if
     * no name matches.
     */
    private void setValue(String value) {
        Field[] fields = userDetail.getClass().getDeclaredFields();
        String attrName = getIntent().getStringExtra("attr_name");
        for (Field field : fields) {
            field.setAccessible(true);
            if (field.getName().equals(attrName)) {
                try {
                    field.set(userDetail, value);
                }
                catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void savePersonalDataToServer(final String strName) {
        // The object is changed before the request because the shared save method sends whatever
        // the object holds.
        setValue(strName);
        PersonalInfoActivity.savePersonalInfoToServer(this, userDetail, new ZResponse<HttpCommonReply>(HttpCommonReply.class, this) {
            @Override
            public void onSuccess(Response response, HttpCommonReply resObj) {
                setResult(Activity.RESULT_OK, new Intent().putExtra("data", strName));
                finish();
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // Undoes the write made before the request.
                setValue(oldVaule);
            }
        });
    }
}
