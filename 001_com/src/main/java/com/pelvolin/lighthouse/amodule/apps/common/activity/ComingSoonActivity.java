/*
 * A placeholder screen that only shows the coming-soon layout and otherwise behaves as
 * BaseActivity does.
 */
package com.pelvolin.lighthouse.amodule.apps.common.activity;

import android.os.Bundle;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;

/**
 * @desc : 敬请期待
 */
public class ComingSoonActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comingsoon);
    }

}
