/*
 * Abstract base for swipe-back screens that show content in a ZWebView and answer page calls
 * through the JS bridge. A subclass supplies getLayoutId and getRequestSize, assigns webView, then
 * calls init(). init sizes requestTag, configures the view and registers the bridge handlers.
 * Those handlers open a channel list, view images, download attachments and open them in the QbSdk
 * file reader, store the font size, set SlideBackUtils' bottom height and return the user profile.
 * onDestroy closes the reader and tears down the web view, then cancels the download tags stored
 * in requestTag.
 */
package com.pelvolin.lighthouse.common.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZFileResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.AppUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.FileUtil;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.consts.PathConst;
import com.pelvolin.lighthouse.common.util.SlideBackUtils;
import com.pelvolin.lighthouse10.common.base.SwipeBackActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.ChannelNewsListActivity;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.master.entity.NewsPhotoBean;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;
import com.zcolin.gui.webview.ZWebView;
import com.zcolin.gui.webview.jsbridge.BridgeHandler;
import com.zcolin.gui.webview.jsbridge.CallBackFunction;

import java.io.File;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支持视频全屏的webView基类
 */
public abstract class BaseWebActivity extends SwipeBackActivity {
    /**
     * Sized by getRequestSize in init. downloadEnclosure writes its tag to slot 0, and onDestroy
     * passes the whole array to ZHttp.cancelRequest.
     */
    protected String[]      requestTag;
    protected ZWebView      webView;
    /**
     * Receives the bottom height computed by the setFontDioalogHeight handler.
     */
    private SlideBackUtils slideBackUtils = new SlideBackUtils();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Android 8.0以下固定为竖屏
        if (Build.VERSION.SDK_INT < 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 强制竖屏
        }

        // getLayoutId runs inside onCreate, before any subclass code that follows super.onCreate.
        setContentView(getLayoutId());
        setToolBarBackgroundColor(Color.WHITE);
        setToolbarLeftBtnCompoundDrawableLeft(R.drawable.icon_video_back);
    }

    protected abstract int getLayoutId();

    /**
     * Call this only after webView is assigned and attached to a parent. initWebView casts that
     * parent to ViewGroup.
     */
    protected void init() {
        requestTag = new String[getRequestSize()];
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setUseWideViewPort(true);
        webView.setSupportProgressBar();
        webView.setSupportAutoZoom();
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setDomStorageEnabled(true);

        // Bridge support is enabled before initWebView registers its handlers.
        webView.setSupportJsBridge();
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        webView.setSupportVideoFullScreen(mActivity);
        initWebView();
    }

    protected abstract int getRequestSize();

    private void initWebView() {
        ((ViewGroup) webView.getParent()).setBackgroundColor(Color.BLACK);

        // 供H5调用切换到模块对应的列表页
        webView.registerHandler("channelList", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Both keys must be present. A missing key throws, leaves the values null and
                // shows the error toast. For example, {"channelId":"12","channelName":"News"}
                // opens ChannelNewsListActivity with those two extras.
                String channelId = null;
                String channelName = null;
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    channelId = jsonObject.getString("channelId");
                    channelName = jsonObject.getString("channelName");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (channelId != null && channelName != null) {
                    Intent intent = new Intent(mActivity, ChannelNewsListActivity.class);
                    intent.putExtra("channelId", channelId);
                    intent.putExtra("channelName", channelName);
                    // CLEAR_TOP: if a ChannelNewsListActivity is already in the task, the
                    // activities above it are removed.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    ToastUtil.toastShort("参数错误!");
                }
            }
        });

        // 新闻详情分享点击事件：解析参数并准备分享图标
        webView.registerHandler("share", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Each getString throws JSONException when its key is missing, and that skips
                    // the icon copy below.
                    jsonObject.getString("cont");
                    jsonObject.getString("type");
                    jsonObject.getString("title");
                    // icon1.png is copied from assets into PathConst.FILE only when the target
                    // file does not exist. Later calls reuse the copy.
                    File shareImg = new File(PathConst.FILE + "icon_share_new.png");
                    if (!shareImg.exists()) {
                        FileUtil.copyFileFromAssets(mActivity, "icon1.png", shareImg.getAbsolutePath());
                    }
                    shareImg.getAbsolutePath();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // 供H5调用图片浏览
        webView.registerHandler("openImg", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // Parse or launch failures are only logged, and the page gets no reply.
                    NewsPhotoBean bean = GsonUtil.stringToBean(data, NewsPhotoBean.class);
                    ActivityUtil.startActivity(mActivity, PhotoDetailActivity.class, "data", bean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // 供H5调用附件下载
        webView.registerHandler("enclosure", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // Only the first imgarray entry is downloaded. A null or empty list throws,
                    // and the exception is caught and logged.
                    NewsPhotoBean bean = GsonUtil.stringToBean(data, NewsPhotoBean.class);
                    downloadEnclosure(bean.imgarray.get(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //        设置新闻正文字体大小
        webView.registerHandler("setFontSize", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // Expects an integer string such as "18". "18.5" throws NumberFormatException,
                    // and nothing is stored.
                    SPUtil.putInt("content_font_size", Integer.parseInt(data));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });

        webView.registerHandler("setFontDioalogHeight", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // The page value is truncated, scaled by display density and subtracted from
                    // the screen height. For example, "200.7" with density 3 and a 2400 px screen
                    // gives 2400 - 600 = 1800.
                    int height = (int) Float.parseFloat(data);
                    int heightBottom = ScreenUtil.getScreenHeight(mActivity) - (int) (height * DisplayUtil.getDensity(mActivity));
                    slideBackUtils.setHeightBottom(heightBottom);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });

        // Returns the profile JSON, which includes the app version name.
        webView.registerHandler("getUserInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack(getJsonObject());
            }
        });
    }

    /**
     * Uses the same keys as the profile in AppsCommonWebActivity, plus version from
     * AppUtil.getVersionName. Any failure returns the keys added so far.
     */
    private String getJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            try {
                jsonObject.put("userId", UserMgr.getHash());
                jsonObject.put("name", UserMgr.getName());
                jsonObject.put("orgName", UserMgr.getBranchName());
                jsonObject.put("orgId", UserMgr.getOrgId());
                jsonObject.put("orgCode", UserMgr.getOrgCode());
                jsonObject.put("avatar", UserMgr.getUserImage());
                jsonObject.put("sourceClient", "android");
                jsonObject.put("phone", UserMgr.getPhone());
                jsonObject.put("publishMonth", "");
                jsonObject.put("examType", "");
                jsonObject.put("latitude", UserMgr.getLatitude());
                jsonObject.put("longitude", UserMgr.getLongitude());
                jsonObject.put("version", AppUtil.getVersionName(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Throwable t) {

        }
        return jsonObject.toString();
    }

    /**
     * When the URL yields no file name, it only shows a toast. Otherwise the file is downloaded
     * into PathConst.CACHE under that name.
     */
    private void downloadEnclosure(String downloadUrl) {
        String fileName = getFileNameByUrl(downloadUrl);
        if (fileName != null) {
            ZFileResponse response = new ZFileResponse(PathConst.CACHE + fileName, this, "正在下载……") {
                @Override
                public void onError(int id, Call call, Exception e) {
                    ToastUtil.toastShort("下载失败！");
                }

                @Override
                public void onSuccess(Response response, File resObj) {

                    HashMap<String, String> params = new HashMap<String, String>();
                    // These options go unchanged to QbSdk.openFileReader. The reader's result
                    // callback is ignored.
                    params.put("style", "0");
                    params.put("local", "true");
                    QbSdk.openFileReader(mActivity, resObj.getAbsolutePath(), params, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {

                        }
                    });
                }

                @Override
                public void onProgress(float progress, long total) {
                    super.onProgress(progress, total);
                    // progress is treated as a fraction, so 0.425 becomes 42 and the bar shows
                    // 42/100.
                    int percent = (int) (progress * 100);
                    setBarMsg("正在下载……" + percent + "/100");
                }
            };

            // Overwrites slot 0, so only the latest download's tag is kept for cancellation.
            requestTag[0] = ZHttp.downLoadFile(downloadUrl, response);
        } else {
            ToastUtil.toastShort("下载URL不合法");
        }
    }

    private static String getFileNameByUrl(String url) {
        String name = null;
        if (!TextUtils.isEmpty(url)) {
            try {
                String path = url.split("[?#]", 2)[0];
                name = path.substring(path.lastIndexOf("/") + 1, path.length());
                if (TextUtils.isEmpty(name)) {
                    name = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return name;
    }

    @Override
    public void onBackPressed() {
        // If hideCustomView closed a full-screen video, the press ends there. Otherwise it goes
        // back in web history, or to the default back behaviour.
        if (!webView.hideCustomView()) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onToolBarLeftBtnClick() {
        // The toolbar's left button follows the same path as the system back key.
        onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // webView stays null until a subclass assigns it, so the lifecycle forwarding is guarded.
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Any open QbSdk file reader is closed before the web view is torn down. Pending requests
        // are cancelled by tag last, just before super.onDestroy.
        QbSdk.closeFileReader(mActivity);
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }
}
