/*
 * Edits one String field of the UserDetailReply passed in the "data" extra, chosen by the
 * "attr_name" extra and read and written by reflection. onCreate shows the current value in the
 * input. The toolbar save button writes the trimmed input into the object and posts the profile
 * through PersonalInfoActivity.updateUserDetail. On success, the value returns to the caller in
 * "data" with RESULT_OK; on failure, the field is set back to the value read at start.
 */
package com.pelvolin.lighthouse10.master.amodule.personal.personalinfo;

import android.content.Intent;
import android.os.Bundle;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.master.http.entity.HttpCommonReply;
import com.pelvolin.lighthouse10.master.http.entity.UserDetailReply;
import com.zcolin.gui.ZKeyValueEditView;

import java.lang.reflect.Field;

import com.pelvolin.frame.http.response.ZResponse;
import okhttp3.Response;
import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.frame.util.ToastUtil;

/**
 * 编辑  明细 页面
 */
public class EditCommonActivity extends BaseActivity {

    private UserDetailReply userDetail;
    private ZKeyValueEditView inputView;

    /**
     * Value read in onCreate, kept so a failed save can write it back; it is null if no field
     * matched.
     */
    private String currentValue;

    /**
     * Scans only fields declared on the object's own class, and a name with no match yields null.
     * The cast throws ClassCastException if the matched field holds a non-String value, and the
     * local currentValue shadows the field until onCreate stores the result.
     */
    private String readAttrValue() {
        Field[] attrs = userDetail.getClass().getDeclaredFields();
        String field_name = getIntent().getStringExtra("attr_name");
        String currentValue = null;
        for (Field attr : attrs) {
            attr.setAccessible(true);
            if (attr.getName().equals(field_name)) {
                try {
                    System.out.println(attr.getName() + ":" + attr.get(userDetail));
                    currentValue = (String) attr.get(userDetail);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return currentValue;
    }

    private void saveAttrValue(final String newValue) {
        // The object is changed before the request because updateUserDetail builds the request
        // body from it.
        writeAttrField(newValue);

        PersonalInfoActivity.updateUserDetail(this, userDetail, new ZResponse<HttpCommonReply>(HttpCommonReply.class, this) {
            @Override
            public void onSuccess(Response call, HttpCommonReply response) {
                setResult(RESULT_OK, new Intent().putExtra("data", newValue));
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // Undoes the earlier write so the object again holds the value shown when the page
                // opened.
                writeAttrField(currentValue);
            }
        });

    }

    /**
     * Does nothing when no declared field has the name. Field.set throws IllegalArgumentException
     * if the field type cannot take a String.
     */
    private void writeAttrField(String newValue) {
        Field[] attrs = userDetail.getClass().getDeclaredFields();
        String field_name = getIntent().getStringExtra("attr_name");
        for (Field attr : attrs) {
            attr.setAccessible(true);
            if (attr.getName().equals(field_name)) {
                try {
                    attr.set(userDetail, newValue);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_common_edit);
        setToolbarTitle(getIntent().getStringExtra("title"));
        setToolbarRightBtnText("保存");
        // Without the object there is nothing to edit, so the page closes, and the return skips
        // the rest of setup.
        userDetail = getIntent().getParcelableExtra("data");
        if (userDetail == null) {
            ToastUtil.toastShort("数据传递错误");
            finish();
            return;
        }

        inputView = findViewById(R.id.zkeyvalue);
        inputView.setKeyText(getIntent().getStringExtra("title"));
        inputView.setValueHintText(getIntent().getStringExtra("hint"));
        // Defaults to 1, the Android InputType text class, when the caller passes no type.
        inputView.getEtValue().setInputType(getIntent().getIntExtra("input_type", 1));

        currentValue = readAttrValue();
        if (currentValue != null) {
            inputView.setValueText(currentValue);
            // Places the cursor after the existing text.
            inputView.setSelection(currentValue.length());
        }
        KeyBoardUtil.openKeybord(this, inputView.getEtValue());
    }


    @Override
    protected void onToolBarRightBtnClick() {
        // Whitespace-only input trims to empty and is rejected; for example, "  Li " is saved as
        // "Li".
        String inputValue = inputView.getValueText().trim();
        if (inputValue.length() > 0) {
            saveAttrValue(inputValue);
        }
        else {
            ToastUtil.toastShort("字符不能为空!");
        }
    }
}
