/*
 * Hosts a web page in a ZWebView and exposes three JavaScript bridge handlers to it: share,
 * musicPop and back. The URL is read in onCreate and loaded at the end of initWebView, after all
 * settings, clients and handlers are set, so the page can use the bridge from its first script.
 * musicPop asks for the phone-state permission and, once it is granted, builds a playlist from a
 * fixed JSON literal, starts playback through PlayManager and shows a draggable floating play
 * control. Back presses walk the web history before leaving, and onDestroy detaches and destroys
 * the web view and closes the browse record opened in onCreate.
 */
package com.pelvolin.lighthouse.master.amodule.main.activity;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.GsonUtils;
import com.pelvolin.appmusicplayer.bean.Music;
import com.pelvolin.appmusicplayer.bean.Playlist;
import com.pelvolin.appmusicplayer.player.PlayManager;
import com.pelvolin.appmusicplayer.widget.PlayControView;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import cn.sharesdk.util.ShareSocialMgr;
import com.pelvolin.lighthouse.master.http.entity.DtysBookBean;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.anim.DefaultAnimator;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.zcolin.gui.webview.ZWebView;
import com.zcolin.gui.webview.jsbridge.BridgeHandler;
import com.zcolin.gui.webview.jsbridge.CallBackFunction;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 灯塔有声
 */
@ActivityParam(isShowToolBar = false, isImmerse = false)
public class DTYSActivity extends BaseActivity {

    /**
     * Assigned in initWebView; onDestroy checks it for null before tearing it down.
     */
    private ZWebView mWebView;
    private String mUrl;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtys);
        // Read before initWebView because that method ends by loading this URL.
        mUrl = mBundle.getString("url");

        initWebView();

        // Paired with analyzeModuleBrowseEnd in onDestroy, which uses the same "dtys" key.
        UmengAnalyzeMrg.analyzeModuleBrowseStart("dtys");
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The view is detached from its layout before it is destroyed, so the hierarchy never
            // holds a destroyed view.
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            // Loading is stopped and JavaScript turned off before history and child views are
            // cleared, so no page script runs during teardown.
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        // Recorded before super.onDestroy, while the activity can still be passed as a context.
        UmengAnalyzeMrg.analyzeModuleBrowseEnd(this, "灯塔有声", "dtys");
        super.onDestroy();
    }

    public void initWebView() {
        mWebView = (ZWebView) getView(R.id.webView);
        mWebView.setSupportAutoZoom();
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        mWebView.getSettings().setJavaScriptEnabled(true);//支持js
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setBlockNetworkImage(false);//允许加载网络图片
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//允许JS自动打开窗口
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.setSupportVideoFullScreen(mActivity);
        mWebView.setSupportJsBridge();

        // setMediaPlaybackRequiresUserGesture exists from API 17, hence the version check; false
        // lets page audio start without a tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        // Removes these three interface names from the page's JavaScript scope, so scripts cannot
        // reach objects some system WebViews register under them.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");

        mWebView.setWebChromeClient(new WebChromeClient());
        // Each navigation is loaded again in this same view and reported as handled, so links stay
        // inside the activity instead of leaving for another app.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // Expects a JSON object with the keys cont, img_url and url. A missing key throws
        // JSONException, which is printed and the share is skipped. Null data is ignored, and the
        // callback function is not called in either case.
        mWebView.registerHandler("share", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (data != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String cont = jsonObject.getString("cont");
                        String img_url = jsonObject.getString("img_url");
                        String url = jsonObject.getString("url");
                        ShareSocialMgr.showShare(mActivity, cont, "", url, img_url);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Playback and the float are set up only after READ_PHONE_STATE is granted; no onDenied
        // override is given, so a refusal shows nothing further.
        mWebView.registerHandler("musicPop", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String[] permission = new String[]{
                        Manifest.permission.READ_PHONE_STATE};
                XXPermissions.with(DTYSActivity.this).permission(permission).request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        initEasyFloat();
                    }
                });
            }
        });

        // Routes the page's back request through onBackPressed, which goes back in web history
        // first and closes the activity only when there is none.
        mWebView.registerHandler("back", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                onBackPressed();
            }
        });
        // Loaded last, after settings, clients and bridge handlers are in place.
        mWebView.loadUrl(mUrl);
    }

    private void initEasyFloat() {
        // Fixed JSON for one book with three tracks: data names the book, and each datalist entry
        // supplies id, audioName and audioPath, which are the only fields read below.
        String json = "{\"data\":\"《习近平新时代中国特色社会主义思想专题摘编》\",\n" +
                "    \"datalist\":[\n" +
                "        {\n" +
                "            \"createUserId\":\"a73a8ee4-1bcf-4f21-8567-833650f5\",\n" +
                "            \"resourceId\":null,\n" +
                "            \"playTimes\":621,\n" +
                "            \"lastUpdateUserId\":\"a73a8ee4-1bcf-4f21-8567-833650f5\",\n" +
                "            \"num\":86,\n" +
                "            \"maker\":\"\",\n" +
                "            \"detailId\":1,\n" +
                "            \"audioHours\":null,\n" +
                "            \"del\":false,\n" +
                "            \"audioPath\":\"https://media.example/cloud/oss/download/transfile/edu_resource/transcodeaudio/20230906/3637807959825712775/128/3637808066973402950.mp3\",\n" +
                "            \"createDatetime\":\"2023-09-06\",\n" +
                "            \"readTimes\":0,\n" +
                "            \"lastUpdateDatetime\":\"2023-09-06T16:27:46.689+0800\",\n" +
                "            \"audioTime\":763,\n" +
                "            \"audioName\":\"十八、坚持不懈用习近平新时代中国特色社会主义思想武装头脑、指导实践、推动工作②\",\n" +
                "            \"frontPath\":\"\",\n" +
                "            \"audioDesc\":\"\",\n" +
                "            \"id\":\"3637811573159897357\",\n" +
                "            \"courseId\":\"3623107849258803385\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"createUserId\":\"a73a8ee4-1bcf-4f21-8567-833650f5\",\n" +
                "            \"resourceId\":null,\n" +
                "            \"playTimes\":308,\n" +
                "            \"lastUpdateUserId\":\"a73a8ee4-1bcf-4f21-8567-833650f5\",\n" +
                "            \"num\":85,\n" +
                "            \"maker\":\"\",\n" +
                "            \"detailId\":2,\n" +
                "            \"audioHours\":null,\n" +
                "            \"del\":false,\n" +
                "            \"audioPath\":\"https://media.example/cloud/oss/download/transfile/edu_resource/transcodeaudio/20230906/3637807959825713793/128/3637808148577783323.mp3\",\n" +
                "            \"createDatetime\":\"2023-09-06\",\n" +
                "            \"readTimes\":0,\n" +
                "            \"lastUpdateDatetime\":\"2023-09-06T16:27:48.319+0800\",\n" +
                "            \"audioTime\":859,\n" +
                "            \"audioName\":\"十八、坚持不懈用习近平新时代中国特色社会主义思想武装头脑、指导实践、推动工作①\",\n" +
                "            \"frontPath\":\"\",\n" +
                "            \"audioDesc\":\"\",\n" +
                "            \"id\":\"3637811573159895439\",\n" +
                "            \"courseId\":\"3623107849258803385\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"createUserId\":\"a73a8ee4-1bcf-4f21-8567-833650f5\",\n" +
                "            \"resourceId\":null,\n" +
                "            \"playTimes\":167,\n" +
                "            \"lastUpdateUserId\":\"a73a8ee4-1bcf-4f21-8567-833650f5\",\n" +
                "            \"num\":84,\n" +
                "            \"maker\":\"\",\n" +
                "            \"detailId\":3,\n" +
                "            \"audioHours\":null,\n" +
                "            \"del\":false,\n" +
                "            \"audioPath\":\"https://media.example/cloud/oss/download/transfile/edu_resource/transcodeaudio/20230906/3637807959557282898/128/3637807985369028770.mp3\",\n" +
                "            \"createDatetime\":\"2023-09-06\",\n" +
                "            \"readTimes\":0,\n" +
                "            \"lastUpdateDatetime\":\"2023-09-06T16:27:50.527+0800\",\n" +
                "            \"audioTime\":862,\n" +
                "            \"audioName\":\"十七、以自我革命精神推进全面从严治党⑦\",\n" +
                "            \"frontPath\":\"\",\n" +
                "            \"audioDesc\":\"\",\n" +
                "            \"id\":\"3637811573159900129\",\n" +
                "            \"courseId\":\"3623107849258803385\"\n" +
                "        }\n" +
                "    ],\n" +
                "    \"success\":true\n" +
                "}";
        // GsonUtils maps the literal onto DtysBookBean; data becomes the playlist and album name
        // and datalist is iterated in order.
        DtysBookBean dtysBookBean = GsonUtils.fromJson(json, DtysBookBean.class);

        Playlist dtys = new Playlist();
        // The pid is appended to the playlist name to form the key passed to PlayManager.play.
        dtys.setPid("00001");
        dtys.setName(dtysBookBean.data);
        dtys.setCoverUrl("https://media.example/cloud/oss/download/edu_resource/images/voice/special/20230616/3622603297690490885.jpg");
        List<Music> datas = new ArrayList<>();
        // Tracks keep the JSON order, so index 0 is the first datalist entry, the one with num 86.
        for (DtysBookBean.DtysMusic music : dtysBookBean.datalist) {
            Music m = new Music();
            m.setAlbum(dtysBookBean.data);
            m.setMid(music.id);
            m.setTitle(music.audioName);
            m.setUri(music.audioPath);
            // The same image is used for every cover size of every track and for the playlist
            // cover.
            m.setCoverUri("https://media.example/cloud/oss/download/edu_resource/images/voice/special/20230616/3622603297690490885.jpg");
            m.setCoverBig("https://media.example/cloud/oss/download/edu_resource/images/voice/special/20230616/3622603297690490885.jpg");
            m.setCoverSmall("https://media.example/cloud/oss/download/edu_resource/images/voice/special/20230616/3622603297690490885.jpg");
            datas.add(m);
        }
        // The music list is set on the Playlist object, but play receives datas and the
        // name-plus-pid string directly.
        dtys.setMusicList(datas);
        // Starts at index 0 of datas; the key is the book title from data followed by "00001".
        PlayManager.play(0, datas, dtys.getName() + dtys.getPid());

        PlayControView playControView = new PlayControView(this);
        // ShowPattern.FOREGROUND limits the float to when the app is in the foreground, AUTO_SIDE
        // snaps it to an edge after a drag, and setMatchParent(true, false) makes it full width at
        // the bottom. Each musicPop call repeats this setup under the same "musicFloat" tag and
        // restarts playback.
        EasyFloat.with(this)
                .setLayout(playControView)
                .setShowPattern(ShowPattern.FOREGROUND)
                .setSidePattern(SidePattern.AUTO_SIDE)
                .setTag("musicFloat")
                .setDragEnable(true)
                .hasEditText(false)
                .setGravity(Gravity.BOTTOM, 0, 0)
                .setLayoutChangedGravity(Gravity.BOTTOM)
                .setMatchParent(true, false)
                .setAnimator(new DefaultAnimator())
                .registerCallbacks(new OnFloatCallbacks() {
                    // Every callback is empty; nothing here reacts to the float being created,
                    // shown, hidden, dismissed, touched or dragged.
                    @Override
                    public void createdResult(boolean b, String s, View view) {

                    }

                    @Override
                    public void show(View view) {

                    }

                    @Override
                    public void hide(View view) {

                    }

                    @Override
                    public void dismiss() {

                    }

                    @Override
                    public void touchEvent(View view, MotionEvent motionEvent) {

                    }

                    @Override
                    public void drag(View view, MotionEvent motionEvent) {

                    }

                    @Override
                    public void dragEnd(View view) {

                    }
                })
                .show();
    }

    @Override
    public void onBackPressed() {
        // Web history is used up first, so a back press, from the key or from the page's back
        // bridge call, closes the activity only when the page has no earlier entry.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
