package com.pelvolin.lighthouse.master.amodule.main.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvivel.libutils.data.MmkvUtils;
import com.zcolin.gui.webview.ZWebView;
import com.zcolin.gui.webview.jsbridge.BridgeHandler;
import com.zcolin.gui.webview.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

import cn.sharesdk.util.ShareSocialMgr;

/**
 * 资讯详情页
 * <p>
 * Opened with either a {@link NewsBean} under "data" (plus the news source under "city": "" for
 * the main portal, "fxby" for 榜样, "zaozhuang" for 枣庄), or only a content id under
 * "content_id" (notifications and messages).
 * <p>
 * The result tells a caller that started it with a callback whether the item is still collected:
 * RESULT_CANCELED while collected, RESULT_OK after the page reports it was un-collected.
 */
@ActivityParam(isShowToolBar = false)
public class NewsDetailActivity extends BaseActivity {

    private ZWebView webView;
    private NewsBean newsBean;
    private String   city;
    private String   contentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_webview);

        newsBean = getIntent().getParcelableExtra("data");
        city = getIntent().getStringExtra("city");
        contentId = getIntent().getStringExtra("content_id");
        if (newsBean == null && TextUtils.isEmpty(contentId)) {
            ToastUtil.toastShort("数据传递错误");
            finish();
            return;
        }
        if (newsBean != null && TextUtils.isEmpty(contentId)) {
            contentId = getContentId(newsBean);
        }

        initWebView();
        loadContent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        // webView is not created when onCreate finished early because of missing data
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
        }
        super.onDestroy();
    }

    private void initWebView() {
        webView = findView(R.id.webView);
        webView.setSupportAutoZoom();
        webView.setSupportProgressBar();
        webView.setSupportJsBridge();
        webView.setSupportVideoFullScreen(mActivity);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        webView.registerHandler("share", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                share(data);
            }
        });

        webView.registerHandler("collect", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // "1" means collected and gives RESULT_CANCELED; the last call before closing
                // decides the result.
                setResult("1".equals(data) ? RESULT_CANCELED : RESULT_OK);
            }
        });

        webView.registerHandler("setFontSize", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (!TextUtils.isEmpty(data)) {
                    MmkvUtils.getInstance().set_common("fontSize", data);
                }
            }
        });

        webView.registerHandler("goBack", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                onBackPressed();
            }
        });
    }

    /**
     * The page supplies the summary ("cont") and the target ("type": empty for all, 1 微信,
     * 2 朋友圈, 3 QQ); title, link and picture come from the bean.
     */
    private void share(String data) {
        String shareUrl = newsBean == null ? null : newsBean.share_url;
        if (TextUtils.isEmpty(shareUrl)) {
            ToastUtil.toastShort("分享地址为空，请检查!");
            return;
        }
        String summary = "";
        String type = "";
        try {
            JSONObject object = new JSONObject(data);
            summary = object.optString("cont");
            type = object.optString("type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String imageUrl = TextUtils.isEmpty(newsBean.img_url) ? HttpUrlMaster.Share_Cover
                : (newsBean.img_url.startsWith("http") ? newsBean.img_url : HttpUrlMaster.BASE_URL_IMG + newsBean.img_url);
        if (TextUtils.isEmpty(type)) {
            ShareSocialMgr.showShare(mActivity, newsBean.title, summary, shareUrl, imageUrl);
        } else if ("1".equals(type)) {
            ShareSocialMgr.showWechatShare(mActivity, newsBean.title, summary, shareUrl, imageUrl);
        } else if ("2".equals(type)) {
            ShareSocialMgr.showWechatMomentsShare(mActivity, newsBean.title, summary, shareUrl, imageUrl);
        } else if ("3".equals(type)) {
            ShareSocialMgr.showQQShare(mActivity, newsBean.title, summary, shareUrl, imageUrl);
        }
    }

    /**
     * The content id is the last path segment of link_url without its extension ("/12345.html"
     * gives "12345"); without such a link it is the bean's id.
     */
    private static String getContentId(NewsBean bean) {
        String link = bean.link_url;
        if (!TextUtils.isEmpty(link)) {
            int slash = link.lastIndexOf('/');
            int dot = link.lastIndexOf('.');
            if (dot > slash + 1) {
                return link.substring(slash + 1, dot);
            }
        }
        return bean.id;
    }

    /**
     * A link outside the portal's own hosts is loaded as it is. Otherwise the bundled template
     * page renders the content by id: the 枣庄 source loads its own detail page.
     */
    private void loadContent() {
        if (newsBean != null && !TextUtils.isEmpty(newsBean.link_url)
                && !newsBean.link_url.startsWith(HttpUrlMaster.BASE_URL)
                && !newsBean.link_url.startsWith(HttpUrlMaster.ZAOZHUANG_BASE_URL)) {
            webView.loadUrl(newsBean.link_url);
            return;
        }

        if ("zaozhuang".equals(city)) {
            webView.loadUrl(HttpUrlMaster.ZAOZHUANG_GETNEWSBYID + "?id=" + contentId);
            return;
        }

        String baseUrl = "fxby".equals(city) ? HttpUrlMaster.BANG_YANG_BASE_URL : HttpUrlMaster.BASE_URL;
        StringBuilder builder = new StringBuilder("file:///android_asset/zzbapp/title-detial-video.html?size=");
        builder.append(MmkvUtils.getInstance().get_common("fontSize", "1.0"));
        builder.append("&baseUrl=").append(baseUrl);
        builder.append("&contentId=").append(contentId);
        builder.append("&username=").append(UserMgr.isLogin() ? android.net.Uri.encode(UserMgr.getUserName()) : "");
        if (newsBean != null && newsBean.channel_id != null) {
            builder.append("&channelId=").append(newsBean.channel_id);
        }
        webView.loadUrl(builder.toString());
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.hideCustomView()) {
            return;
        }
        // Web history is walked back before the screen itself is left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
