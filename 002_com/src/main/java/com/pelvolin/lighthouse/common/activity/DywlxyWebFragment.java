/*
 * Hosts a bridged web page inside a fragment. newInstance stores the page address in the
 * arguments. lazyLoad reads it back, configures the ZWebView in findView, registers the named
 * handlers the page may call, then loads the page. The app reaches the page by calling page-side
 * handlers on pause and resume, on EventBus refresh events and on scan results. File inputs in the
 * page open a chooser for result; the pending ValueCallback waits in a field until
 * onActivityResult hands the chosen Uris back, and onDestroy detaches and destroys the WebView.
 */
package com.pelvolin.lighthouse.common.activity;

import android.Manifest;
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
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvolin.frame.permission.PermissionHelper;
import com.pelvolin.frame.permission.PermissionsResultAction;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import com.pelvolin.lighthouse.common.util.AnalyzeUtil;
import com.pelvolin.lighthouse.common.util.ImageUtil;
import com.pelvolin.lighthouse.common.util.PermissionUtil;
import com.pelvolin.lighthouse.common.util.WebHandlerUtil;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktClassWorkListActivity;
import com.pelvolin.lighthouse.dywlxy.http.entity.DywlxyRefreshEvent;
import com.pelvolin.lighthouse.master.amodule.dangqun.JavaScriptInterface;
import com.pelvolin.lighthouse.master.biz.AppsItemMgr;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.zcolin.gui.webview.ZVideoFullScreenWebChromeClient;
import com.zcolin.gui.webview.ZWebView;
import com.zcolin.gui.webview.jsbridge.BridgeHandler;
import com.zcolin.gui.webview.jsbridge.CallBackFunction;
import com.zcolin.gui.webview.jsbridge.DefaultHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DywlxyWebFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Argument key written by newInstance and read by lazyLoad; both must use it, or lazyLoad sees
     * no url and stops.
     */
    public static final String KEY_Url = "keyUrl";

    /**
     * Starting page address; it is also the reference for the isHomeHost checks in getUserInfo and
     * getToken, and the analytics key in onResume, onPause and onDestroy.
     */
    private String url;

    private TextView toolbarBtnLeft;//返回按钮

    /**
     * Stays null when the url is empty, because findView is then skipped; pausePlay, resumePlay
     * and onDestroy check for that.
     */
    private ZWebView webView;

    /**
     * One code for both chooser paths, so onActivityResult routes either result with a single
     * check and afterFileChooseGoing picks the field by API level.
     */
    private final static int REQUEST_CODE_FILE_CHOOSER = 1;
    /**
     * Pending callback for the pre-5.0 chooser path, set in openFilerChooser and cleared after one
     * delivery.
     */
    private ValueCallback<Uri> mUploadCallbackForLowApi;
    /**
     * Pending callback for the 5.0+ path, set in onShowFileChooser and cleared after one delivery
     * or when no chooser app exists.
     */
    private ValueCallback<Uri[]> mUploadCallbackForHighApi;

    /**
     * 用newInstance来传递参数
     * @param keyUrl 重要 需要使用web页面的时候一定要将要访问的URl传递进来。不然无法访问。
     */
    public static DywlxyWebFragment newInstance(String keyUrl) {
        Bundle args = new Bundle();
        DywlxyWebFragment fragment = new DywlxyWebFragment();
        args.putString(KEY_Url, keyUrl);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        resizeHeaderLayout();
        super.createView(savedInstanceState);
    }

    /**
     * 调整顶部布局
     */
    private void resizeHeaderLayout() {
        RelativeLayout rlTab = getView(R.id.rl_toolbar);

        // 自适应状态栏的高度
        int statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity);
        // Padding and height grow by the same amount, so the toolbar content keeps its size below
        // the status bar. Example: a 48px bar with a 24px status bar gets padding 24 and height
        // 72, leaving 48 for content.
        rlTab.setPadding(0, statusBarHeight, 0, 0);
        // Edits the existing LayoutParams in place; running this twice would add the status bar
        // height twice.
        rlTab.getLayoutParams().height += statusBarHeight;
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        super.lazyLoad(savedInstanceState);
        url = getArguments().getString(KEY_Url);
        // Browse-start analytics is recorded before the empty check, so it happens even for an
        // empty url, matching the end call in onDestroy.
        UmengAnalyzeMrg.analyzeModuleBrowseStart(url);
        // An empty or null url ends setup here: no EventBus subscription, no views, no handlers,
        // and webView stays null for the later lifecycle methods.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.toastShort("url不合法");
            return;
        }
        // The guard keeps a repeated lazyLoad from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Order matters: findView builds the WebView and turns on the bridge, handlers are
        // registered next, and only then is the page loaded, so they exist before page script
        // runs.
        findView();
        registerHandler();
        webView.loadUrl(url);
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_dywlxy_myclass;
    }


    private void findView() {
        toolbarBtnLeft = getView(R.id.toolbar_btn_left);
        webView = getView(R.id.webview);
        toolbarBtnLeft.setOnClickListener(this);//返回按钮的点击事件由此类处理

        webView.setSupportProgressBar();//显示web页面加载的进度条
        WebSettings webSettings = webView.getSettings();//设置WebView相关属性

        //设置存储路径
        webSettings.setDatabaseEnabled(true);
        // Gets or creates the app-private "database" directory; its path becomes the geolocation
        // database location.
        String dir = getActivity().getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();

        webSettings.setGeolocationEnabled(true);

        webSettings.setGeolocationDatabasePath(dir);

        webSettings.setDomStorageEnabled(true);


        webSettings.setLoadWithOverviewMode(true);//页面适应屏幕
        webSettings.setBlockNetworkImage(false);//解决图片不显示
        webSettings.setUseWideViewPort(true);//wap 网页能够自适应屏幕大小
        webSettings.setAllowContentAccess(true);//是否可访问Content Provider
        webSettings.setAllowFileAccess(true);//是否可访问本地文件
        // Every load goes to the network, so the page always reflects server state.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存
        webSettings.setJavaScriptEnabled(true);//开启JavaScript
        // The suffix is appended with no separator, so the agent string ends directly in
        // "dtphone".
        webSettings.setUserAgentString(webSettings.getUserAgentString().concat("dtphone"));// 为webView增加user-agent
        webView.setSupportVideoFullScreen(getActivity());//设置视频全屏播放

        webView.setWebViewClient(myWebViewClient);//设置WbviewClient

        webView.setWebChromeClient(myWebChromeClient);//设置webChromeClient

        // Before API 21 mixed content is not blocked by default, so the mode only needs setting
        // from 21 on.
        if (Build.VERSION.SDK_INT >= 21) {
            //android 5.0后网页中有http请求时,解决方案
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//http https 混写时，解决图片不显示的问题。
        }


        // Below API 21 the cookie sync manager must exist before cookies are used; later versions
        // handle this themselves.
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(getContext());
        }

        webView.setDefaultHandler(new DefaultHandler());//当web端调用客户端注册方法时，若没有找到则调用defaultHandle
        // Besides the bridge, the page also sees a plain Java object under the global name
        // "android".
        webView.addJavascriptInterface(new JavaScriptInterface(getContext()), "android");//与js交互
        webView.setCustomViewShowStateListener(new ZVideoFullScreenWebChromeClient.CustomViewShowStateListener() {
            @Override
            public void show() {
                //进入全屏播放模式
            }

            @Override
            public void hide() {
                //离开全屏播放模式
            }
        });
        webView.setSupportJsBridge();

    }

    /**
     * 这个方法里注册所有webFragment和web页面进行交互的方法。
     * 当web页面调用时，会执行在注册方法时传进来的BridgeHandler。
     */
    private void registerHandler() {
        //获取用户信息
        webView.registerHandler("getUserInfo", new BridgeHandler() {
            // The user JSON is returned only while isHomeHost accepts the current page url against
            // the starting url; any other page gets "{}".
            @Override
            public void handler(String data, CallBackFunction function) {
                //接收js传递的参数，BridgeHandler可以携带，也可以不接收。
                function.onCallBack(WebHandlerUtil.isHomeHost(webView.getUrl(), url) ? WebHandlerUtil.getUserJson() : "{}");//若携带js那边的就需要自己在web页面加入参数。
            }
        });

        //web返回事件即退出页面
        webView.registerHandler("Back", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Finishes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });

        //跳转高德地图
        webView.registerHandler("gaodeMap", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                WebHandlerUtil.startGaoDeMap(data,getActivity());
            }
        });


        //获取token
        webView.registerHandler("getToken", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String token = UserMgr.getSSOAccessTokenFromeFile();
                // The token is read from file on each call; pages that fail the isHomeHost check
                // get an empty string.
                function.onCallBack(WebHandlerUtil.isHomeHost(webView.getUrl(), url) ? token : "");
            }
        });

        //下载文件
        webView.registerHandler("downloadFile", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Any failure while downloading is logged and swallowed; the page gets no reply
                // either way.
                try {
                    WebHandlerUtil.downloadEnclosure(data,getActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //保存图片
        webView.registerHandler("saveImg", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Saving runs only in onGranted, reached when checkPermissons returns true and the
                // permission request then succeeds; when checkPermissons returns false nothing
                // happens and the page is not told.
                if (PermissionUtil.checkPermissons(requireContext(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})) {
                    PermissionHelper.requestReadWriteSdCardPermission(getActivity(), new PermissionsResultAction() {
                        @Override
                        public void onGranted() {
                            ImageUtil.saveImage(getContext(), data);
                            // The toast is shown right after saveImage returns, without checking
                            // its outcome.
                            Toast.makeText(mActivity, "图片保存成功", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onDenied(String permission) {
                            PermissionUtil.showToast(requireContext(), permission);
                        }
                    });
                }
            }
        });

        //打开DTDKT
        webView.registerHandler("openDkt", new BridgeHandler() {
            // From here on the handlers pass only data and the activity to helpers and never call
            // function, so page-side reply callbacks for them never fire.
            @Override
            public void handler(String data, CallBackFunction function) {
                AppsItemMgr.startDTDKT(getActivity());

            }
        });

        //打开DTDKT_MNZC
        webView.registerHandler("openDkt_mnzc", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                WebHandlerUtil.startDTDKT_MNZC(getActivity());
            }
        });

        //打开课堂作业列表
        webView.registerHandler("openDkt_ktzy", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Opens the work list from this fragment, so its result returns to this fragment's
                // onActivityResult; data is ignored.
                Intent intent = new Intent(mActivity, DtdktClassWorkListActivity.class);
                startActivity(intent);
            }
        });

        //分享内容
        webView.registerHandler("share", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                WebHandlerUtil.share(data,getActivity());
            }
        });


        //跳到二维码扫描页面
        webView.registerHandler("scanCode", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                WebHandlerUtil.goScan(getActivity());
            }
        });


        //打开Sztsg页面
        webView.registerHandler("openSztsg", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                WebHandlerUtil.openSztsg(getActivity());
            }
        });

        //进入im聊天界面
        webView.registerHandler("goIM", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                WebHandlerUtil.openIm(getActivity());
            }
        });

        //进入考试
        webView.registerHandler("goExam", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                WebHandlerUtil.goExam(getActivity(),data);
            }
        });

        //弹出提示框
        webView.registerHandler("alert", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // alert is the only helper also handed the webView itself.
                WebHandlerUtil.alert(getActivity(),webView,data);
            }
        });

        //前往新网页
        webView.registerHandler("openNewWeb", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                WebHandlerUtil.openNewWeb(getActivity(),data);
            }
        });

        //通过值判断打开指定页面
        webView.registerHandler("startLink", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                WebHandlerUtil.startLint(getActivity(),data);
            }
        });

    }

    /**
     * 暂停播放web中的音视频
     */
    private void pausePlay() {
        // Guards against lazyLoad having stopped at an empty url, or onPause arriving before
        // lazyLoad.
        if (webView == null) {
            return;
        }
        // Sends an empty payload and ignores the reply; what to pause is up to the page's
        // appWillResignActive handler.
        webView.callHandler("appWillResignActive", "", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }

    /**
     * 通知web页面执行返回
     */
    private void gotoBack() {
        // Unlike pausePlay and resumePlay there is no null check, so this needs findView to have
        // run first.
        webView.callHandler("gotoBack", "", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }

    /**
     * 继续播放web中的音视频
     */
    private void resumePlay() {
        if (webView == null) {
            return;
        }
        // Counterpart of pausePlay, sent on every onResume, including the first.
        webView.callHandler("appDidBecomeActive", "", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }

    /**
     * 接收EventBus发出的信息
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recieveEvent(DywlxyRefreshEvent msg) {
        // Code 1 calls the page's unifiedExam and code 2 its exitCourseExam; other codes are
        // ignored. Subscription starts in lazyLoad just before findView on the main thread, so a
        // MAIN-mode delivery finds webView already set.
        switch (msg.code) {

            case 1:
                webView.callHandler("unifiedExam", "", new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {

                    }
                });
                break;
            case 2:
                webView.callHandler("exitCourseExam", "", new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {

                    }
                });
                break;
            default:
                break;
        }
    }


    /**
     * Logs finished pages and cancels the load on any SSL error, so no certificate problem is
     * passed over.
     */
    private WebViewClient myWebViewClient = new WebViewClient() {


        @Override
        public void onReceivedSslError(WebView view,
                                       SslErrorHandler handler, SslError error) {
            Log.d("ssssssss", "onReceivedSslError" + error.toString());
            // cancel stops the request; the page sees it as failed.
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.d("ssssssss", "onPageFinished url = " + url);
            super.onPageFinished(view, url);
        }

    };

    /**
     * onShowFileChooser serves API 21 and up; the two openFileChooser overloads are not overrides
     * but hidden methods older WebViews look up by name, which is why they are marked unused, and
     * both route to openFilerChooser.
     */
    private WebChromeClient myWebChromeClient = new WebChromeClient() {
        // For Android 5.0
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Stored before launching so afterFileChooseGoing can deliver to it; an earlier
            // pending callback is replaced.
            mUploadCallbackForHighApi = filePathCallback;
            // Create file chooser intent
            Intent intent = fileChooserParams.createIntent();
            // Launch file chooser
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            try {
                startActivityForResult(intent, REQUEST_CODE_FILE_CHOOSER);
            } catch (ActivityNotFoundException e) {
                // Returning false means this callback will not be invoked, so the field is cleared
                // to keep a stale one from receiving a later result.
                mUploadCallbackForHighApi = null;
                return false;
            }
            return true;
        }


        // For Android >= 3.0
        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            openFilerChooser(uploadMsg);
        }

        // For Android >= 4.1
        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFilerChooser(uploadMsg);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Page analytics start here and end in onPause, keyed by the same url.
        AnalyzeUtil.onPageStart(url);
        resumePlay();
    }


    @Override
    public void onPause() {
        // Page end is recorded before super.onPause; the pause message to the page is sent after
        // it.
        AnalyzeUtil.onPageEnd(url);
        super.onPause();
        pausePlay();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // The WebView is detached from its parent before destroy, as the platform requires
            // destroy to follow removal from the view tree.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            // Scripts are switched off and history and views cleared first, so nothing runs or
            // renders while the view is torn down.
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        // Ends the module browse started in lazyLoad; it runs even when the url was empty.
        UmengAnalyzeMrg.analyzeModuleBrowseEnd(getContext(), "", url);

        // Ends the subscription from lazyLoad, so no events reach a destroyed WebView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    // <editor-fold defaultstate="collapsed" desc="文件读取选择相关方法">

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_btn_left) {
            // The toolbar back button uses the activity's back handling; it does not ask the page
            // to go back.
            mActivity.onBackPressed();
        }
    }

    /**
     * 文件读取
     */
    private void openFilerChooser(ValueCallback<Uri> uploadMsg) {
        // Only one low-API callback is held; a newer request replaces the stored one.
        mUploadCallbackForLowApi = uploadMsg;
        // Same request code as the 5.0+ path; afterFileChooseGoing tells them apart by API level,
        // not by which field is set.
        startActivityForResult(Intent.createChooser(getFilerChooserIntent(), "File Chooser"), REQUEST_CODE_FILE_CHOOSER);
    }

    private Intent getFilerChooserIntent() {
        // No MIME type is set, and CATEGORY_OPENABLE limits the picker to content whose stream can
        // be opened.
        Intent chooserIntent = new Intent(Intent.ACTION_GET_CONTENT);
        chooserIntent.addCategory(Intent.CATEGORY_OPENABLE);
        return chooserIntent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled choices also go on, so the WebView gets a null answer and stops waiting; other
        // result codes leave the callback pending.
        if (requestCode == REQUEST_CODE_FILE_CHOOSER &&
                (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED)) {
            afterFileChooseGoing(resultCode, data);
        } else if (requestCode == 1024 && resultCode == Activity.RESULT_OK) {
            String result = data.getStringExtra("SCAN_RESULT");
            webView.callHandler("scanHandler", result, new CallBackFunction() {
                @Override
                public void onCallBack(String data) {

                }
            });
        }
    }

    private void afterFileChooseGoing(int resultCode, Intent data) {
        if (Build.VERSION.SDK_INT >= 21) {
            // Nothing to deliver when no chooser is pending, as after a failed launch.
            if (mUploadCallbackForHighApi == null) {
                return;
            }
            // parseResult gives null on cancel or missing data, else the chosen Uris; for example
            // one picked file yields a one-element array.
            final Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
            mUploadCallbackForHighApi.onReceiveValue(results);
            // A chooser callback may be answered only once, so the field is cleared right after
            // delivery.
            mUploadCallbackForHighApi = null;
        } else { //Android 5.0以下
            if (mUploadCallbackForLowApi == null)
                return;
            // A cancelled chooser returns no Intent, which becomes a null result for the page.
            Uri result = (data == null) ? null : data.getData();
            mUploadCallbackForLowApi.onReceiveValue(result);
            mUploadCallbackForLowApi = null;
        }
    }

// </editor-fold>

}
