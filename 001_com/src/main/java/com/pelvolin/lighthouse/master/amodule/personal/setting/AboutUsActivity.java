/*
 * Shows the app version and opens the privacy policy in AppsCommonToolBarWebActivity, passing its
 * address and page title as the "url" and "title" extras.
 */
package com.pelvolin.lighthouse.master.amodule.personal.setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pelvolin.frame.util.AppUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.activity.AppsCommonToolBarWebActivity;
import com.pelvolin.lighthouse.common.base.BaseActivity;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        setToolbarTitle("关于我们");

        ((TextView) findView(R.id.tv_versionname)).setText(AppUtil.getVersionName(this) + "版");
        findView(R.id.tv_agreement_show).setOnClickListener(v -> startActivity(new Intent(this, AppsCommonToolBarWebActivity.class)
                .putExtra("url", "https://privacy.example/html/policy.html?4").putExtra("title", "用户隐私政策")));
    }
}
