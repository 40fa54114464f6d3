/*
 * Shows one news item in a web view. onCreate takes the NewsBean passed under data and records it
 * in history. loadContent then loads either the item's external link or a bundled asset page whose
 * query carries the screen size, content id, user name, channel, picture mode and font size. Named
 * handlers let the page's script open a channel list, share the item, report the collect state as
 * the activity result, open the photo viewer, store the font size, open a recommended item and set
 * the height used by the gesture helper. Every touch reaches that helper first, so a matching
 * gesture closes the page.
 */
package com.pelvolin.lighthouse.amodule.main.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewGroup;

import cn.sharesdk.util.ShareSocialMgr;

import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.FileUtil;
import com.pelvolin.frame.util.DeviceUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.manager.HistoryRepository;
import com.pelvolin.lighthouse.manager.UserManager;
import com.pelvolin.lighthouse.amodule.base.ActivityConfig;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.amodule.gesture.GestureDismisser;
import com.pelvolin.lighthouse.app.App;
import com.pelvolin.lighthouse.config.AppStorage;
import com.pelvolin.lighthouse.entity.NewsBean;
import com.pelvolin.lighthouse.entity.NewsPhotoBean;
import com.zcolin.gui.webview.ZWebView;
import com.zcolin.gui.webview.jsbridge.CallBackFunction;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯内容显示页
 */
@ActivityConfig(swipeBack = false)
public class NewsDetailActivity extends BaseActivity {

    private ZWebView webView;
    private NewsBean newsBean;
    /**
     * Sees touches in dispatchTouchEvent before normal dispatch; its height comes from the
     * setFontDioalogHeight handler.
     */
    private GestureDismisser touchHelper = new GestureDismisser();
    /**
     * Last collect state reported by the page; it is true until the first report.
     */
    private boolean collected = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_progressbar_webview);
        setStatusBarColor(Color.WHITE);
        setBackIcon(R.drawable.icon_video_back);

        newsBean = getIntent().getParcelableExtra("data");
        if (newsBean == null) {
            ToastUtil.toastShort("数据传递错误");
            finish();
            return;
        }

        // Saved before any page load, so the item enters history even if loading fails.
        HistoryRepository.save(newsBean);

        initWebView();
        loadContent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // webView is not created when onCreate finished early because of missing data
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    protected void onBackClick() {
        onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    private void initWebView() {
        webView = (ZWebView) findView(R.id.webView);

        webView.a();
        webView.c();
        webView.getSettings().setBuiltInZoomControls(false);
        webView.b();
        webView.a(activity);

        //增加的切换不同黑屏的背景
        ((ViewGroup) webView.getParent()).setBackgroundColor(Color.BLACK);

        // getString throws on a missing key, so a malformed or incomplete JSON leaves at least one
        // value null and ends in the toast. FLAG_ACTIVITY_CLEAR_TOP reuses a
        // ChannelNewsListActivity already in the task and closes the activities above it, rather
        // than stacking another copy.
        webView.a("channelList", new com.zcolin.gui.webview.a.a() {
            @Override
            public void a(String data, CallBackFunction callback) {
                String channelId = null;
                String channelName = null;
                try {
                    JSONObject obj = new JSONObject(data);
                    channelId = obj.getString("channelId");
                    channelName = obj.getString("channelName");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (channelId == null || channelName == null) {
                    ToastUtil.toastShort("参数错误!");
                    return;
                }

                Intent intent = new Intent(NewsDetailActivity.this, ChannelNewsListActivity.class);
                intent.putExtra("channelId", channelId);
                intent.putExtra("channelName", channelName);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // Requires share_url on the bean; the page supplies the summary and the share type. The
        // image is the item's image path appended to the site base. Without an image path it is
        // the launcher icon, copied once from assets into the cache dir and reused on later
        // shares. An empty type opens the general panel, 1 to 3 pick a single target, and any
        // other type does nothing.
        webView.a("share", new com.zcolin.gui.webview.a.a() {
            @Override
            public void a(String data, CallBackFunction callback) {
                if (newsBean.share_url == null) {
                    ToastUtil.toastShort("分享地址为空，请检查!");
                    return;
                }
                try {
                    JSONObject object = new JSONObject(data);

                    String contentSummary = object.getString("cont"); //摘要
                    String shareType = object.getString("type"); //分享类型 1微信 2微信朋友圈 3QQ
                    String imageUrl;

                    if (!TextUtils.isEmpty(newsBean.img_url))
                        imageUrl = "https://app.portal.example" + newsBean.img_url;
                    else {
                        File file = new File(AppStorage.cacheDir + "icon_share.png");
                        if (!file.exists()) {
                            FileUtil.copyFileFromAssets(NewsDetailActivity.this, "ic_launcher.png", file.getAbsolutePath());
                        }
                        imageUrl = file.getAbsolutePath();
                    }

                    if (TextUtils.isEmpty(shareType))//如果分享类型为空，默认全部分享
                        ShareSocialMgr.showShare(NewsDetailActivity.this, newsBean.title, contentSummary, newsBean.share_url, imageUrl);
                    else if ("1".equals(shareType))
                        ShareSocialMgr.showWechatShare(NewsDetailActivity.this, newsBean.title, contentSummary, newsBean.share_url, imageUrl);
                    else if ("2".equals(shareType))
                        ShareSocialMgr.showWechatMomentsShare(NewsDetailActivity.this, newsBean.title, contentSummary, newsBean.share_url, imageUrl);
                    else if ("3".equals(shareType))
                        ShareSocialMgr.showQQShare(NewsDetailActivity.this, newsBean.title, contentSummary, newsBean.share_url, imageUrl);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Data "1" sets collected and any other value clears it. The result is RESULT_CANCELED
        // while collected and RESULT_OK otherwise, and the last report before finishing wins.
        webView.a("collect", new com.zcolin.gui.webview.a.a() {
            @Override
            public void a(String data, CallBackFunction callback) {
                collected = "1".equals(data) ? true : false;
                setResult(collected ? RESULT_CANCELED : RESULT_OK);
            }
        });

        // Parses the data into a NewsPhotoBean and hands it to NewsPhotoActivity under data. A
        // failure while parsing or starting is printed and ignored.
        webView.a("openImg", new com.zcolin.gui.webview.a.a() {
            @Override
            public void a(String data, CallBackFunction callback) {
                try {
                    NewsPhotoBean photoActivity = GsonUtil.stringToBean(data, NewsPhotoBean.class);
                    ActivityUtil.startActivity(NewsDetailActivity.this, NewsPhotoActivity.class, "data", photoActivity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Stores the integer under content_font_size, the key loadContent reads for the i
        // parameter with default 2, so it only affects pages loaded afterwards. Non-numeric data
        // is ignored.
        webView.a("setFontSize", new com.zcolin.gui.webview.a.a() {
            @Override
            public void a(String data, CallBackFunction callback) {
                try {
                    int sum = Integer.parseInt(data);

                    SPUtil.put("content_font_size", sum);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });

        // Opens another NewsDetailActivity for the recommended item on top of this one.
        webView.a("recommendClick", new com.zcolin.gui.webview.a.a() {
            @Override
            public void a(String data, CallBackFunction callback) {
                NewsBean bean = GsonUtil.stringToBean(data, NewsBean.class);

                Intent intent = new Intent(activity, NewsDetailActivity.class);
                intent.putExtra("data", bean);
                startActivity(intent);
            }
        });

        // The data is a dp value that may be fractional; it is truncated before scaling, and the
        // helper height is the screen height minus that value in pixels. For example, 200.5 at
        // density 3 on a 1920 px screen gives 1920 - 600 = 1320.
        webView.a("setFontDioalogHeight", new com.zcolin.gui.webview.a.a() {
            @Override
            public void a(String data, CallBackFunction callback) {
                try {
                    int pading = (int) Float.parseFloat(data);
                    float density = DisplayUtil.getDensity(activity);

                    int realdialogHeight = ScreenUtil.getScreenHeight(activity) - (int) (pading * density);

                    touchHelper.setHeight(realdialogHeight);

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * When the web view's e() returns true, the press is consumed. Otherwise back first walks the
     * web history and only leaves the activity when there is none.
     */
    @Override
    public void onBackPressed() {
        if (webView.e())
            return;

        if (webView.canGoBack())
            webView.goBack();
        else
            super.onBackPressed();
    }

    /**
     * Unless the web view's f() is true, each touch goes to the gesture helper first. A match
     * finishes the activity and consumes the event, so the web view never receives it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!webView.f() && touchHelper.handleTouch(ev)) {
            activity.finish();
            return true;
        }

        return super.dispatchTouchEvent(ev);
    }

    //加载网页内容
    public void loadContent() {
        // A non-empty link that matches none of the listed hosts loads directly. An empty link, or
        // one on a listed host, falls to the asset template below.
        if (!TextUtils.isEmpty(newsBean.link_url) &&
                !newsBean.link_url.contains("https://app.portal.example") &&
                !newsBean.link_url.contains("http://node.staging.example:8080") &&
                !newsBean.link_url.contains("http://node1.staging.example:8080") &&
                !newsBean.link_url.contains("http://node2.staging.example:8080") &&
                !newsBean.link_url.contains("https://app.portal.example")) {
            webView.loadUrl(newsBean.link_url);
        } else {
            String contentId = null;
            if (!TextUtils.isEmpty(newsBean.link_url)) {
                try {
                    // The content id is the last path segment without its extension, so
                    // "/news/1234.html" gives "1234". With no dot after the last slash, substring
                    // throws, contentId stays null and the bean id is used instead.
                    contentId = newsBean.link_url.substring(newsBean.link_url.lastIndexOf("/") + 1, newsBean.link_url.lastIndexOf("."));
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
            StringBuilder builder = new StringBuilder();

            builder.append("file:///android_asset/zzbapp/title-detial-video.html?size=");
            builder.append(DeviceUtil.getScreenSize(App.context));

            builder.append("&baseUrl=");
            builder.append("https://app.portal.example");

            builder.append("&contentId=");
            if (contentId == null) {
                builder.append(newsBean.id);
            } else {
                builder.append(contentId);
            }

            builder.append("&username=");
            // The name is URI-encoded because it goes into the query string; a logged-out user
            // sends an empty value.
            builder.append(UserManager.isLoggedIn() ? Uri.encode(UserManager.getCurrentUser().username) : "");

            builder.append("&channelId=" + newsBean.channel_id);

            builder.append("&isImg=");  //是否有图片模式

            // The setting means no pictures, so true sends isImg=0 and false sends 1.
            boolean isImgMode = SPUtil.getBoolean("setting_nopic", false);

            builder.append(isImgMode ? "0" : "1");

            builder.append("&i=");    //字体大小

            final int size = SPUtil.getInt("content_font_size", 2);

            builder.append(size);

            webView.loadUrl(builder.toString());
        }
    }
}
