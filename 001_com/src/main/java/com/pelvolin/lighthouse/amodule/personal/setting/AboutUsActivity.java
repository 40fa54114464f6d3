/*
 * Shows the about page, which has a single text view filled with the installed app's version name
 * followed by the suffix 版, and no other logic.
 */
package com.pelvolin.lighthouse.amodule.personal.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.pelvolin.frame.util.AppUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;

/**
 * 关于我们页面
 */

public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        setTitle("关于我们");
        TextView versionView = (TextView) findView(R.id.tv_versionname);
        versionView.setText(AppUtil.getVersionName(this) + "版");
    }
}
