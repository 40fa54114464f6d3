/*
 * Extracts an HTML bundle when created: it unzips the file "11.zip" in FileUtil.H5_FILE into that
 * same folder, and toasts whether that worked. updateZip can also download a zip from a URL into
 * the folder given by getH5ZipDir for the URL's file name, showing progress, and then unzip it
 * into H5_FILE. getFileNameByUrl takes the text after the last slash of the URL.
 */
package com.pelvolin.lighthouse.beijing.amodule.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZFileResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.util.FileUtil;
import com.pelvolin.lighthouse.common.base.BaseActivity;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @desc 北京党建
 */
public class BjMainActivity extends BaseActivity {
    /**
     * updateZip keeps its download tag in slot 1.
     */
    private String[] requestTag = new String[5];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bj_main);

        // The path is built by concatenation, so it relies on H5_FILE ending with a separator.
        File file = new File(FileUtil.H5_FILE+"11.zip");
        boolean exists = file.exists();
        try {
            // Any exception during extraction is reported only through the failure toast.
            com.pelvolin.frame.util.FileUtil.unZipFolder(file.getPath(), FileUtil.H5_FILE);
            ToastUtil.toastShort("解压成功");
        } catch (Exception e) {
            ToastUtil.toastShort("解压失败");
        }

    }


    private void initView() {
        boolean haveFile = FileUtil.haveFile("11.html");
        // 如果本地已有文件
        if (haveFile) {
            String zipDir = FileUtil.getH5ZipDir("11.html");
            Log.d("sssss", zipDir);
        } else {
            FileUtil.getH5ZipDir("11.html");
        }
    }


    /**
     * 下载并解压h5压缩包
     */
    private void updateZip(String url) {
        String fileName = getFileNameByUrl(url);

        // A null name from getFileNameByUrl (empty or null URL, or a failed substring) skips the
        // download and shows a toast.
        if (fileName != null) {
            requestTag[1] = ZHttp.downLoadFile(url, new ZFileResponse(FileUtil.getH5ZipDir(fileName), this, "正在下载……") {
                @Override
                public void onError(int type, Call call, Exception e) {
                    ToastUtil.toastShort("下载失败！");
                }

                @Override
                public void onSuccess(Response response, File resObj) {
                    try {
                        com.pelvolin.frame.util.FileUtil.unZipFolder(resObj.getPath(), FileUtil.H5_FILE);
                    } catch (Exception e) {
                        ToastUtil.toastShort("解压失败");
                    }
                }

                @Override
                public void onProgress(float progress, long networkSpeed) {
                    super.onProgress(progress, networkSpeed);
                    // progress is a fraction scaled to 100 and truncated; for example, 0.428 shows
                    // "正在下载……42/100".
                    setBarMsg("正在下载……" + (int) (progress * 100) + "/100");
                }
            });
        } else {
            ToastUtil.toastShort("下载URL不合法");
        }

    }

    /**
     * 获取文件名 根据url截取
     */
    private static String getFileNameByUrl(String url) {
        String filename = null;
        if (!TextUtils.isEmpty(url)) {
            try {
                // Takes everything after the last '/': "a/b/11.zip" gives "11.zip". Without a
                // slash, lastIndexOf returns -1, so the whole URL is kept; a trailing slash gives
                // an empty name.
                filename = url.substring(url.lastIndexOf("/") + 1, url.length());
            } catch (Exception e) {
                // On an exception the trace is printed and null is returned.
                e.printStackTrace();
            }
        }
        return filename;
    }
}
