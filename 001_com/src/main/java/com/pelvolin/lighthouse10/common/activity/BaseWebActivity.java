/*
 * Abstract base for web screens. A subclass supplies the layout id and download slot count and
 * assigns webView before init runs. init sets up the view and registers JS handlers for channel
 * lists, sharing, image galleries, attachment downloads, font size, font-dialog height and user
 * info. An attachment is fetched to AppConfig2.DOWNLOAD_PATH under the name taken from its URL and
 * opened in the QbSdk reader, and request handles kept in downloadTasks are cancelled in
 * onDestroy. Back walks page history before leaving, and pause and resume are forwarded to the
 * WebView.
 */
package com.pelvolin.lighthouse10.common.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.master.amodule.main.activity.ChannelNewsListActivity;
import com.pelvolin.lighthouse10.master.entity.NewsPhotoBean;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;
import com.zcolin.gui.webview.ZWebView;

import callback.ProgressRequest;
import config.AppConfig2;
import app.http.RequestHelper;
import app.launch.UserSession;
import app.util.GridPosition;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.AppUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.FileUtil;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;

import java.io.File;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WebView相关的父类activity
 */

public abstract class BaseWebActivity extends SwipeBackActivity {

    protected ZWebView webView;
    /**
     * Receives the font dialog's top offset in pixels through setColumnIndex, from the
     * setFontDioalogHeight handler.
     */
    private GridPosition fontDialog = new GridPosition();
    /**
     * Sized from getDownloadCount in init. Each download stores its request handle in slot 0 and
     * overwrites the previous one, and onDestroy cancels whatever the array holds.
     */
    protected String[] downloadTasks;

    @Override
    protected void onToolBarLeftBtnClick() {
        onBackPressed();
    }

    /**
     * Takes the text after the last slash once any query or fragment is cut off, or returns null
     * for an empty name. Example: .../docs/report.pdf?v=2#top splits to .../docs/report.pdf and
     * yields report.pdf, while a URL ending in a slash yields null.
     */
    private static String getFileNameByUrl(String url) {
        String fileName = null;
        if (!TextUtils.isEmpty(url)) {
            try {
                String path = url.split("[?#]", 2)[0];
                fileName = path.substring(path.lastIndexOf("/") + 1, path.length());
                if (TextUtils.isEmpty(fileName)) {
                    fileName = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return fileName;
    }

    private void downloadFile(String url) {
        String fileName = getFileNameByUrl(url);
        if (fileName != null) {
            // Saves to AppConfig2.DOWNLOAD_PATH under the URL's file name, so two URLs with the
            // same file name target the same path.
            downloadTasks[0] = RequestHelper.postRequestNoParams(url, new ProgressRequest(AppConfig2.DOWNLOAD_PATH + fileName, this, "正在下载……") {
                @Override
                public void onProgress(float progress, long total) {
                    super.onProgress(progress, total);
                    // progress is a fraction: 0.456 becomes (int) 45.6 = 45, shown as 45/100.
                    setBarMsg("正在下载……" + (int) (progress * 100) + "/100");
                }

                @Override
                public void onSuccess(Response response, File file) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("style", "0");
                    map.put("local", "true");
                    // Opens the finished file in the QbSdk reader; the result callback ignores its
                    // value.
                    QbSdk.openFileReader(mActivity, file.getAbsolutePath(), map, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {

                        }
                    });
                }

                @Override
                public void onError(int code, Call call, Exception exception) {
                    ToastUtil.toastShort("下载失败！");
                }
            });
        } else {
            // A URL with no usable file name gets a toast and no request.
            ToastUtil.toastShort("下载URL不合法");
        }
    }

    /**
     * Builds the user-info JSON handed to page script. publishMonth and examType are always empty
     * strings, and org.json removes any key whose value is null. A JSONException leaves the object
     * partly filled, and that partial JSON is still returned.
     */
    private String buildUserInfoJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("userId", UserSession.getUserId());
            json.put("name", UserSession.getName());
            json.put("orgName", UserSession.getOrgName());
            json.put("orgId", UserSession.getOrgId());
            json.put("orgCode", UserSession.getOrgCode());
            json.put("avatar", UserSession.getAvatar());//用户头像地址
            json.put("sourceClient", "android");//来源客户端
            json.put("phone", UserSession.getPhone());//手机号
            json.put("publishMonth", "");//发布月份
            json.put("examType", "");//考试类型
            json.put("latitude", UserSession.getLatitude());//当前所在纬度
            json.put("longitude", UserSession.getLongitude());//当前所在经度
            json.put("version", AppUtil.getVersionName(BaseWebActivity.this));//版本号

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Needs webView attached to a parent, since the parent is cast to ViewGroup and painted black
     * before any handler is added.
     */
    private void registerJsHandlers() {
        ((ViewGroup) webView.getParent()).setBackgroundColor(Color.BLACK);
        /*跳转到图文列表*/
        webView.i("channelList", new wx.a_2() {
            @Override
            public void a(String data, wx.c_2 jsCallback) {
                // Both keys are required, because getString throws for a missing one and leaves it
                // null. Example: a message with only channelId set to 5 fills channelId, fails on
                // channelName, and shows the parameter toast.
                String channelId = null;
                String channelName = null;
                try {
                    JSONObject json = new JSONObject(data);
                    channelId = json.getString("channelId");
                    channelName = json.getString("channelName");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (channelId != null && channelName != null) {
                    Intent intent = new Intent(mActivity, ChannelNewsListActivity.class);
                    intent.putExtra("channelId", channelId);
                    intent.putExtra("channelName", channelName);
                    // CLEAR_TOP reuses an existing ChannelNewsListActivity in the task and closes
                    // the screens above it instead of stacking another copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    ToastUtil.toastShort("参数错误!");
                }
            }
        });
        /*分享功能处理*/
        webView.i("share", new wx.a_2() {
            @Override
            public void a(String data, wx.c_2 jsCallback) {
                String cont = null;
                String type = null;
                String title = null;
                try {
                    JSONObject json = new JSONObject(data);
                    cont = json.getString("cont");
                    type = json.getString("type");
                    title = json.getString("title");
                    File imageSave = new File(AppConfig2.IMAGE_CACHE_PATH + "icon_share_new.png");
                    if (!imageSave.exists()) {
                        FileUtil.copyFileFromAssets(mActivity, "ic_launcher.png", imageSave.getAbsolutePath());
                    }
                    String imageUrl = imageSave.getAbsolutePath();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        /*跳转到图片批量显示界面*/
        webView.i("openImg", new wx.a_2() {
            @Override
            public void a(String data, wx.c_2 jsCallback) {
                try {
                    // Parses the message as NewsPhotoBean and hands it to PhotoDetailActivity
                    // under the data extra; any failure is only logged, and the page gets no
                    // reply.
                    NewsPhotoBean vo = GsonUtil.stringToBean(data, NewsPhotoBean.class);
                    ActivityUtil.startActivity(mActivity, PhotoDetailActivity.class, "data", vo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //点击附件处理
        webView.i("enclosure", new wx.a_2() {
            @Override
            public void a(String s, wx.c_2 jsCallback) {
                try {
                    NewsPhotoBean vo = GsonUtil.stringToBean(s, NewsPhotoBean.class);
                    // Only the first imgarray entry is downloaded; an empty or missing list throws
                    // and is caught, so nothing happens.
                    downloadFile(vo.imgarray.get(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        /*字体大小显示*/
        webView.i("setFontSize", new wx.a_2() {
            @Override
            public void a(String data, wx.c_2 jsCallback) {
                try {
                    // Needs a whole number: 16 is saved under content_font_size, while 16.5 throws
                    // and is ignored, unlike the height handler below, which accepts decimals.
                    int fontSize = Integer.parseInt(data);
                    SPUtil.putInt("content_font_size", fontSize);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
        /*设置字体对话框高度*/
        webView.i("setFontDioalogHeight", new wx.a_2() {
            @Override
            public void a(String data, wx.c_2 jsCallback) {
                try {
                    int height = (int) Float.parseFloat(data);
                    // The offset is screen height minus the given dp height scaled to pixels.
                    // Example: 200.7 truncates to 200, and at density 3 on a 1920-pixel screen
                    // that gives 1920 - 600 = 1320.
                    int offset = ScreenUtil.getScreenHeight(mActivity) - (int) (height * DisplayUtil.getDensity(mActivity));
                    fontDialog.setColumnIndex(offset);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
        /*获取用户信息*/
        webView.i("getUserInfo", new wx.a_2() {
            @Override
            public void a(String s, wx.c_2 jsCallback) {
                jsCallback.onCallBack(buildUserInfoJson());
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void init() {
        // Precondition: webView must be assigned and attached before init, and getDownloadCount
        // must return at least 1 so downloadFile can store its handle in slot 0.
        downloadTasks = new String[getDownloadCount()];
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setUseWideViewPort(true);
        webView.o();
        webView.l();
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.n();
        // Drops these names in case the system WebView registered them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.p(mActivity);

        //注册各种JS调用后的接收事件
        registerJsHandlers();

    }

    @Override
    public void onBackPressed() {
        // When webView.j() returns true the press ends here; otherwise the page goes back in its
        // history before the activity closes.
        if (!webView.j()) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only sets the layout and toolbar; webView stays unset until a subclass assigns it.
        setContentView(this.getLayoutId());
        setToolBarBackgroundColor(Color.WHITE);
        setToolbarLeftBtnCompoundDrawableLeft(R.drawable.icon_video_back);
    }

    @Override
    protected void onDestroy() {
        // The file reader is closed before the WebView is torn down, and pending downloads are
        // cancelled last, just before super.
        QbSdk.closeFileReader(mActivity);
        if (null != webView) {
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
        RequestHelper.cancelRequests(downloadTasks);
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract int getDownloadCount();

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            // Pause and resume reach the WebView only once it has been assigned.
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }
}
