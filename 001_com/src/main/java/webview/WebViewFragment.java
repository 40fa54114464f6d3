/*
 * Shows a web page in a ZWebView inside a fragment with its own toolbar. newInstance stores the
 * URL in the arguments. lazyLoad reads it and reports the page open; if the URL is not empty it
 * registers with EventBus, configures the view, passes named BridgeHandler objects to webView.i
 * and loads the page. onPause and onResume record page statistics and call webView.b with
 * appWillResignActive or appDidBecomeActive, and EventBus refresh events call it with unifiedExam
 * or exitCourseExam. onActivityResult answers the stored file callback or passes on scan text, and
 * onDestroy detaches and destroys the view and unregisters from EventBus.
 */
package webview;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.pelvolin.frame.permission.PermissionCallback;
import com.pelvolin.frame.permission.PermissionHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.util.WebHandlerUtil;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktClassWorkListActivity;
import com.pelvolin.lighthouse.dywlxy.http.entity.DywlxyRefreshEvent;
import com.zcolin.gui.webview.ZWebView;

import app.analytics.AnalyticsReporter;

import eventbus.EventBus;

import hybrid.WebJsBridge;

import jsbridge.BridgeHandler;
import jsbridge.JsCallback;
import jsbridge.WebDefaultHandler;

import app.launch.AppLauncher;
import app.launch.UserSession;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;

import app.util.AppActions;
import app.util.ImageSaver;
import app.util.PageStatistics;
import app.util.PermissionChecker;

public class WebViewFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Request code for the chooser launched in onShowFileChooser; onActivityResult matches it to
     * route the result to handleFileChooserResult.
     */
    private static final int REQUIRE_FILE_CODE = 1;
    /**
     * Request code that onActivityResult checks for a scan result carrying a SCAN_RESULT string
     * extra.
     */
    private static final int REQUECT_CODE_SCANNER = 1024;
    private ZWebView webView;
    private TextView titleView;
    /**
     * Start URL, set in lazyLoad and null before that; also used for analytics and as the
     * reference URL in the getUserInfo and getToken host checks.
     */
    private String url;
    /**
     * Held between onShowFileChooser and the activity result, and cleared after delivery or on
     * launch failure, so each chooser request is answered at most once.
     */
    private ValueCallback<Uri[]> fileCallback;

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            Log.d("ssssssss", "onPageFinished url = " + url);
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Log.d("ssssssss", "onReceivedSslError" + error.toString());
            handler.cancel();  // 证书校验失败时取消加载
        }
    };

    private WebChromeClient chromeClient = new WebChromeClient() {

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams fileChooserParams) {
            // Stored before launching so the result can reach it; if no activity can take the
            // intent it is cleared, and returning false tells WebView this callback will not be
            // invoked.
            fileCallback = callback;
            Intent intent = fileChooserParams.createIntent();
            // CATEGORY_OPENABLE limits the choices to content that can be opened as a stream.
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            try {
                startActivityForResult(intent, REQUIRE_FILE_CODE);
            } catch (ActivityNotFoundException e) {
                fileCallback = null;
                return false;
            }
            return true;
        }
    };

    private void handleFileChooserResult(int resultCode, Intent data) {
        if (fileCallback == null) {
            return;
        }

        // parseResult gives null for RESULT_CANCELED, so on cancel the page is told nothing was
        // picked.
        Uri[] result = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
        fileCallback.onReceiveValue(result);
        // Clearing turns any later result for the same request into a no-op.
        fileCallback = null;
    }

    /**
     * Looks views up by id, so it needs the root view; lazyLoad calls it before the handlers are
     * set and before loadUrl, so the settings apply to the first page.
     */
    private void initWebView() {
        titleView = (TextView) getView(R.id.toolbar_btn_left);
        webView = (ZWebView) getView(R.id.webview);
        titleView.setOnClickListener(this);

        webView.o();
        WebSettings webSettings = webView.getSettings();
        webSettings.setDatabaseEnabled(true);
        // Path of the app's private directory named database, used as the geolocation database
        // path.
        String dir = getActivity().getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(dir);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        // LOAD_NO_CACHE makes each load go to the network rather than the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);

        String ua = webSettings.getUserAgentString();
        // The marker is appended with no separator, e.g. a user agent ending in Safari/537.36
        // becomes one ending in Safari/537.36dtphone.
        ua = ua.concat("dtphone");
        webSettings.setUserAgentString(ua);

        webView.p(getActivity());
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);

        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setDefaultHandler(new WebDefaultHandler());
        // Exposes the WebJsBridge object to page script under the global name android.
        webView.addJavascriptInterface(new WebJsBridge(getContext()), "android");
        webView.setCustomViewShowStateListener(new com.zcolin.gui.webview.ZVideoFullScreenWebChromeClient.a_3() {
            @Override
            public void show() {

            }

            @Override
            public void hide() {

            }
        });


        webView.n();
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_dywlxy_myclass;
    }

    public static WebViewFragment newInstance(String url) {
        Bundle args = new Bundle();

        WebViewFragment fragment = new WebViewFragment();
        args.putString("keyUrl", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void createView(@Nullable Bundle paramBundle) {
        resizeHeaderLayout();
        super.createView(paramBundle);
    }

    private void resizeHeaderLayout() {
        RelativeLayout rl_toolbar = (RelativeLayout) getView(R.id.rl_toolbar);
        int statusHeight = ScreenUtil.getStatusBarHeight(mActivity);
        //设置Toolbar顶部内边距，适配沉浸式状态栏
        rl_toolbar.setPadding(0, statusHeight, 0, 0);
        //增高Toolbar布局高度以适应状态栏
        ViewGroup.LayoutParams toolbarLayoutParams = rl_toolbar.getLayoutParams();
        // The params object is changed in place; adding the same amount as the top padding keeps
        // the content area's height, e.g. a 56px toolbar with a 24px status bar becomes 80px tall
        // with 24px padding.
        toolbarLayoutParams.height += statusHeight;
    }

    @Override
    protected void lazyLoad(@Nullable Bundle paramBundle) {
        super.lazyLoad(paramBundle);
        url = getArguments().getString("keyUrl");
        // The open is reported before the empty check, so an empty URL is still reported.
        AnalyticsReporter.reportPageOpen(url);
        // An empty or null URL stops here, so EventBus registration, view setup and loading are
        // skipped and webView stays null.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.toastShort("url不合法");
            return;
        }
        // Keeps a repeated lazyLoad from registering the same subscriber twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        initWebView();
        registerJsHandlers();
        //加载一个网页
        webView.loadUrl(url);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // File results are passed on for both OK and CANCELED, so the page callback is answered
        // either way; other result codes leave fileCallback waiting.
        if (requestCode == (REQUIRE_FILE_CODE) && (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED)) {
            handleFileChooserResult(resultCode, data);
        } else if (requestCode == REQUECT_CODE_SCANNER && resultCode == Activity.RESULT_OK) {
            // Needs RESULT_OK; the scanned text goes to webView.b under the name scanHandler, and
            // the reply callback does nothing.
            String scanResult = data.getStringExtra("SCAN_RESULT");
            webView.b("scanHandler", scanResult, new JsCallback() {
                @Override
                public void onCallBack(String data) {

                }
            });

        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_btn_left) {
            mActivity.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // webView is null when lazyLoad never got past the URL check, and then view teardown is
        // skipped.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            // Detached from its parent before destroy, so the view tree no longer holds it.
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
        // The second argument is empty, and url is null if lazyLoad never ran.
        AnalyticsReporter.reportPageClose(getContext(), "", url);
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Override
    public void onPause() {
        // onPageEnd runs before super.onPause, and onResume calls onPageStart after
        // super.onResume, so the two calls bracket the visible span.
        PageStatistics.onPageEnd(url);
        super.onPause();
        notifyResignActive();
    }

    @Override
    public void onResume() {
        super.onResume();
        PageStatistics.onPageStart(url);
        notifyBecomeActive();
    }

    private void notifyResignActive() {
        // onPause and onResume can run before lazyLoad creates the view or after an empty URL, so
        // both notify methods return early when it is null.
        if (webView == null) {
            return;
        }
        webView.b("appWillResignActive", "", new JsCallback() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }

    private void notifyBecomeActive() {
        if (webView == null) {
            return;
        }
        webView.b("appDidBecomeActive", "", new JsCallback() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }


    //注册供网页调用的原生方法
    private void registerJsHandlers() {
        // Each BridgeHandler is passed to webView.i with a name; data is the string that arrives
        // with the call, and jsCallback.onCallBack carries a reply where one is given.
        webView.i("getUserInfo", new BridgeHandler() {
            @Override
            public void handle(String data, JsCallback jsCallback) {
                String userInfo = AppActions.getUserInfo();
                // User info is returned only when WebHandlerUtil.isHomeHost is true for the page's
                // current URL against the start url; otherwise the reply is an empty JSON object.
                jsCallback.onCallBack(WebHandlerUtil.isHomeHost(webView.getUrl(), url) ? userInfo : "{}");
            }
        });

        webView.i("Back", new BridgeHandler() {
            @Override
            public void handle(String data, JsCallback jsCallback) {
                // Finishes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });

        webView.i("gaodeMap", new BridgeHandler() {
            @Override
            public void handle(String data, JsCallback jsCallback) {
                AppActions.openMap(data, getActivity());
            }
        });

        //获取当前token
        webView.i("getToken", new BridgeHandler() {
            @Override
            public void handle(String data, JsCallback jsCallback) {
                String token = UserSession.getToken();
                // Same host check as getUserInfo, with an empty string as the fallback.
                jsCallback.onCallBack(WebHandlerUtil.isHomeHost(webView.getUrl(), url) ? token : "");
            }
        });
        //下载文件
        webView.i("downloadFile", new BridgeHandler() {
            @Override
            public void handle(String data, JsCallback jsCallback) {
                // Any exception from the download is caught and only printed, so no reply is sent.
                try {
                    AppActions.downloadFile(data, getActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        //保存图片到相册
        webView.i("saveImg", new BridgeHandler() {
            @Override
            public void handle(String data, JsCallback jsCallback) {
                // Both storage permissions are checked; if either is missing, saving and the toast
                // wait for onGranted, otherwise they run at once with data as given.
                if (PermissionChecker.lacksPermissions(requireContext(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})) {
                    PermissionHelper.request(getActivity(), new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            ImageSaver.saveImage(getContext(), data);
                            Toast.makeText(mActivity, "图片保存成功", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onDenied(String permission) {
                            PermissionChecker.showDeniedTip(requireContext(), permission);
                        }
                    });
                } else {
                    ImageSaver.saveImage(getContext(), data);
                    Toast.makeText(mActivity, "图片保存成功", Toast.LENGTH_LONG).show();
                }
            }
        });
        webView.i("openDkt", new BridgeHandler() {
            @Override
            public void handle(String data, JsCallback jsCallback) {
                AppLauncher.openClassroomPage(getActivity());
            }
        });
        webView.i("openDkt_mnzc", new BridgeHandler() {
            @Override
            public void handle(String data, JsCallback jsCallback) {
                AppActions.openDktMnzc(getActivity());
            }
        });
        webView.i("openDkt_ktzy", new BridgeHandler() {
            @Override
            public void handle(String data, JsCallback jsCallback) {
                // Unlike its siblings, this one starts DtdktClassWorkListActivity directly from
                // the fragment.
                Intent intent = new Intent(mActivity, DtdktClassWorkListActivity.class);
                startActivity(intent);
            }
        });

        //分享
        webView.i("share", new BridgeHandler() {
            @Override
            public void handle(String data, JsCallback jsCallback) {
                AppActions.share(data, getActivity());
            }
        });

        //二维码扫码
        webView.i("scanCode", new BridgeHandler() {
            @Override
            public void handle(String data, JsCallback jsCallback) {
                // Scan results that come back with request code REQUECT_CODE_SCANNER are read in
                // onActivityResult.
                AppActions.scanCode(getActivity());
            }
        });

        webView.i("openSztsg", new BridgeHandler() {
            @Override
            public void handle(String data, JsCallback jsCallback) {
                AppActions.openSztsg(getActivity());
            }
        });

        //跳转到IM聊天功能
        webView.i("goIM", new BridgeHandler() {
            @Override
            public void handle(String data, JsCallback jsCallback) {
                AppActions.openIm(getActivity());
            }
        });

        //开始考试
        webView.i("goExam", new BridgeHandler() {
            @Override
            public void handle(String data, JsCallback jsCallback) {
                AppActions.goExam(getActivity(), data);
            }
        });

        webView.i("alert", new BridgeHandler() {
            @Override
            public void handle(String data, JsCallback jsCallback) {
                // alert gets the web view itself along with data.
                AppActions.alert(getActivity(), webView, data);
            }
        });

        webView.i("openNewWeb", new BridgeHandler() {
            @Override
            public void handle(String data, JsCallback jsCallback) {
                AppActions.openNewWeb(getActivity(), data);
            }
        });

        webView.i("startLink", new BridgeHandler() {
            @Override
            public void handle(String data, JsCallback jsCallback) {
                AppActions.startLink(getActivity(), data);
            }
        });

    }

    /**
     * Runs on the main thread, where WebView must be used; code 1 sends unifiedExam, code 2 sends
     * exitCourseExam, and other codes do nothing. Registration and initWebView run back to back in
     * lazyLoad, so webView is already set by the time a main-thread event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recieveEvent(DywlxyRefreshEvent event) {
        switch (event.code) {
            case 1:
                webView.b("unifiedExam", "", new JsCallback() {
                    @Override
                    public void onCallBack(String data) {

                    }
                });
                break;
            case 2:
                webView.b("exitCourseExam", "", new JsCallback() {
                    @Override
                    public void onCallBack(String data) {

                    }
                });
                break;
        }

    }

}
