/*
 * On creation, unzips the archive named 11.zip in ZipUtils.dirPath into that same directory and
 * reports success or failure in a toast.
 */
package com.pelvolin.lighthouse10.beijing.amodule.activity;

import android.os.Bundle;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;

import java.io.File;

import com.pelvolin.frame.util.FileUtil;
import com.pelvolin.frame.util.ToastUtil;
import zip.ZipUtils;

public class BjMainActivity extends BaseActivity {

    private String[] paths = new String[5];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bj_main);

        String dirPath = ZipUtils.dirPath;
        File file = new File(dirPath + "11" + ".zip");
        if(!file.exists()) {

        }
        // Any exception thrown by unzip is caught and surfaces only as the failure toast.
        try {
            FileUtil.unzip(file.getPath(), dirPath);
            ToastUtil.toastShort("解压成功");
        } catch (Exception e) {
            ToastUtil.toastShort("解压失败");
        }
    }
}
