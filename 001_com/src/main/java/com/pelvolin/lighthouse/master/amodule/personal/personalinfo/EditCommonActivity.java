/*
 * Edits one String field of the UserDetailReply passed in the intent, picking the field by the
 * name in the "attr_name" extra. onCreate reads the "title", "hint" and "input_type" extras to set
 * up the editor, then fills it from that field through reflection. On save, the trimmed text is
 * written back into the same field of that object. The whole object is then handed to
 * PersonalInfoActivity.updateUserInfo with a UserInfoSaveCallback.
 */
package com.pelvolin.lighthouse.master.amodule.personal.personalinfo;

import android.os.Bundle;
import android.text.InputType;

import com.pelvolin.frame.app.AppContext;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.util.ViewUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.http.entity.HttpCommonReply;
import com.pelvolin.lighthouse.master.http.entity.UserDetailReply;
import com.zcolin.gui.ZKeyValueEditView;

import java.lang.reflect.Field;

/**
 * 修改名字,电话号码等 公共页面
 */
public class EditCommonActivity extends BaseActivity {
    private UserDetailReply userDetail;
    private ZKeyValueEditView valueEdit;

    private String readAttrValue() {
        String attrValue = null;
        // getDeclaredFields sees only fields declared on the runtime class, not inherited ones. If
        // no field matches attr_name, or the extra is absent, the method returns null and the
        // editor stays empty.
        Field[] fields = userDetail.getClass().getDeclaredFields();
        String key = getIntent().getStringExtra("attr_name");
        for (Field f : fields) {
            f.setAccessible(true);
            if (f.getName().equals(key)) {
                try {
                    System.out.println(f.getName() + ":" + f.get(userDetail));
                    // The matched field must hold a String, otherwise this cast throws
                    // ClassCastException.
                    attrValue = (String) f.get(userDetail);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return attrValue;
    }

    String savedValue;

    private void saveAttribute(String newAttrValue) {
        // 刷新修改
        updateField(newAttrValue);
        // 保存请求
        PersonalInfoActivity.updateUserInfo(this, userDetail, new UserInfoSaveCallback(this, HttpCommonReply.class, this, newAttrValue));
    }

    private void updateField(String newAttrValue) {
        Field[] fields = userDetail.getClass().getDeclaredFields();
        String key = getIntent().getStringExtra("attr_name");
        for (Field f : fields) {
            f.setAccessible(true);
            if (f.getName().equals(key)) {
                try {
                    // userDetail is changed in place before the request is sent, so it holds the
                    // new value whether or not the save succeeds.
                    f.set(userDetail, newAttrValue);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onSaveClicked() {
        // Because the text is trimmed, input made only of spaces counts as empty and is refused
        // below.
        String value = valueEdit.getValueText().trim();
        if (value.length() > 0) {
            saveAttribute(value);
        } else {
            ToastUtil.toastShort("字符不能为空!");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_common_edit);
        setToolbarTitle(getIntent().getStringExtra("title"));
        setToolbarRightText("保存");

        userDetail = getIntent().getParcelableExtra("data");
        // Without the data extra there is nothing to edit or save, so the page closes before any
        // view is looked up.
        if (userDetail == null) {
            ToastUtil.toastShort("数据传递错误");
            finish();
            return;
        }
        valueEdit = (ZKeyValueEditView) findViewById(R.id.zkeyvalue);
        valueEdit.setKeyText(getIntent().getStringExtra("title"));
        valueEdit.setValueHintText(getIntent().getStringExtra("hint"));
        valueEdit.getEtValue().setInputType(getIntent().getIntExtra("input_type", InputType.TYPE_CLASS_TEXT));
        savedValue = readAttrValue();
        if (savedValue != null) {
            valueEdit.setValueText(savedValue);
            valueEdit.setSelection(savedValue.length());
        }
        ViewUtil.showSoftInput(AppContext.instance, valueEdit.getEtValue());
    }
}
