/*
 * Hosts a bridge-enabled web page inside a fragment and connects the page's script calls to native
 * features. The page address comes from the fragment arguments, with a fixed portal address as the
 * fallback. javainterface registers named bridge handlers. Some return cached user, token,
 * location or region data; the user and token replies are gated by a host check that compares the
 * live page URL with that address. Others launch native screens, other apps, downloads or back
 * navigation. The returned web view client forwards page and URL events to a jsbridge
 * BridgeWebViewClient wrapping the same view. onCreateView must run first, because
 * getAgentWebParent looks up its container inside the view inflated there.
 */
package com.pelvivel.appcommon.web.fragment;

import bridge.BridgeCallback;
import bridge.BridgeHandler;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.util.AppActions;
import dialog.ProgressBarDialog;
import app.launch.AppLauncher;
import com.pelvolin.frame.util.ActivityUtil;
import popup.PopupDialog;
import storage.StoragePaths;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvolin.lighthouse.master.amodule.bangyang.activity.ByPhotoDetailActivity;
import com.pelvolin.lighthouse.master.entity.NewsPhotoBean;
import com.pelvolin.lighthouse.common.util.WebHandlerUtil;
import com.pelvivel.appcommon.util.ApkDownloadUtils;
import com.pelvivel.appcommon.util.AppModel;
import com.pelvivel.appcommon.util.StartUtil;
import com.pelvivel.appcommon.web.AndroidInterface;
import com.pelvivel.appcommon.widget.captchadialog.widget.ShareDialog;
import com.pelvivel.biz2.bean.region.RegionBean;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.common.R;
import com.pelvivel.liblocations.LocListener;
import com.pelvivel.liblocations.LocUtil;
import com.pelvivel.liblocations.LocationBean;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.LocationUtils;
import com.pelvivel.libutils.data.MmkvUtils;
import com.google.gson.Gson;
import com.just.agentweb.b1_2;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class H5WebFragmentTitle extends H5AgentWebFragment {


    public static final String IS_SHOW_TOOLBAR = "isShowtoolbar";

    /**
     * Root view inflated in onCreateView; it stays null until then, and getAgentWebParent depends
     * on it.
     */
    private ViewGroup mViewGroup;


    /**
     * The bundle is attached only when non-null, so a null bundle leaves getArguments() null and
     * getUrl falls back to the default address.
     */
    public static H5WebFragmentTitle getInstance(Bundle bundle) {
        H5WebFragmentTitle fragment = new H5WebFragmentTitle();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }

        return fragment;
    }


    @Nullable
    @Override
    protected String getUrl() {
        // Recomputed from the arguments on every call. It returns the "url" argument, or the
        // default portal address when there are no arguments or the value is null or empty, since
        // TextUtils.isEmpty covers both cases. The handlers below also use it as the reference URL
        // for the home-host check.
        Bundle arguments = getArguments();
        if (arguments == null) {
            return "https://cms.portal.example";
        }

        String tablayout_id = arguments.getString("tablayoutId");
        String url = arguments.getString("url");

        if (TextUtils.isEmpty(url)) {
            url = "https://cms.portal.example";
        }
        return url;
    }

    @Override
    protected void javainterface() {

        // The page's data is ignored and the callback is never invoked; the handler only switches
        // to the error view.
        mBridgeWebView.registerHandler("loadErrorView", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                loadErrorView();
            }
        });
        mBridgeWebView.registerHandler("getUserInfo", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                // The user record is read from MMKV under "userInfo". Full data is sent only when
                // the record exists and the current page URL passes isHomeHost against getUrl();
                // otherwise the page receives "{}". Keys map to getters as written: "id" takes
                // getUserId and "userId" takes getHash. publishMonth and examType are always
                // empty. If a JSONException occurs, the callback is not called at all.
                FgrxxBean fgrxxBean_ = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
                JSONObject jsonObject = new JSONObject();
                if (fgrxxBean_ != null && WebHandlerUtil.isHomeHost(mBridgeWebView.getUrl(), getUrl())) {
                    try {
                        jsonObject.put("id", fgrxxBean_.getResult().getUserId());
                        jsonObject.put("userId", fgrxxBean_.getResult().getHash());
                        jsonObject.put("idCardHash", fgrxxBean_.getResult().getIdCardHash());
                        jsonObject.put("name", fgrxxBean_.getResult().getName());
                        jsonObject.put("orgName", fgrxxBean_.getResult().getOrgName());
                        jsonObject.put("orgId", fgrxxBean_.getResult().getOrgId());
                        jsonObject.put("orgCode", fgrxxBean_.getResult().getOrgCode());
                        jsonObject.put("avatar", fgrxxBean_.getResult().getLogo());
                        jsonObject.put("sourceClient", "android");
                        jsonObject.put("phone", fgrxxBean_.getResult().getTelephone());
                        jsonObject.put("publishMonth", "");
                        jsonObject.put("examType", "");
                        jsonObject.put("identity", fgrxxBean_.getResult().getIdentity());
                        function.onCallBack(jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    function.onCallBack("{}");
                }
            }
        });


        mBridgeWebView.registerHandler("userLnglats", new BridgeHandler() {
            @Override
            public void handler(String s, BridgeCallback function) {

                // Both of the first two branches open the GPS settings and never answer the
                // callback, so a location is requested only when GPS is already enabled.
                if (!PhoneUtils.isSimCardReady() && !LocationUtils.isGpsEnabled()) {
                    LocationUtils.openGpsSettings();
                } else if(!LocationUtils.isGpsEnabled()){
                    LocationUtils.openGpsSettings();
                }else {
                    LocUtil.getLocation(requireContext(), new LocListener() {
                        @Override
                        public void success(LocationBean locationBean) {
                            // The reply is "longitude,latitude" as one string; for example,
                            // longitude 117.0 and latitude 36.6 give "117.0,36.6". On failure the
                            // page gets an empty string after a toast.
                            function.onCallBack(locationBean.getLongitude() + "," + locationBean.getLatitude());
                        }

                        @Override
                        public void fail(int i) {
                            ToastUtils.showLong("定位失败");
                            function.onCallBack("");
                        }
                    });
                }
            }
        });
        mBridgeWebView.registerHandler("getCityInfo", new BridgeHandler() {
            @Override
            public void handler(String s, BridgeCallback function) {

                try {
                    // When a region is cached, regionName and admName both carry admName, and
                    // regionCode and admCode both carry admCode. With no region, a fixed JSON
                    // literal with the same keys is returned instead. Any exception is only
                    // printed, and the page then gets no callback.
                    RegionBean.TreeBean treeBean = AppModel.Companion.getRegion();
                    if (treeBean != null) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("regionName", treeBean.admName);
                        jsonObject.put("regionCode", treeBean.admCode);
                        jsonObject.put("admId", treeBean.admId);
                        jsonObject.put("admCode", treeBean.admCode);
                        jsonObject.put("admName", treeBean.admName);

                        jsonObject.put("orgId", treeBean.orgId);
                        jsonObject.put("orgCode", treeBean.orgCode);
                        jsonObject.put("orgName", treeBean.orgName);
                        function.onCallBack(jsonObject.toString());
                    } else {
                        function.onCallBack("{\"regionName\":\"济南市\",\"regionCode\":\"000002000008000001\",\"admId\":\"8d3a3fa7-3ae4-4dbe-abb6-5b282bd0db65\",\"admCode\":\"000002000008000001\",\"admName\":\"济南市\",\"orgId\":\"6cbe66a6-5b15-11e7-aa8a-0050569a68e4\",\"orgCode\":\"000002000008000001\",\"orgName\":\"示例组织\"}");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mBridgeWebView.registerHandler("getToken", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                // The page gets the token stored under "token" only when the home-host check
                // passes, and an empty string otherwise.
                String token = SPUtils.getInstance().getString("token");
                function.onCallBack(WebHandlerUtil.isHomeHost(mBridgeWebView.getUrl(), getUrl()) ? token : "");
            }
        });

        mBridgeWebView.registerHandler("startWeChatApp", new BridgeHandler() {
            @Override
            public void handler(String s, BridgeCallback function) {
                // The page must send JSON with appId, originalId and path. A missing key makes
                // getString throw, which is caught, so no mini program is launched. No reply is
                // ever sent to the page.
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    String appId = jsonObject.getString("appId");
                    String originalId = jsonObject.getString("originalId");
                    String path = jsonObject.getString("path");

                    IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), appId);
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = originalId; // 填小程序原始id
                    req.path = path;  // 拉起小程序页面的可带参路径，不填默认拉起小程序首页

                    req.miniprogramType = 0;// 正式版

                    api.sendReq(req);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        mBridgeWebView.registerHandler("startThirdApp", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {

                // Only data starting with "com" or "cn" is treated as a package name; for example,
                // "com.example.app" is launched if installed. Any other value is ignored silently.
                if (data.startsWith("com") || data.startsWith("cn")) {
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
            public void handler(String s, BridgeCallback function) {
                // exitApp and popWebView do the same thing: they delegate to the activity's back
                // handling and then log.
                getActivity().onBackPressed();
                MyLogUtil.e("H5WebNomalFragment", "退出了");
            }
        });

        mBridgeWebView.registerHandler("popWebView", new BridgeHandler() {
            @Override
            public void handler(String s, BridgeCallback function) {
                getActivity().onBackPressed();

                MyLogUtil.e("H5WebNomalFragment", "退出了");

            }
        });

        // Handler names are case-sensitive, so "back" and "Back" are registered separately with
        // identical behaviour.
        mBridgeWebView.registerHandler("back", new BridgeHandler() {
            @Override
            public void handler(String s, BridgeCallback function) {
                getActivity().onBackPressed();
            }
        });
        mBridgeWebView.registerHandler("Back", new BridgeHandler() {
            @Override
            public void handler(String s, BridgeCallback function) {
                getActivity().onBackPressed();
            }
        });


        mBridgeWebView.registerHandler("share", new BridgeHandler() {
            @Override
            public void handler(String s, BridgeCallback function) {
                // The raw bridge string is handed to ShareDialog unparsed.
                new PopupDialog.Builder(getContext()).asCustom(new ShareDialog(getContext(), s)).show();

            }
        });
        mBridgeWebView.registerHandler("showPhotos", new BridgeHandler() {
            @Override
            public void handler(String s, BridgeCallback function) {
                // Gson parses into a raw HashMap, so JSON numbers arrive as Double. That is why
                // "postion", spelled as the page sends it, goes through
                // Double.valueOf(...).intValue(). For example, {"urls":"a.jpg!!b.jpg","postion":1}
                // gives urls [a.jpg, b.jpg] and index 1.0 becomes 1.
                Map stringStringMap = new Gson().fromJson(s, new HashMap<>().getClass());
                // 多张图片地址以 "!!" 分隔
                List<String> urls = Arrays.asList(((String) stringStringMap.get("urls")).split("!!"));
                NewsPhotoBean photoBean = new NewsPhotoBean();
                int index = Double.valueOf(stringStringMap.get("postion").toString()).intValue();
                photoBean.index = Double.valueOf(stringStringMap.get("postion").toString()).intValue();
                photoBean.imgarray = new ArrayList<>();
                photoBean.imgarray.addAll(urls);
                ActivityUtil.startActivity(getActivity(), ByPhotoDetailActivity.class, "data", photoBean);
            }
        });
        mBridgeWebView.registerHandler("downloadFile", new BridgeHandler() {
            @Override
            public void handler(String s, BridgeCallback function) {
                try {

                    // The file name is the text after the last '/'; for example,
                    // ".../files/app.apk" is saved as app.apk in the download directory. With no
                    // '/', lastIndexOf gives -1, so the whole string is used.
                    String name = s.substring(s.lastIndexOf('/') + 1);
                    String apkFile = StoragePaths.getDownloadDir() + File.separator + name;

                    ApkDownloadUtils.get().zujian_loading(s, apkFile, "pkgname", "pkgname_jump", new ApkDownloadUtils.OnLoadingStatus() {
                        // The dialog is created only in pending, so every other callback
                        // null-checks it in case pending did not run first.
                        public ProgressBarDialog mProgressBarDialog;

                        @Override
                        public void completed(com.liulishuo.filedownloader.BaseDownloadTask task) {
                            if (mProgressBarDialog != null) {
                                mProgressBarDialog.setProgress(100, "完成", true);
                            }
                            // The dialog shows 100% "完成" first and is dismissed 100 ms later, so
                            // the final state is briefly visible.
                            getActivity().getWindow().getDecorView().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (mProgressBarDialog != null) {
                                        mProgressBarDialog.dismiss();
                                    }
                                }
                            }, 100);
                        }

                        @Override
                        public void error(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable throwable) {
                            if (mProgressBarDialog != null) {
                                mProgressBarDialog.setProgress(100, "完成", true);
                                mProgressBarDialog.dismiss();
                            }
                        }

                        @Override
                        public void pending(com.liulishuo.filedownloader.BaseDownloadTask task, long l, long l1) {
                            mProgressBarDialog = new ProgressBarDialog.Builder(getActivity()).setStyle(1).create();
                        }

                        @Override
                        public void paused(com.liulishuo.filedownloader.BaseDownloadTask task, long l, long l1) {

                        }

                        @Override
                        public void progress(com.liulishuo.filedownloader.BaseDownloadTask task, long l, long l1) {
                            // Percentage is bytes done times 100 over total bytes; for example,
                            // 512 of 2048 gives 25. A zero or negative total gives 0 instead of
                            // dividing by zero.
                            long pro = l1 > 0 ? l * 100 / l1 : 0;

                            MyLogUtil.e("ssssssss", "" + Integer.parseInt("" + pro));
                            if (mProgressBarDialog != null) {
                                mProgressBarDialog.setProgress(Integer.parseInt("" + pro), "下载中：" + Integer.parseInt("" + pro) + "%", true);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // This covers only exceptions thrown while starting the download; failures
                    // during the transfer arrive through error().
                    ToastUtils.showLong("下载失败");
                }
            }

        });
        mBridgeWebView.registerHandler("startLink", new BridgeHandler() {
            @Override
            public void handler(String s, BridgeCallback function) {
                // The raw bridge string is used as the URL for a new web activity.
                StartUtil.INSTANCE.startWebAct(getActivity(), s, true);
            }
        });


        mBridgeWebView.registerHandler("openDkt", new BridgeHandler() {
            @Override
            public void handler(String s, BridgeCallback function) {
                AppLauncher.openClassroomPage(getActivity());
            }
        });
        mBridgeWebView.registerHandler("openSztsg", new BridgeHandler() {
            @Override
            public void handler(String s, BridgeCallback function) {
                AppActions.openLibraryApp(getActivity());
            }
        });
        mBridgeWebView.registerHandler("openNewWeb", new BridgeHandler() {
            @Override
            public void handler(String s, BridgeCallback function) {
                JSONObject jsonObject = null;
                try {
                    // Both titleName and url must be present, or getString throws and is caught,
                    // so nothing opens. Only url is passed on to startWebAct.
                    jsonObject = new JSONObject(s);
                    String titleName = jsonObject.getString("titleName");
                    String url = jsonObject.getString("url");

                    StartUtil.INSTANCE.startWebAct(getActivity(), url, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });

        // When mAgentWeb exists, an AndroidInterface bound to it and the activity is passed under
        // the name "android"; with no mAgentWeb this step is skipped.
        if (mAgentWeb != null) {
            mAgentWeb.o().a("android", new AndroidInterface(mAgentWeb, getActivity()));
        }
    }

    @Override
    protected void setTitle(WebView view, String title) {
        // The superclass handling runs first. Titles longer than 12 characters are cut to 12 and
        // "..." is appended; for example, a 15-character title shows as its first 12 characters
        // plus "...". Null or empty titles are set unchanged.
        super.setTitle(view, title);

        if (!TextUtils.isEmpty(title)) {
            int maxLength = 12;
            if (title.length() > maxLength) {
                title = title.substring(0, maxLength).concat("...");
            }
        }
        mTitleTextView.setText(title);
    }

    @NonNull
    @Override
    protected ViewGroup getAgentWebParent() {
        // This needs mViewGroup from onCreateView; the web view is placed in its R.id.linearLayout
        // container.
        return mViewGroup.findViewById(R.id.linearLayout);
    }

    @Override
    protected int getIndicatorColor() {
        return ContextCompat.getColor(getContext(), R.color.colorPrimary);
    }

    @Override
    protected int getLayoutId() {
        // Returns 0 while onCreateView inflates fragment_agentweb1 directly.
        return 0;
    }

    @Nullable
    @Override
    protected WebView getWebView() {
        return mBridgeWebView;
    }


    @Nullable
    @Override
    protected b1_2 getWebViewClient() {
        // Each call builds a new b1_2 client with its own BridgeWebViewClient wrapping
        // mBridgeWebView.
        return new b1_2() {
            com.github.lzyzsd.jsbridge.BridgeWebViewClient mBridgeWebViewClient = new com.github.lzyzsd.jsbridge.BridgeWebViewClient(mBridgeWebView);

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The superclass runs first, then the bridge client gets its page-finished call.
                mBridgeWebViewClient.onPageFinished(view, url);
            }

            // 证书错误时取消加载
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // For the String overload, the decision comes solely from the bridge client.
                return mBridgeWebViewClient.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                String requestUrl = request.getUrl().toString();

                // The bridge client gets first say. When it claims the URL, loading stops there;
                // otherwise the superclass decides.
                if (mBridgeWebViewClient.shouldOverrideUrlLoading(view, requestUrl)) {
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, request);
                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Only the superclass behaviour runs here.
                super.onPageStarted(view, url, favicon);

            }
        };
    }

    @Override
    protected void initView(View v) {

        // Only the superclass view setup runs here.
        super.initView(v);

    }

    public boolean onBackPressed() {

        // Returns whatever mAgentWeb.c() gives, with no null check on mAgentWeb, unlike
        // javainterface.
        return mAgentWeb.c();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching, since the fragment attaches the returned view.
        // The root is kept for getAgentWebParent.
        mViewGroup = (ViewGroup) inflater.inflate(R.layout.fragment_agentweb1, container, false);
        return mViewGroup;
    }

    @Override
    protected void onclickMore(View view) {

        // The more button opens the popup anchored to the tapped view.
        showPoPup(view);
    }

    @Override
    protected void onclickX(View view) {
        // The close button finishes the whole host activity rather than stepping back through web
        // history.
        getActivity().finish();
    }

    public void reload() {

        // Reloads the current page of the bridge web view, whatever URL it has navigated to by
        // then.
        mBridgeWebView.reload();
    }
}
