/*
 * Static helpers that carry out requests from pages shown in the app's web screens. Each takes the
 * calling Activity or Context and, usually, a string payload from the page (often JSON), then
 * opens a screen, dialog, map route, share sheet, file download or scanner. Several flows are
 * asynchronous chains: a permission request or login check runs first, its callback starts the
 * HTTP call or Intent, and that call's own callback shows the result. In share, goExam and
 * openNewWeb a payload that fails to parse is caught and only logged, so nothing opens and no
 * toast is shown. The only field is the scan request code; no mutable state is shared.
 */
package com.pelvolin.lighthouse.common.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZFileResponse;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.permission.PermissionHelper;
import com.pelvolin.frame.permission.PermissionsResultAction;
import com.pelvolin.frame.util.DeviceUtil;
import com.pelvolin.frame.util.FileUtil;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse10.common.activity.CommonYewuWebActivity;
import com.pelvolin.lighthouse.common.consts.PathConst;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktSimulationTestActivity;
import com.pelvolin.lighthouse.dtdkt.biz.DtdktApiMgr;
import com.pelvolin.lighthouse.dtdkt.http.BaseReplyBeanDtdkt;
import com.pelvolin.lighthouse.dywlxy.biz.DywlxySkip;
import com.pelvolin.lighthouse.dywlxy.http.entity.OpenExam;
import com.pelvolin.lighthouse.master.amodule.dangqun.entity.LatLonBean;
import com.pelvolin.lighthouse.master.amodule.sbd.CustomCaptureActivity;
import com.pelvolin.lighthouse.master.biz.AppsItemMgr;
import com.pelvolin.lighthouse.master.biz.LoginMgr;
import cn.sharesdk.util.ShareSocialMgr;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.master.consts.AppsItemPathConfig;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexClassTalkActivity;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexClassTokenReply;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;
import com.zcolin.gui.ZAlert;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.webview.ZWebView;

import java.io.File;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明： webview handler 工具类
 */
public class WebHandlerUtil {

    /**
     * Request code for the scanner started by goScan; the scan result returns to the calling
     * Activity's onActivityResult under this value, so that handler must compare against this same
     * constant.
     */
    public static final int REQUEST_CODE_SCAN = 1024;

    /**
     * 跳转到高德地图
     */
    public static void startGaoDeMap(final String map, final Activity pActivity) {
        // An empty or null payload returns with no dialog and no toast, unlike the not-installed
        // case below.
        if (TextUtils.isEmpty(map)) {
            return;
        }
        // Only when the map app with this package is installed is the user asked to confirm;
        // otherwise a toast asks them to install it.
        if (SystemUtils.getInstance().appIsInstalled(pActivity, "com.autonavi.minimap")) {
            ZConfirm.instance(pActivity)
                    .setTitle("高德导航")
                    .setMessage("是否打开高德地图进行导航")
                    .setOKBtnText("立即打开")
                    .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                        @Override
                        public boolean submit() {
                            // The JSON is parsed only after the user confirms, so a cancelled
                            // dialog never parses it; the route URI takes its destination
                            // latitude, longitude and name from the bean's lat, lon and end
                            // values.
                            LatLonBean mapAbout = GsonUtil.stringToBean(map, LatLonBean.class);
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            String dataUri = String.format("amapuri://route/plan/?did=&dlat=%s&dlon=%s&dev=1&t=0&dname=%s", mapAbout.getLat(), mapAbout.getLon(), mapAbout.getEnd());
                            Uri uri = Uri.parse(dataUri);
                            intent.setData(uri);
                            pActivity.startActivity(intent);
                            return true;
                        }
                    })
                    .setCancelBtnText("取消")
                    .show();
        } else {
            ToastUtil.toastShort("请安装高德地图");
        }
    }

    //下载附件
    public static void downloadEnclosure2(String url, final Activity activity) {
        // A null name comes only from an empty or null url, because getFileNameByUrl returns null
        // only in that case.
        String fileName = getFileNameByUrl(url);
        if (fileName != null) {
            // The file is saved under the cache directory with the name taken from the URL, so two
            // URLs ending in the same segment write to the same path.
            ZHttp.downLoadFile(url, new ZFileResponse(PathConst.CACHE + fileName, activity, "加载中...") {
                @Override
                public void onError(int code, Call call, Exception e) {
                    ToastUtil.toastShort("下载失败！");
                }

                @Override
                public void onSuccess(Response response, File resObj) {
                    // On success the saved file is opened in the QbSdk file reader with these
                    // fixed options; the reader's callback value is ignored.
                    HashMap<String, String> params = new HashMap<>();
                    params.put("style", "0");
                    params.put("local", "true");
                    QbSdk.openFileReader(activity, resObj.getAbsolutePath(), params, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {

                        }
                    });
                }

                @Override
                public void onProgress(float progress, long total) {
                    super.onProgress(progress, total);
                    // The label shows whole percent, e.g. progress 0.375 gives (int) 37.5 = 37 and
                    // the text ends in "37/100".
                    setBarMsg("正在下载……" + (int) (100 * progress) + "/100");
                }
            });
        } else {
            ToastUtil.toastShort("下载URL不合法");
        }
    }

    //下载附件
    public static void downloadEnclosure(final String url, final Activity activity) {
        // Same download as downloadEnclosure2, but run only after storage read and write access is
        // granted.
        String[] permissions={
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        // The permission request, and so the download, starts only when checkPermissons returns
        // true; when it returns false this method does nothing.
        if (PermissionUtil.checkPermissons(activity,permissions)) {
            PermissionHelper.requestReadWriteSdCardPermission(activity, new PermissionsResultAction() {
                @Override
                public void onGranted() {
                    String fileName = getFileNameByUrl(url);
                    if (fileName != null) {
                        ZHttp.downLoadFile(url, new ZFileResponse(PathConst.CACHE + fileName, activity, "加载中...") {
                            @Override
                            public void onError(int code, Call call, Exception e) {
                                ToastUtil.toastShort("下载失败！");
                            }

                            @Override
                            public void onSuccess(Response response, File resObj) {
                                HashMap<String, String> params = new HashMap<>();
                                params.put("style", "0");
                                params.put("local", "true");
                                QbSdk.openFileReader(activity, resObj.getAbsolutePath(), params, new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {

                                    }
                                });
                            }

                            @Override
                            public void onProgress(float progress, long total) {
                                super.onProgress(progress, total);
                                setBarMsg("正在下载……" + (int) (100 * progress) + "/100");
                            }
                        });
                    } else {
                        ToastUtil.toastShort("下载URL不合法");
                    }
                }
                @Override
                public void onDenied(String permission) {
                    // On denial the denied permission is passed on for a toast and no download
                    // starts.
                    PermissionUtil.showToast(activity, permission);

                }
            });
        }
    }

    public static String getFileNameByUrl(String url) {
        String fileName = null;
        if (!TextUtils.isEmpty(url)) {
            try {
                fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return fileName;
    }

    /**
     * 获取用户参数
     *
     * @return 返回json
     */
    public static String getUserJson() {
        // Builds the user's profile, organisation and location as a JSON string for the page;
        // publishMonth and examType are always sent empty and sourceClient is always "android".
        JSONObject jsonObject = new JSONObject();
        try {
            // A failure partway is swallowed by either catch, and the JSON keeps only the keys put
            // before it, so callers may get a partial object.
            try {
                jsonObject.put("id", UserMgr.getUserName());
                jsonObject.put("userId", UserMgr.getHash());
                jsonObject.put("idCardHash", UserMgr.getIdCardHash());
                jsonObject.put("name", UserMgr.getName());
                jsonObject.put("orgName", UserMgr.getBranchName());
                jsonObject.put("orgId", UserMgr.getOrgId());
                jsonObject.put("orgCode", UserMgr.getOrgCode());
                jsonObject.put("avatar", UserMgr.getUserImage());
                jsonObject.put("sourceClient", "android");
                jsonObject.put("phone", UserMgr.getPhone());
                jsonObject.put("publishMonth", "");
                jsonObject.put("examType","");
                jsonObject.put("latitude", UserMgr.getLatitude());
                jsonObject.put("longitude",UserMgr.getLongitude());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
        }
        return jsonObject.toString();
    }

    /**
     * Whether the page shown (pageUrl) is on the host of the address the screen was opened with
     * (homeUrl): only such a page is handed the user's token, data or location.
     */
    public static boolean isHomeHost(String pageUrl, String homeUrl) {
        String host = pageUrl == null ? null : Uri.parse(pageUrl).getHost();
        return host != null && homeUrl != null && host.equalsIgnoreCase(Uri.parse(homeUrl).getHost());
    }

    /**
     * 打开模拟测试页面
     */
    public static void startDTDKT_MNZC(final Activity activity){
        // Users with this permission are first registered through dealNewUser, then the simulation
        // test screen opens.
        if (UserMgr.isHasDYJYPermission()) {
            DtdktApiMgr.dealNewUser(new ZResponse<BaseReplyBeanDtdkt>(BaseReplyBeanDtdkt.class, activity) {
                @Override
                public void onSuccess(Response response, BaseReplyBeanDtdkt resObj) {
                }

                @Override
                public void onFinished() {
                    // The screen is started from onFinished rather than onSuccess, so the reply
                    // body is not used for the decision to open it.
                    Intent intent = new Intent(activity, DtdktSimulationTestActivity.class);
                    activity.startActivity(intent);
                }

                @Override
                public void onError(int code, String error) {
                    super.onError(code, error);
                }
            });
        } else {
            // Users without the permission get one of two toasts: no access at all without party
            // permission, otherwise a request to have their member record completed.
            if(!UserMgr.isHavePartyPermission()){
                ToastUtil.toastShort("无访问权限");
            }else {
                ToastUtil.toastShort("您的访问权限不足，请联系管理员进行党员信息补录。");
            }
        }
    }

    //分享
    public static void share(String data, Context context) {
        if (TextUtils.isEmpty(data)) {
            ToastUtil.toastShort("分享数据为空，请检查!");
        } else {
            try {
                JSONObject jsonObject = new JSONObject(data);
                // getString throws when a key is absent, so the payload must contain title, content
                // and url; a missing imgUrl reads as empty. Any parse failure is only logged, with
                // no toast.
                String title = jsonObject.getString("title");
                String content = jsonObject.getString("content");
                String url = jsonObject.getString("url");
                String imgUrl = jsonObject.optString("imgUrl");
                if (TextUtils.isEmpty(imgUrl)) {
                    // Without an imgUrl the share falls back to a local icon: icon1.png is copied
                    // from assets to this file once, and later shares reuse the existing file.
                    File file = new File(PathConst.FILE + "icon_share_new.png");
                    if (!file.exists()) {
                        FileUtil.copyFileFromAssets(context, "icon1.png", file.getAbsolutePath());
                    }
                    imgUrl = file.getAbsolutePath();
                }
                // Title, content and url go unchanged to the share sheet; imgUrl is either the
                // page's value or the local icon path.
                ShareSocialMgr.showShare(context, title, content, url, imgUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    //扫描
    public static void goScan(final Activity activity) {
        String[] permissions={
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        // Same pattern as downloadEnclosure: camera and storage access are requested only when
        // checkPermissons returns true, and the scanner opens only after the grant.
        if (PermissionUtil.checkPermissons(activity,permissions)) {
            PermissionHelper.requestPermission(activity,
                    permissions, new PermissionsResultAction() {
                        @Override
                        public void onGranted() {
                            Intent intent = new Intent(activity, CustomCaptureActivity.class);
                            // isShowPhoto asks the scanner to offer picking from photos as well as
                            // the camera.
                            intent.putExtra("isShowPhoto", true);
                            activity.startActivityForResult(intent, REQUEST_CODE_SCAN);
                        }

                        @Override
                        public void onDenied(String permission) {
                            PermissionUtil.showToast(activity, permission);

                        }
                    });
        }
    }

    //数字图书馆
    public static void openSztsg(Activity activity) {
        // The action string is the app's own package name plus a fixed activity path; no package
        // is set on this Intent, unlike openOriginalActivity.
        activity.startActivity(new Intent(com.blankj.utilcode.util.AppUtils.getAppPackageName() + ".hs.act.slbapp.DtLibraryNActivity"));
    }

    public static void openOriginalActivity(Context context, String path) {
        // path is used as the Intent action and setPackage limits resolution to this app; if no
        // activity here declares that action, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(path);
        intent.setPackage(context.getPackageName());
        context.startActivity(intent);
    }

    //弹框提示
    public static void alert(final Activity activity, final ZWebView web, String data) {
        try {
            // The dialog cannot be cancelled, so its single button is the only way out, and
            // pressing it moves the web view back one page.
            ZAlert.instance(activity)
                    .setBtnText("退出")
                    .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                        @Override
                        public boolean submit() {
                            web.goBack();
                            return true;
                        }
                    })
                    .setMessage(data)
                    .setIsCancelAble(false)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //前往即时通讯
    public static void openIm(final Activity activity) {
        // The class token is fetched only once checkLogin reports a logged-in user.
        LoginMgr.checkLogin(activity, new AppsItemMgr.OnLoginListener() {
            @Override
            public void onLogin() {
                LorlevexApiMgr.classIMToken(new ZResponse<LorlevexClassTokenReply>(LorlevexClassTokenReply.class, activity, "加载中...") {
                    @Override
                    public void onSuccess(Response response, LorlevexClassTokenReply resObj) {
                        // The chat page address carries the fresh token and the device UUID as
                        // client_id, and the talk screen loads it with a fixed title.
                        String classToken = resObj.data.newToken;
                        Intent intentC = new Intent(activity, LorlevexClassTalkActivity.class);
                        intentC.putExtra("url", "http://203.0.113.10:65100/mobile.html#/auth?token=" + classToken + "&client_id=" + DeviceUtil.getUUID());
                        intentC.putExtra("title", "班级交流");
                        activity.startActivity(intentC);
                    }

                    @Override
                    public void onError(int code, String error) {
                        super.onError(code, error);
                    }
                });
            }
        });
    }

    //跳转至考试
    public static void goExam(Activity activity, String data) {
        try {
            OpenExam openExam = GsonUtil.stringToBean(data, OpenExam.class);
            // Only examType "FINAL_TEST" opens a final exam, passing isLookBack as a boolean (any
            // nonzero value is true); any other type opens an in-class test with course and class
            // ids. A null payload or examType throws and is only logged.
            if (openExam.examType.equals("FINAL_TEST")) {//结业考试
                DywlxySkip.skipAnswer(activity, openExam.examId, "结业考试", "exam", openExam.examType, openExam.isLookBack != 0);
            } else {//随堂测试
                DywlxySkip.skipAnswer(activity, openExam.examId, "随堂测试", "exam", openExam.courseId, openExam.classId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //新 web 层
    public static void openNewWeb(Activity activity, String data) {
        try {
            // Both titleName and url must be present, because getString throws for a missing key,
            // and then no screen opens.
            JSONObject jsonObject = new JSONObject(data);
            String title = jsonObject.getString("titleName");
            String url = jsonObject.getString("url");
            Intent intent = new Intent();
            intent.putExtra("keyUrl", url);
            intent.putExtra("keyTitle", title);
            intent.setClass(activity, CommonYewuWebActivity.class);
            activity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The raw data string is passed as the page URL, with no title and the app type set to DYWLXY.
     */
    public static void startLint(Activity activity, String data) {
        try {
            Intent intent = new Intent();
            intent.putExtra("keyUrl", data);
            intent.putExtra("keyAppType", AppsItemPathConfig.DYWLXY);
            intent.setClass(activity, CommonYewuWebActivity.class);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
