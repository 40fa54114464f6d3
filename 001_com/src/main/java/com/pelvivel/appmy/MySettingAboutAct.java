package com.pelvivel.appmy;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.libswipebacklayout.SwipeBack;

/**
 * 关于: the app's name and version, opened by the settings' 关于 row.
 */
@SwipeBack(true)
public class MySettingAboutAct extends SlbBase {

    private TextView tv_app_name, tv_version;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mysetting_about;
    }

    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        tv_app_name = (TextView) findViewById(R.id.tv_app_name);
        tv_version = (TextView) findViewById(R.id.tv_version);
        tv_app_name.setText(R.string.app_name);
        // The version of the app build, e.g. "版本号 1.0.2.6".
        tv_version.setText("版本号 " + com.pelvolin.qhdj.BuildConfig.VERSION_NAME);
    }
}
