/*
 * Opens the question-creation layout with the toolbar title and right-button text set, then calls
 * initView once the content view exists.
 */
package com.pelvolin.lighthouse10.pelrirex.activity;

import android.os.Bundle;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;

public class CreateQuestionsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apppoint_createquestion);
        setToolbarTitle("");
        setToolbarRightBtnText("");

        initView();
    }

    private void initView(){

    }
}
