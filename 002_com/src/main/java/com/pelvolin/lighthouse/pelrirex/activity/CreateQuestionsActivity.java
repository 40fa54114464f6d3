/*
 * Opens the new-question screen. It applies its layout, sets the toolbar title and right-button
 * text, then calls initView, which has no statements, so no listener is attached to the right
 * button here.
 */
package com.pelvolin.lighthouse.pelrirex.activity;

import android.os.Bundle;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;

/**
 * 新增问题
 */

public class CreateQuestionsActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apppoint_createquestion);
        setToolbarTitle("新建问题");
        setToolbarRightBtnText("新建");
        initView();
    }

    private void initView() {


    }
}
