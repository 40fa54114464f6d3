/*
 * Shows the about screen: a toolbar title, the current version name with a fixed suffix, and a
 * link that opens the privacy policy in the shared toolbar web activity.
 */
package com.pelvolin.lighthouse10.master.amodule.personal.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.common.activity.AppsCommonToolBarWebActivity;
import com.pelvolin.lighthouse.common.base.BaseActivity;

import utils.AppUtils;

public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        setToolbarTitle("关于我们");
        ((TextView) getView(R.IdRes2.tv_versionname)).setText(AppUtils.getCurVersionName(this) + "版(64位)");
        getView(R.IdRes2.tv_agreement_show).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page address and its toolbar title go to the web activity as the url and
                // title extras.
                Intent intent = new Intent(AboutUsActivity.this, AppsCommonToolBarWebActivity.class);
                intent.putExtra("url", "https://privacy.example/html/policy.html?4");
                intent.putExtra("title", "用户隐私政策");
                startActivity(intent);
            }
        });

    }
}
