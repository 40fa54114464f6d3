/*
 * Shows a PDF, named by the "path" intent extra, inside a WebView that runs the bundled pdf.js
 * viewer page. Once storage permission is granted, download takes the last URL segment as a file
 * name and checks that it resolves strictly inside the cache directory. It then either reuses an
 * existing cached copy or downloads one, and in both cases hands the local path to preView. The
 * download's request tag is kept in cancelTag so onDestroy can cancel a download that is still
 * running.
 */
package com.pelvolin.lighthouse.common.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZFileResponse;
import com.pelvolin.frame.permission.PermissionHelper;
import com.pelvolin.frame.permission.PermissionsResultAction;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.consts.PathConst;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class PdfActivity extends BaseActivity {

    private WebView mWebView;
    /**
     * Only slot 1 is filled, by the download request; the whole array goes to ZHttp.cancelRequest,
     * so slot 0 stays null.
     */
    private String[] cancelTag = new String[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        initView();

        setToolbarTitle("文件查看");

        final String path = getIntent().getStringExtra("path");
        // If the permission is denied the activity finishes and download is never called.
        PermissionHelper.requestReadWriteSdCardPermission(mActivity, new PermissionsResultAction()
        {
            @Override
            public void onGranted() {
                download(path);
            }

            @Override
            public void onDenied(String permission) {
                finish();
            }
        });
    }

    private void initView() {
        mWebView = findViewById(R.id.webView);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // File access lets the viewer page, loaded from a file URL, open the local PDF by its file
        // path; universal access from file URLs stays off.
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setSupportZoom(true); // 设置可以支持缩放
        webSettings.setBuiltInZoomControls(true); // 设置出现缩放工具
        webSettings.setDisplayZoomControls(false);//隐藏webview缩放按钮
    }


    private void download(String url) {
        final String fileName = getFileNameByUrl(url);
        // A null name, or one that canonicalises to the cache directory itself or to somewhere
        // outside it, is reported as an invalid URL and nothing is loaded.
        if (fileName != null && isInCacheDir(new File(PathConst.CACHE + fileName))) {
            File file = new File(PathConst.CACHE + fileName);
            // An existing cached file is shown as it is; there is no freshness check, so a file
            // with the same name is never downloaded again.
            if (file.exists()) {
                preView(file.getPath());
            }
            else
            {
                cancelTag[1] = ZHttp.downLoadFile(url, new ZFileResponse(PathConst.CACHE + fileName, this, "加载中...")
                {
                    @Override
                    public void onError(int id, Call call, Exception e) {
                        ToastUtil.toastShort("下载失败！");
                    }

                    @Override
                    public void onSuccess(Response response, File resObj) {
                        preView(resObj.getPath());
                    }

                    @Override
                    public void onProgress(float progress, long total) {
                        super.onProgress(progress, total);
                        // The progress value is a fraction that is scaled and truncated, so 0.427
                        // is shown as "42/100".
                        setBarMsg("正在下载……" + (int) (progress * 100) + "/100");
                    }
                });
            }
        } else {
            ToastUtil.toastShort("下载URL不合法");
        }
    }

    /**
     * 从url中获取文件名字
     */
    private static String getFileNameByUrl(String url) {
        String fileName = null;
        if (!TextUtils.isEmpty(url)) {
            try {
                // The name is everything after the last "/", query string included:
                // ".../doc.pdf?v=2" gives "doc.pdf?v=2". With no "/", lastIndexOf returns -1 and
                // the whole URL is used.
                fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return fileName;
    }

    /**
     * Canonical paths resolve ".." and symlinks. Requiring the base path plus a separator as the
     * prefix rejects the base directory itself and sibling directories such as "cacheX". An
     * IOException counts as outside.
     */
    private static boolean isInCacheDir(File file) {
        try {
            String base = new File(PathConst.CACHE).getCanonicalPath();
            return file.getCanonicalPath().startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 打开pdf文件
     *
     * @param pdfUrl pdf的路径
     */
    private void preView(String pdfUrl) {
        // Uri.encode also escapes "/", so the whole local path reaches viewer.html as a single
        // "file" query value.
        mWebView.loadUrl("file:///android_asset/pdfjs/web/viewer.html?file="+ Uri.encode(pdfUrl));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZHttp.cancelRequest(cancelTag);
    }
}
