/*
 * A fragment that hosts a bridged WebView and connects its pages to native app features. The first
 * URL depends on login: a page flagged as needing login shows about:blank until the user is logged
 * in. The real URL is then loaded once, when the fragment is both resumed and visible.
 * javainterface registers named JavaScript bridge handlers that turn page requests into native
 * screens, payments, location lookups, user data, region data and navigation. Some handlers reply
 * through the page's callback. EventBus delivers payment results, which go back to the page
 * through the callback saved by startWechatpay, and refresh events that reload the page.
 */
package com.pelvivel.appcommon.web.fragment;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvolin.lighthouse10.dywlxy.http.entity.PayEvent;
import com.pelvolin.lighthouse.master.amodule.bangyang.activity.ByPhotoDetailActivity;
import com.pelvolin.lighthouse.master.amodule.onlinevideo.OnLineVideoActivity;
import com.pelvolin.lighthouse.master.entity.NewsPhotoBean;
import com.pelvolin.lighthouse.common.util.WebHandlerUtil;
import com.pelvolin.lighthouse.master.http.entity.SmallVideoListReply;
import com.pelvivel.appcommon.alipay.AlipayHelper;
import com.pelvivel.appcommon.base.LatLonBean1;
import com.pelvivel.appcommon.util.AmapLocationUtil;
import com.pelvivel.appcommon.util.AppModel;
import com.pelvivel.appcommon.util.BuriedPointUtils;
import com.pelvivel.appcommon.util.MapUtil;
import com.pelvivel.appcommon.util.StartOldAppUtil;
import com.pelvivel.appcommon.util.StartUtil;
import com.pelvivel.appcommon.web.AndroidInterface;
import com.pelvivel.appcommon.web.locationBeans;
import com.pelvivel.appcommon.widget.captchadialog.widget.ShareDialog;
import com.pelvivel.biz2.bean.region.RegionBean;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.biz2.bean.user.MyCollectYeWu;
import com.pelvivel.common.R;
import com.pelvivel.liblocations.LocListener;
import com.pelvivel.liblocations.LocUtil;
import com.pelvivel.liblocations.LocationBean;
import com.pelvivel.libutils.SlbLoginUtil;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.LocationUtils;
import com.pelvivel.libutils.data.MmkvUtils;
import com.google.gson.Gson;
import com.just.agentweb.WebViewClient;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.ApiUrls;
import app.event.RefreshEvent;
import app.launch.AppLauncher;
import app.content.ListeningLauncher;
import com.just.agentweb.geek.hois3.HiosHelperNew;
import app.util.AppActions;
import app.util.ViewUtils2;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.GsonUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 包含android和js交互方法 的webview页面
 */
public class H5WebFragment2 extends H5AgentWebFragment {
    /**
     * Argument key; when true, getUrl serves about:blank to a logged-out user and the real page is
     * loaded later by loadRealUrlAfterLogin.
     */
    public static final String NEED_LOGIN = "needLogin";
    /**
     * Argument key read in initView to show or hide the toolbar; a missing key hides it. startLink
     * writes the same literal extra name into the intents it starts.
     */
    public static final String IS_SHOW_TOOLBAR = "isShowtoolbar";
    /**
     * Root view inflated in onCreateView; getAgentWebParent looks the web container up inside it,
     * so it must be set before the base class builds the web view.
     */
    private ViewGroup mViewGroup;
    /**
     * Callback from the most recent startWechatpay call; pay() answers the page through it when a
     * PayEvent arrives.
     */
    private CallBackFunction mCallback;
    /**
     * Kept so a new userLnglats1 request and onDestroy can stop the previous locator before it is
     * replaced.
     */
    private AmapLocationUtil amapLocationUtil;

    /**
     * msg.what value that mHandler recognises as a payment result; any other value is ignored.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * One-time load flag for needLogin pages. getUrl sets it on the first build when the user is
     * already logged in, and loadRealUrlAfterLogin sets it otherwise. Nothing here clears it, so
     * each fragment instance loads the real URL at most once through this path.
     */
    private boolean hasLoadedAfterLogin = false;

    /**
     * Called from onResume and from setUserVisibleHint(true). It acts only when both hold, because
     * either callback can fire for a tab that is off screen. Pages without needLogin return at
     * once, because getUrl already gave them the real URL.
     */
    private void checkLoginAndLoadIfNeeded() {
        if (!needLogin()) return;

        // 只有可见 + 已登录 才加载
        if (isResumed() && getUserVisibleHint()) {
            // A logged-out user keeps about:blank; the next resume or visibility change tries
            // again.
            if (!SlbLoginUtil.get().isUserLogin()) return;
            loadRealUrlAfterLogin();
        }
    }

    /**
     * 支付宝订单信息解码
     */
    public static String decodeOrderInfo(String base64Str) {
        // Standard Base64 decoding; malformed input throws IllegalArgumentException. The bytes are
        // turned into a string with the platform default charset.
        byte[] decodedBytes = Base64.getDecoder().decode(base64Str);
        String decodedString = new String(decodedBytes);
        // Strips the auto-submit script snippet wherever it appears and leaves everything else
        // unchanged. For example, "<form…>…</form>" followed by that script tag comes back as just
        // "<form…>…</form>".
        return decodedString.contains("<script>document.forms['unionpay_punchout_form'].submit();</script>") ? decodedString.replace("<script>document.forms['unionpay_punchout_form'].submit();</script>", "") : decodedString;
    }

    /**
     * Bound to the main looper so the toast runs on the UI thread whichever thread AlipayHelper
     * posts from; startAlipay hands this handler to AlipayHelper.pay.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is expected to be a String-to-String map; any other type throws
                    // ClassCastException here.
                    @SuppressWarnings("unchecked") Map<String, String> result = (Map<String, String>) msg.obj;
                    String resultStatus = result.get("resultStatus");
                    String finalResult = result.get("result");
                    String memo = result.get("memo");
                    final String payMsg;

                    // TextUtils.equals tolerates a null status. "9000" shows success and "6001"
                    // shows cancelled. Any other code, including a missing one, shows the failure
                    // text plus memo, which prints as "null" when memo is absent. The result only
                    // reaches a toast; no JS callback is answered here.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 判断resultStatus 为9000则代表支付成功
                        payMsg = "支付成功";
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        payMsg = "用户取消";
                    } else {
                        payMsg = "支付失败：" + memo;
                    }
                    ToastUtils.showShort(payMsg);

                }
                break;
            }
        }
    };

    /**
     * Arguments are attached only for a non-null bundle; without them getRealUrl falls back to the
     * default address and needLogin reads false.
     */
    public static H5WebFragment2 getInstance(Bundle bundle) {
        H5WebFragment2 webFragment = new H5WebFragment2();
        if (bundle != null) {
            webFragment.setArguments(bundle);
        }
        return webFragment;
    }

    /**
     * 获取 实际的 url 地址
     */
    private String getRealUrl() {
        // Same fallback as getUrl but ignores login state. It is the reference for the host checks
        // in getUserInfo and getToken, and the URL loaded after login.
        Bundle arguments = getArguments();
        if (arguments == null) return "https://cms.dtdjzx.gov.cn";
        String url = arguments.getString("url");
        if (TextUtils.isEmpty(url)) {
            return "https://cms.dtdjzx.gov.cn";
        } else {
            return url;
        }
    }

    @Nullable
    @Override
    protected String getUrl() {
        // Chooses what the base class loads first. needLogin with the user logged out gives
        // "about:blank". needLogin with the user logged in and mAgentWeb still null gives the url
        // and marks it loaded. refresCoursePageViews and NewStartAcyH5 also call this to match
        // path segments, so on a logged-out needLogin page those matches see about:blank and fail.
        Bundle arguments = getArguments();
        String tablayoutId = arguments == null ? null : arguments.getString("tablayoutId");
        String url = arguments == null ? null : arguments.getString("url");
        if (TextUtils.isEmpty(url)) {
            url = "https://cms.dtdjzx.gov.cn";
        }
        if (needLogin() && !SlbLoginUtil.get().isUserLogin()) {
            return "about:blank";
        } else {
            // A null mAgentWeb is taken as the initial build, so the later
            // checkLoginAndLoadIfNeeded call does not load the same URL a second time.
            if (needLogin() && mAgentWeb == null) {
                hasLoadedAfterLogin = true; // 登录状态下首次直接加载
            }
            return url;
        }
    }

    /**
     * Missing arguments or a missing key both count as false.
     */
    private boolean needLogin() {
        Bundle arguments = getArguments();
        return arguments != null && arguments.getBoolean(NEED_LOGIN, false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        needRefresh = false;
        // The isRegistered check matters because the view can be created again for the same
        // instance while onDestroy unregisters only once; registering a subscriber twice makes
        // EventBus throw.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(H5WebFragment2.this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(H5WebFragment2.this);
        }
        // This layout must contain the linearLayout container used by getAgentWebParent.
        mViewGroup = (ViewGroup) inflater.inflate(R.layout.fragment_agentweb1, container, false);
        return mViewGroup;
    }

    @Override
    public void onDestroy() {
        // Stops the locator started by userLnglats1 so it no longer calls back into a dead page.
        if (amapLocationUtil != null) {
            amapLocationUtil.destroyLocation();
        }
        // Pairs with the registration in onCreateView; events keep arriving while the fragment
        // exists, even with its view gone.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(H5WebFragment2.this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called after super, so isResumed() is already true when the check runs.
        checkLoginAndLoadIfNeeded();
    }

    /**
     * Runs on the main thread. "PAY_SUCCESS" and "PAY_FAIL" become messages returned to the page
     * through pay(); other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recieveEvent(PayEvent event) {
        switch (event.code) {
            case "PAY_SUCCESS":
                pay("支付成功");
                break;
            case "PAY_FAIL":
                pay("支付失败");

                break;
        }
    }

    @Override
    protected void setTitle(WebView view, String title) {
        // The base handling runs first, then the text view is overwritten. A title longer than 12
        // characters keeps 12 and gains "...", so a 15-character title shows as 15 characters. The
        // keyword check runs on the shortened title, so a keyword that starts past the 12th
        // character is not matched.
        super.setTitle(view, title);
        if (!TextUtils.isEmpty(title)) {
            if (title.length() > 12) {
                title = title.substring(0, 12).concat("...");
            }
        }
        if (title.contains("地图管理")) {
            mTitleTextView.setText("灯塔教育资源地图");
        } else {
            mTitleTextView.setText(title);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only turning visible triggers the check, and the check also requires the fragment to be
        // resumed.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            checkLoginAndLoadIfNeeded();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresCoursePageViews(RefreshEvent event) {
        // getUrl is recomputed from the arguments, not read from the WebView's current address. A
        // reload happens only when the URL path and the event's page name match as a pair.
        if (getUrl().contains("dtapp/premrecommPage") && event.getPageName().contains("精品推荐")) {
            reload();
        } else if (getUrl().contains("dtapp/rescentrePage") && event.getPageName().contains("资源中心")) {
            reload();
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        Bundle arguments = getArguments();
        // A missing flag gives false, so the toolbar is hidden by default.
        boolean isShow = arguments.getBoolean(IS_SHOW_TOOLBAR, false);
        if (isShow) {
            view.findViewById(R.id.toolbar).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.toolbar).setVisibility(View.GONE);
        }
    }

    @Override
    @NonNull
    protected ViewGroup getAgentWebParent() {
        // The container the base class attaches the web view to; it depends on mViewGroup already
        // being inflated.
        return mViewGroup.findViewById(R.id.linearLayout);
    }

    @Override
    protected int getIndicatorColor() {
        return ContextCompat.getColor(getContext(), R.color.colorPrimary);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    @Nullable
    protected WebView getWebView() {
        // The bridge WebView from the base class; every handler below is registered on it.
        return mBridgeWebView;
    }

    /**
     * Registers each bridge handler by name; the page calls it by that name with a string payload
     * and a callback. Handlers that never call the callback leave the page's request unanswered.
     * Finally it exposes an AndroidInterface object as "android" when AgentWeb exists.
     */
    @Override
    protected void javainterface() {
        mBridgeWebView.registerHandler("loadErrorView", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                loadErrorView();
            }
        });
        mBridgeWebView.registerHandler("hideSoftKeyboard", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                // Hiding needs the focused view's window token, so nothing happens when no view
                // has focus.
                if (getActivity().getCurrentFocus() != null) {
                    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
        mBridgeWebView.registerHandler("getUserInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                // Cached profile JSON read from MMKV; it is null when nothing is stored.
                FgrxxBean fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
                JSONObject jsonData = new JSONObject();
                // The profile is sent only when one exists and WebHandlerUtil.isHomeHost accepts
                // the current page against the configured URL. Other pages get "{}".
                if (fgrxxBean != null && WebHandlerUtil.isHomeHost(mBridgeWebView.getUrl(), getRealUrl())) {
                    try {
                        jsonData.put("id", fgrxxBean.getResult().getUserId());
                        jsonData.put("userId", fgrxxBean.getResult().getUserId());
                        jsonData.put("idCardHash", fgrxxBean.getResult().getIdCardHash());
                        jsonData.put("name", fgrxxBean.getResult().getName());
                        jsonData.put("orgName", fgrxxBean.getResult().getOrgName());
                        jsonData.put("orgId", fgrxxBean.getResult().getOrgId());
                        jsonData.put("orgCode", fgrxxBean.getResult().getOrgCode());
                        jsonData.put("avatar", fgrxxBean.getResult().getLogo());
                        jsonData.put("sourceClient", "android");
                        jsonData.put("Hash", fgrxxBean.getResult().getHash());
                        jsonData.put("phone", fgrxxBean.getResult().getTelephone());
                        // These two fields are always sent as empty strings.
                        jsonData.put("publishMonth", "");
                        jsonData.put("examType", "");
                        jsonData.put("identity", fgrxxBean.getResult().getIdentity());
                        // If any put throws, the catch below only logs the error, and the page
                        // gets no reply.
                        callback.onCallBack(jsonData.toString()); // 用于给JS返回数据

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    callback.onCallBack("{}"); // 用于给JS返回数据

                }
            }
        });
        mBridgeWebView.registerHandler("jumpnavigation", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                // The payload is JSON holding a name and string coordinates; Double.valueOf throws
                // NumberFormatException on a non-numeric value.
                LatLonBean1 latLonBean = GsonUtil.stringToBean(data, LatLonBean1.class);
                openGaoDeMap(latLonBean.getLocationName(), Double.valueOf(latLonBean.getLongitude()), Double.valueOf(latLonBean.getLatitude()));
            }
        });
        mBridgeWebView.registerHandler("startWechatpay", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                // Saved so a later PayEvent can answer this request through pay(); the handler
                // itself returns without replying.
                mCallback = callback;
                IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
                PayReq request = new PayReq();
                request.appId = "YOUR_WECHAT_APP_ID";
                request.partnerId = "1900000109";
                request.prepayId = "wx201410272009395522657a690389285100";
                request.packageValue = "Sign=WXPay";
                request.nonceStr = "5K8264ILTKCH16CQ2502SI8ZNMTM67VS";
                request.timeStamp = "1412000000";
                request.sign = "C380BEC2BFD727A4B6845133519F3AD6";
                api.sendReq(request);
            }
        });
        mBridgeWebView.registerHandler("startAlipay", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                // The payload is Base64 order info; the decoded form goes to AlipayHelper, and the
                // outcome arrives on mHandler as a toast only.
                AlipayHelper.pay(getActivity(), decodeOrderInfo(data), mHandler);
            }
        });
        mBridgeWebView.registerHandler("NewStartAcyH5", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                // The screen title depends first on which list page hosts this fragment (the path
                // in getUrl), then on the payload's host. Anything else opens in the plain web
                // screen with no title.
                if (getUrl().contains("dtapp/premrecommPage")) {
                    StartUtil.INSTANCE.startCommonWebAct(requireActivity(), data, true, "精品推荐", "课程详情", true, false);
                } else if (getUrl().contains("dtapp/dtysListPage")) {
                    StartUtil.INSTANCE.startCommonWebAct(requireActivity(), data, true, "灯塔有声", "灯塔有声", true, false);
                } else if (getUrl().contains("dtapp/rescentrePage")) {
                    StartUtil.INSTANCE.startCommonWebAct(requireActivity(), data, true, "资源中心", "课程详情", true, false);
                } else if (data.contains("weixin.qq.com")) {
                    StartUtil.INSTANCE.startCommonWebAct(requireActivity(), data, true, "", "", true, false);
                } else {
                    StartUtil.INSTANCE.startWebAct(requireActivity(), data, true, "", false);
                }
            }

        });
        mBridgeWebView.registerHandler("SmallVideoJump", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                // The payload is parsed as a collection result bean, and the tab position is fixed
                // at 0.
                MyCollectYeWu.ResultBean bean = GsonUtil.stringToBean(data, MyCollectYeWu.ResultBean.class);
                StartOldAppUtil.INSTANCE.startnewSmallVideoTj(requireActivity(), 0, bean);
            }
        });
        mBridgeWebView.registerHandler("imageTextJump", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                MyCollectYeWu.ResultBean bean = GsonUtil.stringToBean(data, MyCollectYeWu.ResultBean.class);
                // The news screen receives only the bean's commonField.
                StartOldAppUtil.INSTANCE.startNewsAct(requireContext(), bean.commonField);
            }
        });
        mBridgeWebView.registerHandler("SmallBookJump", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                MyCollectYeWu.ResultBean bean = GsonUtil.stringToBean(data, MyCollectYeWu.ResultBean.class);
                // Concatenating with "" turns the id into a string, so 123 becomes "123" and a
                // null id becomes "null".
                ListeningLauncher.openListeningWeb(requireActivity(), bean.contentId + "");
            }
        });
        mBridgeWebView.registerHandler("startDtysdetails", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                // The font size is stored as a string. The default "1.0" parses to 1.0f and gives
                // "&size=1.0"; a malformed stored value makes parseFloat throw.
                String fontSize = MmkvUtils.getInstance().get_common("fontSize", "1.0");
                float fl = Float.parseFloat(fontSize);
                StartUtil.INSTANCE.startWebAct(requireActivity(), ApiUrls.redStoryUrl + "&size=" + fl, true, false);
            }
        });
        mBridgeWebView.registerHandler("startcsjcdjmore", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                // Opens a fixed page and ignores the payload.
                AppActions.openUrlPage(requireActivity(), ApiUrls.csjcdjMoreUrl);
            }
        });
        mBridgeWebView.registerHandler("startcsjcdjitem", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                // The payload is appended directly: "42" becomes csjcdjItemUrl + "42&out=true".
                AppActions.openUrlPage(requireActivity(), ApiUrls.csjcdjItemUrl + data + "&out=true");
            }
        });
        mBridgeWebView.registerHandler("startgcdymore", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {

                // The "more" handlers open fixed channel pages, and the "item" handlers append the
                // payload as the video id.
                StartUtil.INSTANCE.startWebAct2(requireActivity(), "https://app-hm.dtdjzx.gov.cn/#/television?channel_id=1000158", false, false);
            }
        });
        mBridgeWebView.registerHandler("startgcdyitem", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                StartUtil.INSTANCE.startWebAct2(requireActivity(), "https://app-hm.dtdjzx.gov.cn/#/videoDetail?id=" + data, false, false);
            }
        });
        mBridgeWebView.registerHandler("startqlxfmore", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                StartUtil.INSTANCE.startWebAct2(requireActivity(), "https://app-hm.dtdjzx.gov.cn/#/television?channel_id=1000159", false, false);
            }
        });
        mBridgeWebView.registerHandler("startqlxfitem", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                StartUtil.INSTANCE.startWebAct2(requireActivity(), "https://app-hm.dtdjzx.gov.cn/#/videoDetail?id=" + data, false, false);
            }
        });
        mBridgeWebView.registerHandler("startbygs", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                // startbygs, startyxzpzb and starthjzpzb all open the payload URL with the same
                // flags.
                StartUtil.INSTANCE.startWebAct2(requireActivity(), data, true, true);
            }
        });

        mBridgeWebView.registerHandler("startyxzpzb", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                StartUtil.INSTANCE.startWebAct2(requireActivity(), data, true, true);

            }
        });
        mBridgeWebView.registerHandler("starthjzpzb", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                StartUtil.INSTANCE.startWebAct2(requireActivity(), data, true, true);

            }
        });
        mBridgeWebView.registerHandler("startfxby", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {

                // The payload is passed on unchanged as the news argument.
                StartOldAppUtil.INSTANCE.startNewsAct(getActivity(), data);
            }
        });
        mBridgeWebView.registerHandler("startfxbymore", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {

                // Opens a fixed list page; the payload is ignored.
                StartUtil.INSTANCE.startCommonWebAct(requireActivity(), "https://app-h5.dtdjzx.gov.cn/dtapp/bygsListPage", true, "", "", false, false);
            }
        });
        mBridgeWebView.registerHandler("startDtwsdetails", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {

          /*    {
              'data':js的所有集合,
              'index': js点击的下标,
              'pagenum'：页数
            }*/
                try {
                    // The payload should match the shape in the comment above. A missing key makes
                    // getJSONArray or getInt throw JSONException, which is only logged, so nothing
                    // opens.
                    JSONObject jsonObject = new JSONObject(data);
                    JSONArray array = jsonObject.getJSONArray("data");
                    final int index = jsonObject.getInt("index");
                    final int pagenum = jsonObject.getInt("pagenum");
                    ArrayList<SmallVideoListReply.DatalistBean> infoList = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        // Each element is serialised again and parsed by Gson on its own, keeping
                        // the list in page order.
                        SmallVideoListReply.DatalistBean bean = new Gson().fromJson(obj.toString(), SmallVideoListReply.DatalistBean.class);
                        infoList.add(bean);
                    }
                    Intent intent = new Intent(getActivity(), OnLineVideoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("Data", infoList);
                    bundle.putInt("Position", index);
                    bundle.putInt("Page", pagenum);
                    bundle.putString("From", "SmallList");
                    // The next-page flag is always sent as true, whatever the page reports.
                    bundle.putBoolean("IS_HAVE_NEXT", true);
                    intent.putExtras(bundle);
                    H5WebFragment2.this.startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        mBridgeWebView.registerHandler("startDtysdetails", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                // "&appback=true" is appended to the payload, so "…?id=5" opens as
                // "…?id=5&appback=true". The same URL is sent to the analytics call below.
                StartUtil.INSTANCE.startWebAct(requireActivity(), data + "&appback=true", false, false);

                BuriedPointUtils.setBuriedSearchResult("cms_check", data + "&appback=true", "灯塔有声详情点击", "cms", "", "", "", "");
            }
        });
        mBridgeWebView.registerHandler("startDtysMore", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                // Analytics records the voice page URL with the font size, but the screen actually
                // opened is the native audio screen.
                String fontSize = MmkvUtils.getInstance().get_common("fontSize", "1.0");
                float fl = Float.parseFloat(fontSize);
                BuriedPointUtils.setBuriedSearchResult("dt-cms_details", "http://v.dtdjzx.gov.cn/voice/#/?size=" + fl, "灯塔有声首页", "cms", "", "", "", "");
                StartOldAppUtil.INSTANCE.startAudio(requireActivity());
            }
        });
        mBridgeWebView.registerHandler("startDtyslm", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                String fontSize = MmkvUtils.getInstance().get_common("fontSize", "1.0");
                float fl = Float.parseFloat(fontSize);
                // Categories match exactly; any other payload does nothing. Analytics logs the
                // base URL, while the opened page also carries "&size=".
                if (data.equals("红色故事")) {
                    BuriedPointUtils.setBuriedSearchResult("dt-cms_details", ApiUrls.redStoryUrl, "灯塔有声红色故事", "cms", "", "", "", "");
                    StartUtil.INSTANCE.startWebAct(requireActivity(), ApiUrls.redStoryUrl + "&size=" + fl, true, false);
                } else if (data.equals("红色音乐")) {
                    BuriedPointUtils.setBuriedSearchResult("dt-cms_details", ApiUrls.redMusicUrl, "灯塔有声红色音乐", "cms", "", "", "", "");
                    StartUtil.INSTANCE.startWebAct(requireActivity(), ApiUrls.redMusicUrl + "&size=" + fl, true, false);
                } else if (data.equals("学理论")) {
                    BuriedPointUtils.setBuriedSearchResult("dt-cms_details", ApiUrls.theoryUrl, "灯塔有声学理论", "cms", "", "", "", "");
                    StartUtil.INSTANCE.startWebAct(requireActivity(), ApiUrls.theoryUrl + "&size=" + fl, true, false);
                } else if (data.equals("听党课")) {
                    BuriedPointUtils.setBuriedSearchResult("dt-cms_details", ApiUrls.partyLessonUrl, "灯塔有声听党课", "cms", "", "", "", "");
                    StartUtil.INSTANCE.startWebAct(requireActivity(), ApiUrls.partyLessonUrl + "&size=" + fl, true, false);
                } else if (data.equals("读经典")) {
                    BuriedPointUtils.setBuriedSearchResult("dt-cms_details", ApiUrls.classicsUrl, "灯塔有声读经典", "cms", "", "", "", "");
                    StartUtil.INSTANCE.startWebAct(requireActivity(), ApiUrls.classicsUrl + "&size=" + fl, true, false);
                }

            }

        });
        mBridgeWebView.registerHandler("makecall", new BridgeHandler() {
            @Override
            public void handler(final String data, CallBackFunction callback) {
                // The payload gets a "tel:" prefix, so the page sends the bare number.
                HiosHelperNew.resolveAd(getActivity(), this, "tel:" + data);
            }
        });
        mBridgeWebView.registerHandler("userLnglats", new BridgeHandler() {
            @Override
            public void handler(final String data, final CallBackFunction callback) {
                // The first two branches act the same way: with GPS off, GPS settings open
                // whatever the SIM state, and the page gets no reply. Only with GPS on is a fix
                // requested; success replies "longitude,latitude,address" and failure only shows a
                // toast.
                if (!PhoneUtils.isSimCardReady() && !LocationUtils.isGpsEnabled()) {
                    LocationUtils.openGpsSettings();
                } else if (!LocationUtils.isGpsEnabled()) {
                    LocationUtils.openGpsSettings();
                } else {
                    LocUtil.getLocation(requireContext(), new LocListener() {
                        @Override
                        public void fail(int code) {
                            ToastUtils.showLong("定位失败");
                        }

                        @Override
                        public void success(LocationBean bean) {
                            callback.onCallBack(bean.getLongitude() + "," + bean.getLatitude() + "," + bean.getAddress());
                        }
                    });
                }
            }
        });
        mBridgeWebView.registerHandler("userLnglats1", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                // The previous locator is torn down first, so only one runs at a time and
                // onDestroy has a single instance to stop.
                if (amapLocationUtil != null) {
                    amapLocationUtil.destroyLocation();
                }
                amapLocationUtil = new AmapLocationUtil(requireContext(), false);
                amapLocationUtil.initLocation();
                amapLocationUtil.startLocation();
                amapLocationUtil.setOnCallBackListener(new AmapLocationUtil.onCallBackListener() {
                    @Override
                    public void onCallBack(double lat, double lon, @Nullable com.amap.api.location.AMapLocation location, boolean isSuccessLocation, @Nullable String address) {
                        // A null location sends no reply. Otherwise the reply is JSON with the
                        // coordinates as strings, a fixed zoom of "12" and the AOI name as the
                        // title.
                        if (location == null) return;
                        locationBeans beans = new locationBeans();
                        beans.setLongitude(String.valueOf(location.getLongitude()));
                        beans.setLatitude(String.valueOf(location.getLatitude()));
                        beans.setZoom("12");
                        beans.setTitle(location.getAoiName());
                        String json = new Gson().toJson(beans);
                        callback.onCallBack(json);
                    }
                });
            }
        });
        mBridgeWebView.registerHandler("getCityInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                try {
                    // The region comes from AppModel. A null region and any exception both reply
                    // with the same fixed default region JSON, so the page always gets an answer.
                    RegionBean.TreeBean region = AppModel.Companion.getRegion();

                    if (region != null) {
                        // 构建JSON对象
                        JSONObject jsonObject = new JSONObject();
                        // regionName and regionCode repeat admName and admCode under the key names
                        // the page expects.
                        jsonObject.put("regionName", region.admName);
                        jsonObject.put("regionCode", region.admCode);
                        jsonObject.put("admId", region.admId);
                        jsonObject.put("admCode", region.admCode);
                        jsonObject.put("admName", region.admName);
                        jsonObject.put("orgId", region.orgId);
                        jsonObject.put("orgCode", region.orgCode);
                        jsonObject.put("orgName", region.orgName);

                        // 返回JSON字符串
                        callback.onCallBack(jsonObject.toString());
                    } else {
                        // 如果没有地区信息,返回默认值
                        String defaultValue = "{\"regionName\":\"济南市\",\"regionCode\":\"000002000008000001\",\"admId\":\"8d3a3fa7-3ae4-4dbe-abb6-5b282bd0db65\",\"admCode\":\"000002000008000001\",\"admName\":\"济南市\",\"orgId\":\"6cbe66a6-5b15-11e7-aa8a-0050569a68e4\",\"orgCode\":\"000002000008000001\",\"orgName\":\"中国共产党济南市委员会\"}";
                        callback.onCallBack(defaultValue);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // 发生异常时返回默认值
                    String defaultValue = "{\"regionName\":\"济南市\",\"regionCode\":\"000002000008000001\",\"admId\":\"8d3a3fa7-3ae4-4dbe-abb6-5b282bd0db65\",\"admCode\":\"000002000008000001\",\"admName\":\"济南市\",\"orgId\":\"6cbe66a6-5b15-11e7-aa8a-0050569a68e4\",\"orgCode\":\"000002000008000001\",\"orgName\":\"中国共产党济南市委员会\"}";
                    callback.onCallBack(defaultValue);
                }
            }
        });

        mBridgeWebView.registerHandler("getToken", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                // The stored token goes only to pages accepted by isHomeHost; every other page
                // gets an empty string.
                callback.onCallBack(WebHandlerUtil.isHomeHost(mBridgeWebView.getUrl(), getRealUrl()) ? SPUtils.getInstance().getString("token") : "");
            }
        });
        mBridgeWebView.registerHandler("startWeChatApp", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                try {
                    // appId, originalId and path are all required; a missing key throws
                    // JSONException, which is only logged, so nothing launches.
                    JSONObject jsonObject = new JSONObject(data);
                    String appId = jsonObject.getString("appId");
                    String originalId = jsonObject.getString("originalId");
                    String path = jsonObject.getString("path");
                    IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), appId);
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = originalId; // 填小程序原始id
                    req.path = path;    //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                    // 可选打开 开发版，体验版和正式版
                    api.sendReq(req);

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
        mBridgeWebView.registerHandler("startThirdApp", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                // Only payloads starting with "com" or "cn" are treated as package names; any
                // other payload is ignored without a reply.
                if (data.startsWith("com") || data.startsWith("cn")) {//按包名打开
                    if (!AppUtils.isAppInstalled(data)) {
                        ToastUtils.showLong("未安装此应用服务");
                    } else {
                        AppUtils.launchApp(data);
                    }
                }
            }
        });
        mBridgeWebView.registerHandler("exitApp", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                // exitApp, popWebView, back and Back all go through the activity's back handling;
                // finish below closes the activity directly.
                getActivity().onBackPressed();
                MyLogUtil.e("H5WebNomalFragment", "退出了");

            }
        });
        mBridgeWebView.registerHandler("popWebView", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                //返回上一级
                getActivity().onBackPressed();
                MyLogUtil.e("H5WebNomalFragment", "退出了");
            }
        });

        mBridgeWebView.registerHandler("back", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                //返回上一级
                getActivity().onBackPressed();
            }
        });

        mBridgeWebView.registerHandler("Back", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                //返回上一级
                getActivity().onBackPressed();
            }
        });
        mBridgeWebView.registerHandler("finish", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                //结束当前界面
                getActivity().finish();
            }
        });
        mBridgeWebView.registerHandler("share", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                // Shows the share dialog with the raw payload; it is destroyed when dismissed.
                new com.lxj.xpopup.XPopup.Builder(getContext()).isDestroyOnDismiss(true).asCustom(new ShareDialog(getContext(), data)).show();
            }
        });
        mBridgeWebView.registerHandler("showPhotos", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                //{"postion":"点击图片索引","urls":"图片以!!隔开"}
                HashMap<String, String> stringHashMap = new HashMap<>();
                // Gson into a raw map turns JSON numbers into Double, which is why "postion" is
                // read through Double.valueOf(...).intValue(), so 2 becomes 2.0 and then 2. The
                // key keeps the spelling the page sends.
                Map map = new Gson().fromJson(data, stringHashMap.getClass());
                // URLs are split on "!!": "a.jpg!!b.jpg" gives ["a.jpg", "b.jpg"]. A missing
                // "urls" key throws a NullPointerException here.
                List<String> list = Arrays.asList(((String) map.get("urls")).split("!!"));
                NewsPhotoBean photoBean = new NewsPhotoBean();
                int positionIndex = Double.valueOf(map.get("postion").toString()).intValue();
                photoBean.index = Double.valueOf(map.get("postion").toString()).intValue();
                photoBean.imgarray = new ArrayList<>();
                photoBean.imgarray.addAll(list);
                ActivityUtil.startActivity(getActivity(), ByPhotoDetailActivity.class, "data", photoBean);
            }
        });
        mBridgeWebView.registerHandler("downloadFile", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                try {
                    String url = "";
                    // The payload is either JSON with a "url" key or a bare URL. Any failure,
                    // including the open itself, is swallowed.
                    if (data.contains("\"url\":")) {
                        JSONObject jsonObject = new JSONObject(data);
                        url = jsonObject.getString("url");
                    } else {
                        url = data;
                    }

                    ViewUtils2.openUrl(getContext(), url);
                } catch (Exception e) {

                }

            }
        });
        mBridgeWebView.registerHandler("startLink", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                // An empty or null payload is ignored. The first match wins, so a URL matching
                // both an earlier and a later rule takes the earlier branch.
                if (data == null || "".equals(data)) {
                    return;
                }
                if (data.contains("https://dqfwzx.dtdjzx.gov.cn") || data.contains("advisoryDetail") || data.contains("https://bzyfk.dtdjzx.gov.cn")) {
                    Intent intent;
                    // An implicit intent whose action is built from the app's package name; which
                    // activity receives it depends on the manifest.
                    intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct2");
                    intent.putExtra("url", data);
                    startActivity(intent);
                } else if (data.contains("training-course/position-detail")) {
                    StartUtil.INSTANCE.startCommonWebAct(requireActivity(), data, true, "", "", false, false);
                } else if (data.contains("https://khcp.dtdjzx.gov.cn")) {
                    StartUtil.INSTANCE.startWebActServer1(getActivity(), data, true, false);
                } else if (data.contains("https://app-h5.dtdjzx.gov.cn")) {
                    Intent intent;
                    intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct2");
                    intent.putExtra("url", data);
                    // Pages on this host open without a toolbar; the final branch opens every
                    // other URL with the toolbar shown.
                    intent.putExtra("isShowtoolbar", false);
                    startActivity(intent);
                } else {
                    Intent intent;
                    intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct2");
                    intent.putExtra("url", data);
                    intent.putExtra("isShowtoolbar", true);
                    startActivity(intent);

                }
            }
        });
        mBridgeWebView.registerHandler("openDkt", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                // Opens a native page and ignores the payload.
                AppLauncher.openClassroomPage(getActivity());
            }
        });
        mBridgeWebView.registerHandler("openSztsg", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                AppActions.openLibraryApp(getActivity());
            }
        });
        mBridgeWebView.registerHandler("openNewWeb", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                String s = data;
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Both keys are required; a missing one throws JSONException, which is only
                    // logged, and nothing opens.
                    String titleName = jsonObject.getString("titleName");
                    String url = jsonObject.getString("url");


                    StartUtil.INSTANCE.startWebAct(getActivity(), url, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


        // The "android" object is added only when AgentWeb has been built.
        if (mAgentWeb != null)
            mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(mAgentWeb, getActivity()));

    }


    public boolean onBackPressed() {
        // Delegates to AgentWeb's history; b is true when it went back a page.
        boolean b = mAgentWeb.back();
        return b;
    }

    @Override
    protected void onclickX(View v) {
        // The close button finishes the activity outright instead of walking back through web
        // history.
        getActivity().finish();
    }


    @Override
    protected void onclickMore(View v) {
        showPoPup(v);
    }

    /**
     * 调用高德地图的功能
     */
    private void openGaoDeMap(String locationName, Double longitude, Double latitude) {
        // The map app is detected by package name; without it only a toast appears. The argument
        // order puts latitude before longitude, while the handler passed name, longitude,
        // latitude.
        if (MapUtil.isGdMapInstalled(getActivity(), "com.autonavi.minimap")) {
            MapUtil.openGaoDeNavi(getActivity(), 0, 0, null, latitude, longitude, locationName);
        } else {
            ToastUtils.showLong("尚未安装高德地图");
        }
    }


    private void pay(String paymsg) {
        // A Handler created with no looper uses the calling thread's looper. recieveEvent runs on
        // the main thread, so the reply is sent there after a 100 ms delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mCallback.onCallBack(paymsg);
            }
        }, 100);
    }

    @Override
    @Nullable
    protected WebViewClient getWebViewClient() {
        // A new client is built on each call. It wraps BridgeWebViewClient so the bridge can
        // intercept its own message URLs and set up its page script.
        return new WebViewClient() {
            com.github.lzyzsd.jsbridge.BridgeWebViewClient mBridgeWebViewClient = new com.github.lzyzsd.jsbridge.BridgeWebViewClient(mBridgeWebView);

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Calls the bridge after the base handling so the bridge's JavaScript side is set
                // up on the loaded page; without it the registered handlers can't be reached.
                mBridgeWebViewClient.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling means a page with a certificate error is not loaded; super is still
                // called after the cancel.
                handler.cancel();
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The older overload leaves the decision entirely to the bridge.
                return mBridgeWebViewClient.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The bridge checks first, and a true result stops navigation for its own message
                // URLs. All other URLs fall through to AgentWeb's default handling.
                if (mBridgeWebViewClient.shouldOverrideUrlLoading(view, request.getUrl().toString())) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }
        };

    }

    // 仅在“需要登录 + 未首次加载”时调用
    private void loadRealUrlAfterLogin() {
        // The guards run in this order: already loaded, web view not built yet (getUrl covers that
        // first load), user still logged out.
        if (hasLoadedAfterLogin) return;
        if (mAgentWeb == null) return;
        // 登录成功后判断登录状态

        if (!SlbLoginUtil.get().isUserLogin()) return;

        hasLoadedAfterLogin = true;
        // getRealUrl ignores login state and never touches the flag, unlike getUrl.
        mAgentWeb.getUrlLoader().loadUrl(getRealUrl());
    }

    /**
     * Reloads whatever the WebView currently shows, not getRealUrl, so a needLogin page still at
     * about:blank stays blank.
     */
    public void reload() {
        // 刷新webview
        mBridgeWebView.reload();
    }
}
