/*
 * Edits one string attribute of a user profile that the caller passes in. The intent carries the
 * profile as a parcelable under "data", the attribute's field name under "attr_name", and the
 * title, hint and input type for the single edit row. The current value is read from the profile
 * by reflection and prefills the row. On confirm the field is overwritten by reflection and the
 * whole profile is posted through PersonalInfoActivity.updateUserDetail, with the old value
 * written back if the request fails. On success the new string goes back to the caller under
 * "data" and the screen closes.
 */
package com.pelvolin.lighthouse.amodule.personal.personalinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;

import com.pelvolin.frame.http.callback.HttpResponseCallback;
import com.pelvolin.frame.util.ViewUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.app.App;
import com.pelvolin.lighthouse.http.master.entity.HttpCommonReply;
import com.pelvolin.lighthouse.http.master.entity.UserDetailReply;
import com.zcolin.gui.ZKeyValueEditView;

import java.lang.reflect.Field;

import okhttp3.Response;

public class EditCommonActivity extends BaseActivity {
    private UserDetailReply userDetail;
    private ZKeyValueEditView valueView;
    private String originalValue;

    /**
     * Only fields declared on the profile's own runtime class are scanned, so inherited fields
     * never match; it returns null when attr_name names no field, and the row then starts empty.
     */
    private String loadOriginalValue() {
        Field[] declaredFields = userDetail.getClass().getDeclaredFields();
        String attrName = getIntent().getStringExtra("attr_name");
        String originalValue = null;
        for (Field field : declaredFields) {
            field.setAccessible(true);
            if (field.getName().equals(attrName)) {
                try {
                    System.out.println(field.getName() + ":" + field.get(userDetail));
                    originalValue = (String) field.get(userDetail);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }

        }
        return originalValue;
    }


    /**
     * Works like loadOriginalValue but writes instead of reads. It changes this activity's own
     * copy of the profile, which saveValue then sends as a whole.
     */
    private void updateField(String value) {
        Field[] declaredFields = userDetail.getClass().getDeclaredFields();
        String attrName = getIntent().getStringExtra("attr_name");
        for (Field field : declaredFields) {
            field.setAccessible(true);
            if (field.getName().equals(attrName)) {
                try {
                    field.set(userDetail, value);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void saveValue(final String value) {
        updateField(value);
        PersonalInfoActivity.updateUserDetail(this, userDetail, new HttpResponseCallback<HttpCommonReply>(HttpCommonReply.class, this) {
            @Override
            public void onFailure(int error_code, String msg) {
                super.onFailure(error_code, msg);
                // The profile was modified before the request, so a failure rolls the field back
                // to the value loaded in onCreate and the screen stays open for another try.
                updateField(originalValue);
            }

            @Override
            public void onSuccess(Response response, HttpCommonReply obj) {
                // Only the new string goes back to the caller, not the modified profile object.
                setResult(RESULT_OK, new Intent().putExtra("data", value));
                finish();
            }
        });
    }


    @Override
    protected void onConfirm() {
        // Trimming makes whitespace-only input such as "   " count as empty, so it is rejected
        // below.
        String value = valueView.getValueText().trim();
        if (value.length() > 0) {
            saveValue(value);
        } else {
            ToastUtil.toastShort("字符不能为空!");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_common_edit);
        setTitle(getIntent().getStringExtra("title"));
        setRightText("保存");

        userDetail = getIntent().getParcelableExtra("data");
        if (userDetail == null) {
            ToastUtil.toastShort("数据传递错误");
            finish();
        } else {
            valueView = (ZKeyValueEditView) findViewById(R.id.zkeyvalue);
            valueView.setKeyText(getIntent().getStringExtra("title"));
            valueView.setValueHintText(getIntent().getStringExtra("hint"));
            valueView.getEtValue().setInputType(getIntent().getIntExtra("input_type", InputType.TYPE_CLASS_TEXT));
            originalValue = loadOriginalValue();
            if (originalValue != null) {
                valueView.setValueText(originalValue);
                valueView.setSelection(originalValue.length());
            }


            ViewUtil.showKeyboard(App.appContext, valueView.getEtValue());
        }
    }

}
