/*
 * Static helpers that screens call to act on the device. They show an exit confirmation, download
 * a document and open it in QbSdk's file reader, and build the logged-in user's data as JSON. They
 * also launch in-app screens such as exams, web pages, photo or video capture, a simulation test,
 * class chat and a library. openWebPage, shareContent and openExam take a JSON string and catch
 * its failures, so bad input opens nothing. Capture and download actions first go through
 * PermissionHelper and act only in onGranted, while a denial shows PermissionUtils' hint. The
 * class holds no fields, so calls share no state; user data is read from UserSession each time.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.pelvolin.frame.permission.PermissionCallback;
import com.pelvolin.frame.permission.PermissionHelper;
import com.pelvolin.frame.permission.PermissionUtils;
import com.pelvolin.lighthouse10.common.activity.CommonYewuWebActivity;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktSimulationTestActivity;
import com.pelvolin.lighthouse.dtdkt.http.BaseReplyBeanDtdkt;
import com.pelvolin.lighthouse.dywlxy.http.entity.OpenExam;
import com.pelvolin.lighthouse.master.amodule.dangqun.entity.LatLonBean;
import com.pelvolin.lighthouse.master.amodule.sbd.CustomCaptureActivity;
import com.pelvolin.lighthouse10.master.amodule.sbd.CustomCaptureActivity1;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexClassTalkActivity;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexClassTokenReply;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;
import com.zcolin.gui.webview.ZWebView;

import java.io.File;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.launch.AppLauncher;
import app.launch.LoginHelper;
import app.launch.ShareHelper;
import app.launch.UserSession;
import app.http.RequestHelper;
import com.pelvolin.frame.http.response.ZResponse;
import callback.ProgressRequest;
import dtdkt.api.DtdktApi;
import exam.ExamNavigator;
import api3.LorlevexApiRequests;
import com.pelvolin.frame.util.DeviceUtil;
import com.pelvolin.frame.util.FileUtil;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.ToastUtil;
import access.AccessPaths;
import config.AppConfig2;

/**
 * app相关工具类
 */

public class AppActions {

    /**
     * Shows a non-cancelable alert with exit as its message; its submit button, labeled 退出, steps
     * webView back one page. Any exception while building or showing the alert is printed and
     * dropped, so the caller gets no signal of failure.
     */
    public static void confirmExit(Activity activity, final ZWebView webView, String exit) {
        try {
            com.zcolin.gui.ZAlert.instance(activity).setBtnText("退出").addSubmitListener(new com.zcolin.gui.ZDialog.ZDialogSubmitInterface() {
                @Override
                public boolean submit() {
                    webView.goBack();
                    return true;
                }
            }).setMessage(exit).setIsCancelAble(false).show();

        } catch (Exception e) {
          e.printStackTrace();
        }
    }


    /**
     * Both branches ask PermissionHelper for access and, once it is granted, fetch url and open
     * the saved file. The first branch repeats the steps of downloadAndOpenDocument inline, while
     * the second calls it. A denial shows PermissionUtils' hint and downloads nothing.
     */
    public static void downloadFile(final String url, final Activity activity) {
        if (PermissionUtils.checkPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})) {
            PermissionHelper.requestPermission(activity, new PermissionCallback() {
                @Override
                public void onGranted() {
                    // The name is checked before use because it is appended to AppConfig2.baseUrl
                    // to form the ProgressRequest target.
                    String fileName = getFileName(url);
                    if (isPlainFileName(fileName)) {
                        RequestHelper.postRequestNoParams(url, new ProgressRequest(AppConfig2.baseUrl + fileName, activity, "加载中...") {
                            @Override
                            public void onProgress(float progress, long speed) {
                                super.onProgress(progress, speed);

                                // progress is treated as a fraction: 0.456 becomes (int) 45.6 =
                                // 45, shown as 正在下载……45/100.
                                setBarMsg("正在下载……" + (int) (progress * 100) + "/100");
                            }

                            @Override
                            public void onSuccess(Response response, File file) {
                                HashMap<String, String> map = new HashMap<String, String>();
                                map.put("style", "0");
                                map.put("local", "true");


                                // The style and local entries are handed to QbSdk.openFileReader
                                // as they are, and the callback ignores the value it receives.
                                QbSdk.openFileReader(activity, file.getAbsolutePath(), map, new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {

                                    }
                                });
                            }

                            @Override
                            public void onError(int stateCode, Call call, Exception e) {
                                ToastUtil.toastShort("下载失败！");
                            }
                        });
                    } else {
                        // Reached for a null, empty, "." or ".." name, or one holding a slash,
                        // backslash or NUL. For example, a url ending in "/" yields an empty name,
                        // so no request is sent.
                        ToastUtil.toastShort("下载URL不合法");
                    }
                }

                @Override
                public void onDenied(String permission) {

                    PermissionUtils.showDeniedHint(activity, permission);
                }
            });

        } else {
            PermissionHelper.requestPermission(activity, new PermissionCallback() {
                @Override
                public void onGranted() {
                    // Runs the same download-and-open path as the inline code in the first branch.
                    downloadAndOpenDocument(url, activity);
                }

                @Override
                public void onDenied(String permission) {
                    PermissionUtils.showDeniedHint(activity, permission);
                }
            });
        }
    }

    /**
     * Sends url as a POST with no parameters while a progress bar is shown, then opens the
     * downloaded file in QbSdk's document reader. If the derived name is invalid, it toasts
     * 下载URL不合法 and sends no request; a failed request toasts 下载失败！.
     */
    public static void downloadAndOpenDocument(final String url, final Activity activity) {
        String fileName = getFileName(url);
        if (isPlainFileName(fileName)) {
            // The first ProgressRequest argument joins AppConfig2.baseUrl with the checked name,
            // so the name must stay a single path segment.
            RequestHelper.postRequestNoParams(url, new ProgressRequest(AppConfig2.baseUrl + fileName, activity, "加载中...") {
                @Override
                public void onProgress(float progress, long speed) {
                    super.onProgress(progress, speed);

                    // For example, a progress of 0.9 shows as 90/100, and 1.0 shows as 100/100.
                    setBarMsg("正在下载……" + (int) (progress * 100) + "/100");
                }

                @Override
                public void onSuccess(Response response, File file) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("style", "0");
                    map.put("local", "true");


                    // Opening happens only in onSuccess, after the whole file has arrived, using
                    // its absolute path.
                    QbSdk.openFileReader(activity, file.getAbsolutePath(), map, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {

                        }
                    });
                }

                @Override
                public void onError(int stateCode, Call call, Exception e) {
                    ToastUtil.toastShort("下载失败！");
                }
            });
        } else {
            ToastUtil.toastShort("下载URL不合法");
        }
    }

    /**
     * Accepts only a non-empty name that is a single path segment. "." and ".." are refused
     * because they name the current or parent directory. Slash, backslash and NUL are refused so
     * that appending the name cannot add segments or cut the string short. "b.pdf" passes, while
     * "a/b.pdf", "..", "" and null fail.
     */
    private static boolean isPlainFileName(String fileName) {
        return !TextUtils.isEmpty(fileName)
                && !".".equals(fileName)
                && !"..".equals(fileName)
                && fileName.indexOf('/') < 0
                && fileName.indexOf('\\') < 0
                && fileName.indexOf('\0') < 0;
    }

    /**
     * Returns the text after the last "/". With no slash, lastIndexOf gives -1, so the substring
     * starts at 0 and the whole string comes back. For example, "files/report.pdf" gives
     * "report.pdf", "docs/" gives "", and null or empty input gives null. A query string is kept,
     * so "a/b.pdf?x=1" gives "b.pdf?x=1".
     */
    public static String getFileName(String pathandname) {
        if (!TextUtils.isEmpty(pathandname)) {
            try {

                //从路径中获取
                pathandname = pathandname.substring(pathandname.lastIndexOf("/") + 1, pathandname.length());
                return pathandname;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;

    }


    /**
     * 获取当前登录用户信息，返回JSON格式字符串，
     * 包含id、userId、idCardHash、name、orgName、orgId、orgCode、avatar、phone、经纬度等字段
     */
    public static String getUserInfoJson() {

        JSONObject userInfo = new JSONObject();
        try {
            // Each value is read from UserSession at call time. org.json's put removes the key
            // when handed a null object, so a missing session value leaves its key out instead of
            // writing null.
            userInfo.put("id", UserSession.getId());
            userInfo.put("userId", UserSession.getUserId());
            userInfo.put("idCardHash", UserSession.getIdCardHash());
            userInfo.put("name", UserSession.getName());
            userInfo.put("orgName", UserSession.getOrgName());
            userInfo.put("orgId", UserSession.getOrgId());
            userInfo.put("orgCode", UserSession.getOrgCode());
            userInfo.put("avatar", UserSession.getAvatar());
            // sourceClient is fixed to android, and publishMonth and examType are always empty
            // strings, so receivers get those keys with no data.
            userInfo.put("sourceClient", "android");
            userInfo.put("phone", UserSession.getPhone());
            userInfo.put("publishMonth", "");
            userInfo.put("examType", "");
            userInfo.put("latitude", UserSession.getLatitude());
            userInfo.put("longitude", UserSession.getLongitude());
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Returning inside finally means a string always comes back. If a put throws, the JSON
            // holds only the keys added before that put.
            return userInfo.toString();
        }
    }


    /**
     * Parses examInfo into OpenExam and routes on examType. FINAL_TEST opens the review screen
     * titled 结业考试, with look-back on whenever isLookBack is nonzero (1 gives true, 0 gives false).
     * Any other type opens the answer screen titled 随堂测试 with the course and class ids. A null
     * parse result or a null examType throws inside the try, so it is printed and no screen opens.
     */
    public static void openExam(Activity activity, String examInfo) {
        try {

            OpenExam openExam = GsonUtil.stringToBean(examInfo, OpenExam.class);
            //结业考试
            if (openExam.examType.equals("FINAL_TEST")) {
                ExamNavigator.startReview(activity, openExam.examId, "结业考试", "exam", openExam.examType, openExam.isLookBack != 0);
            } else {
                ExamNavigator.startAnswer(activity, openExam.examId, "随堂测试", "exam", openExam.courseId, openExam.classId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the permission set by SDK level. From 33 up it asks for CAMERA and READ_MEDIA_IMAGES,
     * and below that for CAMERA plus external storage read and write. The same request runs
     * whichever way checkPermissions answers. On grant, CustomCaptureActivity starts with
     * isShowPhoto true under request code 1024, so the caller's onActivityResult must look for
     * 1024.
     */
    public static void openCaptureActivity(Activity mActivity) {

        // READ_MEDIA_IMAGES exists only from API 33, where reading images no longer goes through
        // the external storage permissions.
        if(Build.VERSION.SDK_INT >= 33){
            String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES};

            if (PermissionUtils.checkPermissions(mActivity, permissions)) {
                PermissionHelper.requestPermissions(mActivity, permissions, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(mActivity, CustomCaptureActivity.class);

                        intent.putExtra("isShowPhoto",true);
                        mActivity.startActivityForResult(intent, 1024);
                    }

                    @Override
                    public void onDenied(String permission) {
                        // On denial, no capture screen starts and the hint names the refused
                        // permission.
                        PermissionUtils.showDeniedHint(mActivity, permission);
                    }
                });
            } else {
                PermissionHelper.requestPermissions(mActivity, permissions, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(mActivity, CustomCaptureActivity.class);

                        intent.putExtra("isShowPhoto",true);
                        mActivity.startActivityForResult(intent, 1024);
                    }

                    @Override
                    public void onDenied(String permission) {
                        PermissionUtils.showDeniedHint(mActivity, permission);
                    }
                });
            }
        }
        else{


            String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

            if (PermissionUtils.checkPermissions(mActivity, permissions)) {
                PermissionHelper.requestPermissions(mActivity, permissions, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(mActivity, CustomCaptureActivity.class);

                        intent.putExtra("isShowPhoto",true);
                        mActivity.startActivityForResult(intent, 1024);
                    }

                    @Override
                    public void onDenied(String permission) {
                        PermissionUtils.showDeniedHint(mActivity, permission);
                    }
                });
            } else {
                PermissionHelper.requestPermissions(mActivity, permissions, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(mActivity, CustomCaptureActivity.class);

                        intent.putExtra("isShowPhoto",true);
                        mActivity.startActivityForResult(intent, 1024);
                    }

                    @Override
                    public void onDenied(String permission) {
                        PermissionUtils.showDeniedHint(mActivity, permission);
                    }
                });
            }

        }


    }


    /**
     * Follows the same flow as openCaptureActivity but launches CustomCaptureActivity1. From API
     * 33 up it asks for camera, video and audio media access, and below that for camera and
     * external storage read. It uses the same request code 1024 as photo capture, so a result
     * handler cannot tell the two apart by the code alone.
     */
    public static void openVideoCaptureActivity(final Activity mActivity) {
        if(Build.VERSION.SDK_INT >= 33){
            String[] permissions = {Manifest.permission.CAMERA,Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VIDEO,Manifest.permission.READ_MEDIA_AUDIO};

            if (PermissionUtils.checkPermissions(mActivity, permissions)) {
                PermissionHelper.requestPermissions(mActivity, permissions, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(mActivity, CustomCaptureActivity1.class);

                        intent.putExtra("isShowPhoto",true);
                        mActivity.startActivityForResult(intent, 1024);
                    }

                    @Override
                    public void onDenied(String permission) {
                        PermissionUtils.showDeniedHint(mActivity, permission);
                    }
                });
            } else {
                PermissionHelper.requestPermissions(mActivity, permissions, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(mActivity, CustomCaptureActivity1.class);

                        intent.putExtra("isShowPhoto",true);
                        mActivity.startActivityForResult(intent, 1024);
                    }

                    @Override
                    public void onDenied(String permission) {
                        PermissionUtils.showDeniedHint(mActivity, permission);
                    }
                });
            }
        }
        else{


            String[] permissions = {Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE};

            if (PermissionUtils.checkPermissions(mActivity, permissions)) {
                PermissionHelper.requestPermissions(mActivity, permissions, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(mActivity, CustomCaptureActivity1.class);

                        intent.putExtra("isShowPhoto",true);
                        mActivity.startActivityForResult(intent, 1024);
                    }

                    @Override
                    public void onDenied(String permission) {
                        PermissionUtils.showDeniedHint(mActivity, permission);
                    }
                });
            } else {
                PermissionHelper.requestPermissions(mActivity, permissions, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(mActivity, CustomCaptureActivity1.class);

                        intent.putExtra("isShowPhoto",true);
                        mActivity.startActivityForResult(intent, 1024);
                    }

                    @Override
                    public void onDenied(String permission) {
                        PermissionUtils.showDeniedHint(mActivity, permission);
                    }
                });
            }

        }



    }

    /**
     * 打开内部webview网页
     * {"titleName":"---",“url”:"---"}
     */
    public static void openWebPage(Activity activity, String jsonData) {
        // titleName and url are both required: getString throws JSONException when either is
        // missing, which is printed, and no page opens.
        try {
            JSONObject params = new JSONObject(jsonData);
            String title = params.getString("titleName");
            String url = params.getString("url");

            Intent it = new Intent();
            it.putExtra("keyUrl", url);
            it.putExtra("keyTitle", title);
            it.setClass(activity, CommonYewuWebActivity.class);
            activity.startActivity(it);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts whatever activity answers the given action. With no match, Android throws
     * ActivityNotFoundException, which is not caught here and reaches the caller.
     */
    public static void startActivityByAction(Context context, String action) {


        Intent intent = new Intent(action);
        context.startActivity(intent);
    }

    /**
     * 分享
     * param JSON字符串，包含title、content、url、imgUrl
     */
    public static void shareContent(String param, Context context) {

        // A null or empty param stops here with a toast, before any JSON parsing.
        if (TextUtils.isEmpty(param)) {
            ToastUtil.toastShort("分享数据为空，请检查!");
            return;
        }
        try {
            JSONObject jsonObj = new JSONObject(param);
            // title, content and url must be present, or getString throws and nothing is shared.
            // imgUrl is optional, and optString yields an empty string when it is absent.
            String title = jsonObj.getString("title");
            String content = jsonObj.getString("content");
            String url = jsonObj.getString("url");
            String imgUrl = jsonObj.optString("imgUrl");


            if (TextUtils.isEmpty(imgUrl)) {
                // Without an image, the launcher icon is copied from assets into
                // AppConfig2.cacheDir as icon_share_new.png only if that file does not exist yet.
                // Its local path is then shared, so later calls reuse the copy.
                File mFile = new File(AppConfig2.cacheDir + "icon_share_new.png");
                if (!mFile.exists()) {
                    FileUtil.copyFileFromAssets(context, "ic_launcher.png", mFile.getAbsolutePath());
                }
                imgUrl = mFile.getAbsolutePath();
            }

            ShareHelper.shareToAnyPlatform(context,title,content,url,imgUrl);

        } catch (JSONException je) {
            je.printStackTrace();
        }

    }

    /**
     * For a logged-in user, it first sends DtdktApi.newUser, ignores the reply in onSuccess, and
     * opens DtdktSimulationTestActivity from onFinished. A user who is not logged in gets a toast:
     * 无访问权限 when hasAccess is false, otherwise a message asking them to contact an administrator.
     */
    public static void openSimulationTest(Activity activity) {
        if (UserSession.hasLogin()) {
            DtdktApi.newUser(new ZResponse<BaseReplyBeanDtdkt>(BaseReplyBeanDtdkt.class, activity) {
                @Override
                public void onSuccess(Response response, BaseReplyBeanDtdkt reply) {

                }

                @Override
                public void onFinished() {
                    Intent intent = new Intent(activity, DtdktSimulationTestActivity.class);
                    activity.startActivity(intent);
                }

                @Override
                public void onError(int stateCode, String errorTip) {
                    super.onError(stateCode, errorTip);
                }
            });

        } else if (!UserSession.hasAccess()) {
            ToastUtil.toastShort("无访问权限");
        } else {
            ToastUtil.toastShort("您的访问权限不足，请联系管理员进行党员信息补录。");
        }
    }


    /**
     * An empty address does nothing. If the app with package com.autonavi.minimap is not
     * installed, a toast asks for it. Otherwise a confirm dialog appears, and the address is
     * parsed only after the user accepts.
     */
    public static void navigateToGaode(final String address, final Activity activity) {


        if (!TextUtils.isEmpty(address)) {
            if (PackageChecker.getInstance().isInstalled(activity, "com.autonavi.minimap")) {
                com.zcolin.gui.ZConfirm.instance(activity).setTitle("高德导航").setMessage("是否打开高德地图进行导航").setOKBtnText("立即打开").addSubmitListener(new com.zcolin.gui.ZDialog.ZDialogSubmitInterface() {
                    @Override
                    public boolean submit() {

                        // address must be JSON that GsonUtil maps to LatLonBean. The parse runs
                        // inside submit with no catch around it.
                        LatLonBean latLonBean = GsonUtil.stringToBean(address, LatLonBean.class);

                        Intent it = new Intent();

                        it.setAction(Intent.ACTION_VIEW);
                        it.addCategory(Intent.CATEGORY_DEFAULT);


                        // getLat, getLon and getEnd fill dlat, dlon and dname of the route-plan
                        // URI, which String.format inserts as they are.
                        it.setData(Uri.parse(String.format("amapuri://route/plan/?did=&dlat=%s&dlon=%s&dev=1&t=0&dname=%s", latLonBean.getLat(), latLonBean.getLon(), latLonBean.getEnd())));


                        activity.startActivity(it);

                        return true;
                    }
                }).setCancelBtnText("取消").show();
            } else {
                ToastUtil.toastShort("请安装高德地图");
            }
        }

    }

    /**
     * 打开内部webview网页，参数为页面url
     */
    public static void openUrlPage(Activity activity, String url) {
        // Passes url under keyUrl and AccessPaths.APP_TYPE under keyAppType, with no title, unlike
        // openWebPage. Any exception while starting the screen is printed and swallowed.
        try {


            Intent it = new Intent();
            it.putExtra("keyUrl", url);
            it.putExtra("keyAppType", AccessPaths.APP_TYPE);
            it.setClass(activity, CommonYewuWebActivity.class);
            activity.startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 登录后打开班级交流页面
     */
    public static void openWeChat(final Activity activity) {


        // The class token is requested only after LoginHelper reports a login, so a user who is
        // not logged in reaches the chat only after logging in.
        LoginHelper.requireLoginAndRun(activity, new AppLauncher.LoginCallback() {
            @Override
            public void onLogin() {
                LorlevexApiRequests.getClassToken(new ZResponse<LorlevexClassTokenReply>(LorlevexClassTokenReply.class, activity, "加载中...") {
                    @Override
                    public void onSuccess(Response response, LorlevexClassTokenReply reply) {
                        // The chat page receives the fresh token plus DeviceUtil.getUUID as
                        // client_id in its query, and the screen is titled 班级交流. On error,
                        // ZResponse's default handling runs and no screen opens.
                        String token = reply.data.newToken;
                        Intent intent = new Intent(activity, LorlevexClassTalkActivity.class);
                        intent.putExtra("url", "http://203.0.113.10:65100/mobile.html#/auth?token=" + token + "&client_id=" + DeviceUtil.getUUID());
                        intent.putExtra("title", "班级交流");
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onError(int stateCode, String errorTip) {
                        super.onError(stateCode, errorTip);
                    }
                });

            }
        });


    }


    /**
     * 打开图书馆页面
     */
    public static void openLibraryApp(Activity activity) {
        // The action is the running app's package name plus a fixed suffix, so it follows whatever
        // package id the build uses. If no activity answers it, startActivity throws
        // ActivityNotFoundException.
        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.DtLibraryNActivity");
        activity.startActivity(intent);
    }
}
