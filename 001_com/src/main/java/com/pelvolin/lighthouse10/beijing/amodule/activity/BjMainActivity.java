package com.pelvolin.lighthouse10.beijing.amodule.activity;

import android.os.Bundle;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;

import java.io.File;

import app.util2.FileUtils2;
import app.util2.ToastUtils2;
import zip.ZipUtils;

public class BjMainActivity extends BaseActivity {

    private String[] paths = new String[5];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bj_main);

        // Expects the archive at dirPath + "11.zip" and extracts it into dirPath itself. Any
        // exception shows the failure toast.
        String dirPath = ZipUtils.dirPath;
        File file = new File(dirPath + "11" + ".zip");
        if(!file.exists()) {

        }
        try {
            FileUtils2.unzip(file.getPath(), dirPath);
            ToastUtils2.showShort("解压成功");
        } catch (Exception e) {
            ToastUtils2.showShort("解压失败");
        }
    }
}
