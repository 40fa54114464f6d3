/*
 * Hosts a web page in a ZWebView whose address comes from the activity bundle, and links page
 * scripts to native actions registered under the names share, musicPop and back. share parses a
 * JSON payload and hands it to ShareHelper. musicPop asks for READ_PHONE_STATE and, once granted,
 * builds a three-track playlist from an embedded JSON literal, starts playback at its first track
 * and shows a draggable floating player. Back presses step through the web history before leaving
 * the activity. onCreate clears the "dtys" module visit and onDestroy reports it, so the two calls
 * bracket each visit.
 */
package com.pelvolin.lighthouse10.master.amodule.main.activity;

import android.Manifest;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.GsonUtils;
import com.pelvolin.appmusicplayer.bean.Music;
import com.pelvolin.appmusicplayer.bean.Playlist;
import com.pelvolin.appmusicplayer.player.PlayManager;
import com.pelvolin.appmusicplayer.widget.PlayControView;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.master.http.entity.DtysBookBean;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.zcolin.gui.webview.ZWebView;

import app.analytics.AnalyticsReporter;
import floatanim.FloatAnimator;
import floatcallback.FloatListener;
import floatwindow.FloatWindowBuilder;
import jsbridge.BridgeHandler;
import jsbridge.JsCallback;
import permission.PermissionCallback;
import permission.PermissionHelper;
import app.launch.ShareHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 灯塔有声
 */
@ActivityParam(isImmerse = false, isShowToolBar = false)
public class DTYSActivity extends BaseActivity {
    /**
     * Assigned in initWebView. onBackPressed reads it without a null check, so initWebView must
     * have run in onCreate before any back press reaches this activity.
     */
    private ZWebView webView;
    /**
     * Start address read from the bundle key "url" in onCreate and loaded last in initWebView; the
     * share handler declares its own local url that shadows this field.
     */
    private String   url;
    private Handler  handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtys);

        // url must be read before initWebView runs, because initWebView ends by loading it.
        url = mBundle.getString("url");
        initWebView();
        // Resets the visit record for the "dtys" key on entry; onDestroy reports the visit under
        // the same key.
        AnalyticsReporter.clearModuleVisit("dtys");
    }

    /**
     * Settings, interface removal, clients and script handlers are all applied before the final
     * loadUrl, so the first page already runs with them in place.
     */
    public void initWebView() {
        webView = getView(R.id.webView);
        webView.l();
        // LOAD_NO_CACHE sends every page load to the network instead of reading the WebView cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        //支持通过JS打开新窗口
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //将图片调整到适合webview的大小
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.p(mActivity);
        webView.n();
        //设置自动播放
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);

        // These named JavaScript interfaces are removed so page scripts cannot call them; this
        // happens before the page is loaded.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        webView.setWebChromeClient(new WebChromeClient());
        // Every link the page follows is loaded in this same WebView, and returning true tells the
        // WebView the app has handled it, so no outside browser opens.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // Expects a JSON string with the keys cont, img_url and url. If the text is not JSON or
        // any key is missing, the constructor or getString throws JSONException, which is only
        // printed, and nothing is shared. A null payload is ignored.
        webView.i("share", new BridgeHandler() {
            @Override
            public void handle(final String data, final JsCallback jsCallback) {
                if (data != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String cont = jsonObject.getString("cont");
                        String img_url = jsonObject.getString("img_url");
                        // This local url shadows the activity's url field and holds the link to
                        // share, not the page address.
                        String url = jsonObject.getString("url");
                        // An empty string is passed between the text and the link. jsCallback is
                        // not called, so the page gets no reply.
                        ShareHelper.shareToAnyPlatform(mActivity, cont, "", url, img_url);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        //web端点击播放按钮，启动悬窗
        webView.i("musicPop", new BridgeHandler() {
            @Override
            public void handle(final String data, final JsCallback jsCallback) {
                // Only READ_PHONE_STATE is requested. The floating player is started from
                // onGranted, and this handler overrides no denial branch.
                String[] perms = new String[]{Manifest.permission.READ_PHONE_STATE};
                PermissionHelper.with(DTYSActivity.this)//
                    .permission(perms)//
                    .request(new PermissionCallback() {
                        @Override
                        public void onGranted(@NonNull final List<String> grantedPermissions, final boolean allGranted) {
                            // Goes through the static startEasyFloat, which calls initEasyFloat on
                            // this activity.
                            startEasyFloat(DTYSActivity.this);
                        }
                    });
            }
        });

        //点击返回按钮，返回原生上一页
        webView.i("back", new BridgeHandler() {
            @Override
            public void handle(final String data, final JsCallback jsCallback) {
                // Uses the same onBackPressed as the hardware key, so the web history is stepped
                // back first.
                onBackPressed();
            }
        });
        webView.loadUrl(url);
    }

    /**
     * 初始化悬窗
     */
    private void initEasyFloat() {
        // Gson parses the literal into DtysBookBean. Its data becomes the album and playlist name,
        // and each of the three datalist entries supplies id, audioName and audioPath for one
        // Music; the other fields are not read here.
        DtysBookBean dtysBookBeanBean = GsonUtils.fromJson("{\n" +
            "    \"data\":\"《习近平新时代中国特色社会主义思想专题摘编》\",\n" +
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
            "            \"audioPath\":\"https://cdn.example/cloud/oss/download/transfile/edu_resource/transcodeaudio/20230906/3637807959825712775/128/3637808066973402950.mp3\",\n" +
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
            "            \"audioPath\":\"https://cdn.example/cloud/oss/download/transfile/edu_resource/transcodeaudio/20230906/3637807959825713793/128/3637808148577783323.mp3\",\n" +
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
            "            \"audioPath\":\"https://cdn.example/cloud/oss/download/transfile/edu_resource/transcodeaudio/20230906/3637807959557282898/128/3637807985369028770.mp3\",\n" +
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
            "}", DtysBookBean.class);

        // The Playlist supplies only the name and pid for the play key below; the Playlist object
        // itself is not passed to PlayManager.
        Playlist list = new Playlist();
        list.setPid("00001");
        list.setName(dtysBookBeanBean.data);
        list.setCoverUrl("https://cdn.example/cloud/oss/download/edu_resource/images/voice/special/20230616/3622603297690490885.jpg");

        List<Music> musics = new ArrayList<>();
        for (DtysBookBean.DtysMusic bookBean : dtysBookBeanBean.datalist) {
            Music music = new Music();
            music.setAlbum(dtysBookBeanBean.data);
            music.setMid(bookBean.id);
            music.setTitle(bookBean.audioName);
            music.setUri(bookBean.audioPath);
            // The three cover sizes all use the same image as the playlist cover.
            music.setCoverUri("https://cdn.example/cloud/oss/download/edu_resource/images/voice/special/20230616/3622603297690490885.jpg");
            music.setCoverBig("https://cdn.example/cloud/oss/download/edu_resource/images/voice/special/20230616/3622603297690490885.jpg");
            music.setCoverSmall("https://cdn.example/cloud/oss/download/edu_resource/images/voice/special/20230616/3622603297690490885.jpg");
            musics.add(music);
        }
        list.setMusicList(musics);

        // Starts at index 0, the first entry in datalist order. The key is the playlist name
        // followed by the pid, which is data + "00001".
        PlayManager.play(0, musics, list.getName() + list.getPid());

        // The floating window's content is a PlayControView created on this activity.
        PlayControView view = new PlayControView(this);
        // The window is tagged "musicFloat", FOREGROUND ties its display to the app being in
        // front, and AUTO_SIDE lets it snap to a screen side. setMatchParent(true, false)
        // stretches it in width only. The 80 passed to setLayoutChangedGravity equals
        // Gravity.BOTTOM, which matches the bottom gravity set above.
        FloatWindowBuilder.with(this)//
            .setLayout(view)//
            .setShowPattern(ShowPattern.FOREGROUND)//
            .setSidePattern(SidePattern.AUTO_SIDE)//
            .setTag("musicFloat")//
            .setDragEnable(true)//
            .hasEditText(false)//
            .setGravity(Gravity.BOTTOM, 0, 0)//
            .setLayoutChangedGravity(80)//
            .setMatchParent(true, false)//
            .setAnimator(new FloatAnimator())//
            .registerCallbacks(new FloatListener() {
                // Every FloatListener callback is empty, so creation results, drags, touches,
                // show, hide and dismiss have no effect in this activity.
                @Override
                public void createdResult(final boolean isCreated, @Nullable final String msg, @Nullable final View view) {

                }

                @Override
                public void dismiss() {

                }

                @Override
                public void drag(@NonNull final View view, @NonNull final MotionEvent event) {

                }

                @Override
                public void dragEnd(@NonNull final View view) {

                }

                @Override
                public void hide(@NonNull final View view) {

                }

                @Override
                public void show(@NonNull final View view) {

                }

                @Override
                public void touchEvent(@NonNull final View view, @NonNull final MotionEvent event) {

                }
            })//
            .show();
    }

    /**
     * Static entry used by the musicPop permission callback; it forwards to the private
     * initEasyFloat of the given activity. Each call runs the whole setup again: playback restarts
     * at index 0 and show is called again.
     */
    static void startEasyFloat(final DTYSActivity activity) {
        activity.initEasyFloat();
    }

    @Override
    public void onBackPressed() {
        // 拦截当前页面的返回按钮事件
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent first. Loading then stops, JavaScript is turned
        // off, and history and child views are cleared. destroy runs last because a destroyed
        // WebView must not be used again.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ViewGroup parent1 = (ViewGroup) parent;
                parent1.removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        // Reports the visit under the display name and the same "dtys" key cleared in onCreate,
        // before super.onDestroy runs.
        AnalyticsReporter.reportModuleVisitById(this, "灯塔有声", "dtys");
        super.onDestroy();
    }
}
