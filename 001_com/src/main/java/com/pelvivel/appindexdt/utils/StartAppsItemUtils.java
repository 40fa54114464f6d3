/*
 * Routes a tapped app-grid item to the screen, external app or web page that opens it, and holds
 * the request helpers for app state and app ordering. onItemClick first checks the minimum client
 * version and, when asked to, the server's maintenance flag. It then hands off to skipApps, which
 * branches on appType. Native modules go through startNative to one of two accessPath dispatchers,
 * one of them gated behind login. Third-party apps are launched by package, with a download offer
 * if that fails. Web items either open a remote URL or an H5 package kept in a local directory,
 * whose version is tracked in SPUtil under the appId key.
 */
package com.pelvivel.appindexdt.utils;

import dialogs.PublishingDialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.frame.permission.PermissionCallback;
import com.pelvolin.frame.permission.PermissionHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJWebActivity;
import com.pelvolin.lighthouse.beijing.consts.BJEBranchConst;
import com.pelvolin.lighthouse.beijing.util.FileUtil;
import com.pelvolin.lighthouse.common.activity.AppsCommonToolBarWebActivity;
import com.pelvolin.lighthouse.common.activity.AppsCommonWebActivity;
import com.pelvolin.lighthouse.common.activity.ComingSoonActivity;
import com.pelvolin.lighthouse10.common.activity.CommonYewuWebActivity;
import com.pelvolin.lighthouse.common.http.entity.CommonReplyState85;
import com.pelvolin.lighthouse.competition.activity.CompetitionActivity;
import com.pelvolin.lighthouse.dtdkt.http.BaseReplyBeanDtdkt;
import com.pelvolin.lighthouse.dyjy.activity.DYJYMainActivity;
import com.pelvolin.lighthouse10.dyjy.http.entity.DYJYNewUserReply;
import com.pelvolin.lighthouse.dywlxy.http.entity.BaseReplyBeanDywlxy;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXMainActivity;
import com.pelvolin.lighthouse10.gbxx.http.entity.GBXXNewUserReply;
import com.pelvolin.lighthouse.master.amodule.appsquare.activity.AddAppsListActivity;
import com.pelvolin.lighthouse.master.amodule.bangyang.activity.FXBYMainActivity;
import com.pelvolin.lighthouse.master.amodule.dangqun.DangQunActivity;
import com.pelvolin.lighthouse.master.amodule.dxjyjd.HttpUrlDxjyjd;
import com.pelvolin.lighthouse.master.amodule.sbd.HttpUrlSBD;
import com.pelvolin.lighthouse.master.amodule.tyks.HttpUrlTYKS;
import com.pelvolin.lighthouse.master.http.AppsBaseReplyBean;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.lighthouse.master.amodule.dxjyjd.DangXingActivity;
import com.pelvolin.lighthouse.master.amodule.dysj.DYSJMainActivity;
import com.pelvolin.lighthouse.master.amodule.login.LoginActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.DTYSActivity;
import com.pelvolin.lighthouse.master.amodule.onlinevideo.SmallVideoListActivity;
import com.pelvolin.lighthouse.master.amodule.partfeedback.PartyFeedBackActivity;
import com.pelvolin.lighthouse.master.amodule.rqgs.RQGSActivity;
import com.pelvolin.lighthouse.master.amodule.sbd.SBDActivity;
import com.pelvolin.lighthouse.master.amodule.specialsubject.activity.OtherSpecialSubjectActivity;
import com.pelvolin.lighthouse.master.amodule.survey.SurveyActivity;
import com.pelvolin.lighthouse.master.amodule.tyks.TYKSActivity;
import com.pelvolin.lighthouse.master.amodule.zcfgk.activity.ZCFGKActivity;
import com.pelvolin.lighthouse.master.entity.AppsItemEntity;
import com.pelvolin.lighthouse.master.http.entity.AppStateReply;
import com.pelvolin.lighthouse.master.http.entity.AppsMgrReply;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexVideoPlayActivity;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCheckReply;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexUserReply;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixMainActivity;
import com.pelvolin.lighthouse.reader.amodule.activity.ReaderMain2Activity;
import com.pelvolin.lighthouse.wsbj.activity.WSBJMainActivity;
import com.pelvolin.lighthouse.pelrirex.activity.AppointMainActivity;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXJurisdictionReply;
import com.pelvivel.appcommon.util.StartUtil;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;

import app.launch.AppLauncher;
import app.launch.AppUpdater;
import app.launch.LoginHelper;
import app.launch.UserSession;

import app.analytics.AnalyticsReporter;
import app.branch.http.BranchRequests;
import app.http.RequestHelper;
import app.route.RouteActionFactory;
import app.route.ServiceLaunchInfo;
import app.util.FileHelper;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.AppUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ToastUtil;

import api.StudyApi;
import api3.LorlevexApiRequests;
import api3.LorlevexUserHolder;
import api4.GbxxApi;
import com.pelvolin.frame.http.response.ZResponse;
import callback.ProgressRequest;
import dtdkt.api.DtdktApi;
import exam.ExamApi;
import hybrid.ApiConfig;
import pelrirex.api.PelrirexApiRequests;

import access.AccessPaths;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 启动应用入口工具类
 */
public class StartAppsItemUtils {

    public interface OnLoginListener {
        void onLogin();
    }

    /**
     * 没有离线包时直接打开网页；否则登录后比较离线包版本，必要时下载并解压，再打开本地页面
     */
    private static void checkWebVersion(final Activity activity, final AppsItemEntity entity) {
        // A blank zipPath means there is no offline package, so the item goes to startWeb, which
        // opens an http URL or falls back to a WeChat mini program.
        if (TextUtils.isEmpty(entity.zipPath)) {
            startWeb(activity, entity);
            return;
        }

        // The callback is built up front so the same body can run either after login or straight
        // away; the needLogin test at the end of the method decides which.
        final AppLauncher.LoginCallback loginCallback = new AppLauncher.LoginCallback() {
                @Override
                public void onLogin() {
                    // curVersion is the version last stored for this appId after a successful
                    // download. netVersion is the server's version for the item; with 1.2 stored
                    // and "1.3" offered, the package is downloaded again.
                    final float curVersion = SPUtil.getFloat(entity.appId);
                    final float netVersion = Float.parseFloat(entity.h5Version);
                    PermissionHelper.requestPermission(activity, new PermissionCallback() {

                        @Override
                        public void onGranted() {
                            // getFileName yields rootDir + appId + separator + index.html, so for
                            // appId "a1" the page is rootDir/a1/index.html. The parent directory
                            // is created first because both the download target and clearDirectory
                            // work inside it.
                            final String s = getFileName(entity.appId);
                            final File file = new File(s);
                            file.getParentFile().mkdirs();
                            // The local copy is reused only when both conditions hold: the stored
                            // version is at least the server's and index.html exists. With stored
                            // 2.0 and server 2.0 the page opens locally; with server 2.1, or with
                            // the file gone, the package is fetched again.
                            if (curVersion >= netVersion && file.exists()) {
                                skipCommonWeb(activity, entity, file.getPath());
                            } else {
                                // Emptying the app's directory before the download keeps files
                                // from an older package from mixing with the new one.
                                FileHelper.clearDirectory(file.getParent());
                                // The archive is saved as h5.zip inside the same per-app directory
                                // that was just cleared.
                                RequestHelper.postRequestNoParams("http://10.254.23.69:6086" + entity.zipPath, new ProgressRequest(file.getParent() + "/h5.zip", activity, "") {
                                    @Override
                                    public void onSuccess(Response call, File zipFile) {
                                        try {
                                            // Storing netVersion under the appId key is what lets
                                            // the next tap take the local branch, as long as
                                            // index.html is present.
                                            SPUtil.putFloat(entity.appId, netVersion);
                                            BJEBranchConst.H5_VERSION = netVersion;
                                            // The archive is unpacked into FileUtil.H5_FILE +
                                            // appId, while the page opened next is the getFileName
                                            // path. The two locations must coincide for the
                                            // freshly unpacked page to be found.
                                            FileUtil.unzipFileByKeyword(zipFile, new File(FileUtil.H5_FILE + entity.appId), null);
                                            skipCommonWeb(activity, entity, file.getPath());
                                        } catch (Exception e) {
                                            ToastUtil.toastShort("");
                                        }
                                    }

                                    @Override
                                    public void onProgress(float progress, long total) {
                                        super.onProgress(progress, total);
                                        // progress is treated as a fraction and truncated by the
                                        // int cast, so 0.456 is shown as "45/100".
                                        setBarMsg("" + (int) (progress * 100 / 1) + "/" + (100 / 1));
                                    }

                                    @Override
                                    public void onError(int errorCode, Call request, Exception e) {
                                        ToastUtil.toastShort("");
                                    }
                                });
                            }
                        }

                        @Override
                        public void onDenied(String permission) {

                        }
                    });
                }
            };
        // requireLoginAndRun runs the callback once the user is logged in; items without needLogin
        // skip straight to the version check.
        if (entity.needLogin) {
            LoginHelper.requireLoginAndRun(activity, loginCallback);
        } else {
            loginCallback.onLogin();
        }
    }

    /**
     * 获取新增应用按钮
     */
    public static AppsItemEntity getAddIconItem() {
        // Builds a display-only tile with the add icon; url and accessPath are not set, so it only
        // makes sense for code that recognises it by its fields.
        AppsItemEntity item = new AppsItemEntity();
        item.appType = "";
        item.appId = "";
        item.title = "";
        item.iconDrawable = R.drawable.icon_add_other_apps;
        return item;
    }

    /**
     * 获取固定图标
     */
    public static AppsItemEntity getFixedItem() {
        // Same idea with the all-apps icon. Unlike getAddIconItem, appType is not assigned here.
        AppsItemEntity item = new AppsItemEntity();
        item.appId = "";
        item.title = "";
        item.iconDrawable = R.drawable.icon_app_all;
        return item;
    }

    /**
     * needLogin is true, so any launch path that reads that flag (startNative, checkWebVersion,
     * skipCommonWeb) asks for login before opening this item.
     */
    public static AppsItemEntity getTempItem() {
        AppsItemEntity item = new AppsItemEntity();
        item.appId = "";
        item.title = "";
        item.appType = "";
        item.accessPath = "";
        item.needLogin = true;
        item.iconDrawable = R.drawable.pelrirex;
        return item;
    }

    /**
     * 用于首页常用按钮和全部应用的点击事件
     */
    public static void onItemClick(final Activity activity, final AppsItemEntity entity) {
        // 当前安装版本低于应用要求的androidVersion时提示升级
        if (!TextUtils.isEmpty(entity.androidVersion) &&
                AppUtil.getVersionCode(Utils.getApp()) < Integer.parseInt(entity.androidVersion)) {
            // Example: installed versionCode 120 with androidVersion "125" shows the update notice
            // and opens nothing. The notice text is upgradeContent when it is present.
            AppUpdater.checkUpdateWithNotice(activity, TextUtils.isEmpty(entity.upgradeContent) ?
                    "" : entity.upgradeContent);
            return;
        }

        // 处理应用维护中的情况
        if (!TextUtils.isEmpty(entity.advance)) {
            // Only the value "1" triggers the server maintenance query; any other non-empty value,
            // or an empty one, opens the item at once.
            if(entity.advance.equals("1")) { // 1-需要判断
                // The query is asynchronous, so onItemClick returns before anything opens, and the
                // launch happens only inside onSuccess.
                getAppState(entity.appId, new ZResponse<AppStateReply>(AppStateReply.class, activity, "") {
                    @Override
                    public void onSuccess(Response call, AppStateReply response) {
                        // A maintain flag of "1" shows PublishingDialog with the server's
                        // maintainContent instead of opening the item.
                        if (!TextUtils.isEmpty(response.data.maintain) && response.data.maintain.equals("1")) {
                            PublishingDialog publishingDialog = new PublishingDialog(activity);
                            publishingDialog.setContent(response.data.maintainContent);
                            publishingDialog.show();
                        } else {
                            skipApps(activity, entity);
                        }
                    }
                });
            } else {
                skipApps(activity, entity);
            }
        } else {
            skipApps(activity, entity);
        }
    }

    /**
     * Dispatch by appType: NATIVE goes to startNative and THIRD to startThirdApp. The third
     * literal compared here sends the item to the offline-package check in checkWebVersion.
     * Anything else opens ComingSoonActivity.
     */
    public static void skipApps(final Activity activity, final AppsItemEntity entity) {
        if ("NATIVE".equals(entity.appType)) {
            startNative(activity, entity);
        } else if ("THIRD".equals(entity.appType)) {
            startThirdApp(activity, entity);
        } else if ("".equals(entity.appType)) {
            checkWebVersion(activity, entity);
        } else {
            ActivityUtil.startActivity(activity, ComingSoonActivity.class);
        }
    }

    /**
     * 打开本地离线H5页面
     */
    private static void skipCommonWeb(final Activity activity, final AppsItemEntity entity, String path) {
        Intent intent = new Intent(activity, BJWebActivity.class);
        intent.putExtra("title", entity.title);
        intent.putExtra("url", "file://"+path);
        intent.putExtra("isShowToolBar", entity.showNativeToolBar.isEmpty() || !entity.showNativeToolBar.equals("")? true : false);
        // 需要登录时先登录再打开
        if (entity.needLogin) {
            // The cadre gate runs inside the login callback, so getCurrentUser reflects the user
            // who just logged in. For the appId compared here, a user whose is_cadre is not "1"
            // gets a toast instead of the page.
            LoginHelper.requireLoginAndRun(activity, new AppLauncher.LoginCallback() {
                @Override
                public void onLogin() {
                    if ("".equals((entity.appId))
                            && !"1".equals(UserSession.getCurrentUser().is_cadre)) {
                        ToastUtil.toastShort("您的访问权限不足，请联系管理员进行干部认证。");
                    } else {
                        activity.startActivity(intent);
                    }
                }
            });
        } else {
            // The same cadre gate as the login branch, so the rule holds whether or not the item
            // asked for login.
            if ("".equals(entity.appId)
                    && !"1".equals(UserSession.getCurrentUser().is_cadre)) {
                ToastUtil.toastShort("您的访问权限不足，请联系管理员进行干部认证。");
            } else {
                activity.startActivity(intent);
            }
        }
    }

    /**
     * The branches compare accessPath case-insensitively, and the first match wins. Only
     * exceptions thrown synchronously while starting a screen are caught here and turned into
     * ComingSoonActivity; failures inside later network callbacks are not covered.
     */
    private static void startActivityNoCheckLogin(Activity activity, AppsItemEntity entity) {
        try {
            // 政策法规
            if (AccessPaths.ZCFGK.equalsIgnoreCase(entity.accessPath)) {
                startZCFG(activity);
            }
            // 在线调查
            else if (AccessPaths.ZXDC.equalsIgnoreCase(entity.accessPath)) {
                startZXDC(activity);
            }
            else if (AccessPaths.SWGK.equalsIgnoreCase(entity.accessPath)) {
                startSWGK(activity, entity);
            }
            // 学习竞赛
            else if (AccessPaths.XXJS.equalsIgnoreCase(entity.accessPath)) {
                startXXJS(activity, entity.title);
            }
            else if (AccessPaths.LYGWY.equalsIgnoreCase(entity.accessPath)) {
                startLYGWY(activity);
            }
            else if (AccessPaths.SPECIAL_SUBJECT_DEFAULT.equalsIgnoreCase(entity.accessPath)) {
                startXDS(activity);
            }
            else if (AccessPaths.DTYS.equalsIgnoreCase(entity.accessPath)) {
                startDTYS(activity, entity);
            }
            else if (AccessPaths.FXBY.equalsIgnoreCase(entity.accessPath)) {
                startFXBY(activity);
            }
            else if (AccessPaths.LXXDGWY.equalsIgnoreCase(entity.accessPath)) {
                startLXXDGWY(activity, entity);
            }
            // 即将上线
            else if (AccessPaths.COMING_SOON.equalsIgnoreCase(entity.accessPath)) {
                ActivityUtil.startActivity(activity, ComingSoonActivity.class);
            }
            else if (AccessPaths.DYSJ.equalsIgnoreCase(entity.accessPath)) {
                ActivityUtil.startActivity(activity, DYSJMainActivity.class);
            }
            // 网络培训
            else if (AccessPaths.WLPX.equalsIgnoreCase(entity.accessPath)) {
                ActivityUtil.startActivity(activity, LorlevexVideoPlayActivity.class);
            }
            else if (AccessPaths.PELRIREX.equalsIgnoreCase(entity.accessPath)) {
                startPELRIREX(activity);
            }
            // 默认
            else {
                // An unrecognised accessPath opens nothing; it only triggers AppUpdater's silent
                // update check.
                AppUpdater.checkUpdateSilently(activity);
            }
        } catch (Exception e) {
            ActivityUtil.startActivity(activity, ComingSoonActivity.class);
        }
    }

    /**
     * 添加其他App
     */
    private static void startAddAppsList(Activity activity) {
        // Without a session this opens LoginActivity directly, and nothing reopens the add-apps
        // list after login.
        if (UserSession.isLoggedIn()) {
            ActivityUtil.startActivity(activity, AddAppsListActivity.class);
        } else {
            // 尚未登录时进入登录界面
            ActivityUtil.startActivity(activity, LoginActivity.class);
        }
    }

    /**
     * 党群服务中心
     */
    private static void startDQFWZX(Activity activity, AppsItemEntity entity) {
        // The URL is ApiConfig.BASE_URL rather than entity.url, and isneedlogin is passed as true.
        // iskeyboardlistener is copied from the entity.
        Intent intent = new Intent();
        intent.putExtra("title", entity.title);
        intent.putExtra("url", ApiConfig.BASE_URL);
        intent.putExtra("", entity.appId);
        intent.putExtra("isneedlogin", true);
        intent.putExtra("iskeyboardlistener", entity.isKeyboardListener);
        intent.setClass(activity, DangQunActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 请求接口后跳转到H5页面
     */
    public static void startDTDKT(final Activity activity) {
        // Only authorised users reach the registration request. Its reply is not inspected, and
        // the classroom page opens from onFinished rather than onSuccess, so opening does not
        // depend on the reply's content.
        if (UserSession.isAuthorized()) {
            DtdktApi.newUser(new ZResponse<BaseReplyBeanDtdkt>(BaseReplyBeanDtdkt.class, activity) {
                @Override
                public void onSuccess(Response call, BaseReplyBeanDtdkt response) {

                }

                @Override
                public void onFinished() {
                    StartUtil.INSTANCE.startCommonWebAct(activity, "https://app.example/#/lighthouseClassroom",true,"","",false,false);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    super.onError(errorCode, errorMsg);
                }
            });
        } else {
            // Unauthorised users get one of two toasts, chosen by whether their party information
            // is complete.
            if (!UserSession.isPartyInfoComplete()) {
                ToastUtil.toastShort("");
            } else {
                ToastUtil.toastShort("您的访问权限不足，请联系管理员进行党员信息补录。");
            }
        }
    }

    /**
     * DTYSActivity receives the item's own url under the "url" extra.
     */
    public static void startDTYS(Activity activity, AppsItemEntity entity) {
        Intent intent = new Intent(activity, DTYSActivity.class);
        intent.putExtra("url", entity.url);
        activity.startActivity(intent);
    }

    /**
     * Same extras layout as startDQFWZX, but the URL is HttpUrlDxjyjd.DXJYJD_MAIN_URL.
     */
    private static void startDXJYJD(Activity activity, AppsItemEntity entity) {
        Intent intent = new Intent();
        intent.putExtra("title", entity.title);
        intent.putExtra("url", HttpUrlDxjyjd.DXJYJD_MAIN_URL);
        intent.putExtra("", entity.appId);
        intent.putExtra("isneedlogin", true);
        intent.putExtra("iskeyboardlistener", entity.isKeyboardListener);
        intent.setClass(activity, DangXingActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 党员教育
     */
    private static void startDYJY(Activity activity, AppsItemEntity entity) {
        // Same pattern as startDTDKT: registration first, then DYJYMainActivity opens from
        // onFinished with the title under the "Title" key (capital T).
        if (UserSession.isAuthorized()) {
            StudyApi.registerDyjyNewUser(new ZResponse<DYJYNewUserReply>(DYJYNewUserReply.class, activity) {
                @Override
                public void onSuccess(Response call, DYJYNewUserReply response) {
                    boolean res = false;
                    if (response != null) {
                        res = "true".equals(response.success);
                    }
                }

                @Override
                public void onFinished() {
                    Intent intent = new Intent(activity, DYJYMainActivity.class);
                    intent.putExtra("Title", entity.title);
                    activity.startActivity(intent);
                }
            });
        } else {
            if (!UserSession.isPartyInfoComplete()) {
                ToastUtil.toastShort("");
            } else {
                ToastUtil.toastShort("您的访问权限不足，请联系管理员进行党员信息补录。");
            }
        }
    }

    /**
     * 党员意见反馈
     */
    private static void startDYYJFK(Activity activity) {
        activity.startActivity(new Intent(activity, PartyFeedBackActivity.class));
    }

    /**
     * This passes isNeedLogin, a separate field from the needLogin that decides login gating in
     * startNative and checkWebVersion. startWeb and startSWGK also read isNeedLogin.
     */
    private static void startJNDF(Activity activity, AppsItemEntity entity) {
        Intent intent = new Intent(activity, AppsCommonToolBarWebActivity.class);
        intent.putExtra("title", entity.title);
        intent.putExtra("url", entity.url);
        intent.putExtra("isneedlogin", entity.isNeedLogin);
        activity.startActivity(intent);
    }

    /**
     * Overloaded with the single-argument startLXXDGWY further down; the LXXDGWY branch of
     * startActivityNoCheckLogin calls this two-argument form.
     */
    public static void startLXXDGWY(Activity activity, AppsItemEntity entity) {
        Intent intent = new Intent(activity, OtherSpecialSubjectActivity.class);
        intent.putExtra("", "");
        activity.startActivity(intent);
    }

    public static void startLYGWY(Activity activity) {
        // BuildConfigyewu.SERVER_IS_RELEASE_URL picks between two URL constants, which are then
        // handed to OtherSpecialSubjectActivity as one key/value extra.
        String url = BuildConfigyewu.SERVER_IS_RELEASE_URL ?
                "" :
                "";
        ActivityUtil.startActivity(activity, OtherSpecialSubjectActivity.class, "", url);
    }

    /**
     * 原生模块，按需登录后进入
     */
    private static void startNative(Activity activity, AppsItemEntity entity) {
        // These accessPaths force the login dispatcher even when entity.needLogin is false, and
        // the title literal matches the one startActivityCheckLogin uses for the add-apps list.
        // Some paths handled only there (TYKS, COMING_SOON, PELRIREX) reach it only when needLogin
        // is true. A login-only module must be added both here and in startActivityCheckLogin.
        boolean needCheckLogin = AccessPaths.SZTSG.equalsIgnoreCase(entity.accessPath)
                || AccessPaths.FEEDBACK.equalsIgnoreCase(entity.accessPath)
                || AccessPaths.SDEZB.equalsIgnoreCase(entity.accessPath)
                || AccessPaths.DYJY.equalsIgnoreCase(entity.accessPath)
                || AccessPaths.GBXX.equalsIgnoreCase(entity.accessPath)
                || AccessPaths.WSBJ.equalsIgnoreCase(entity.accessPath)
                || AccessPaths.DTWS.equalsIgnoreCase(entity.accessPath)
                || AccessPaths.JNDF.equalsIgnoreCase(entity.accessPath)
                || AccessPaths.DTDKT.equalsIgnoreCase(entity.accessPath)
                || AccessPaths.SBD.equalsIgnoreCase(entity.accessPath)
                || AccessPaths.WLGBXY.equalsIgnoreCase(entity.accessPath)
                || AccessPaths.DQFWZX.equalsIgnoreCase(entity.accessPath)
                || AccessPaths.DXJYJD.equalsIgnoreCase(entity.accessPath)
                || AccessPaths.DYWLXY.equalsIgnoreCase(entity.accessPath)
                || "".equals(entity.title);
        // Either flag is enough to send the item through login first; otherwise the no-login
        // dispatcher is used.
        if (needCheckLogin || entity.needLogin) {
            // 这些都需要登录才能进入
            startActivityCheckLogin(activity, entity);
        } else {
            startActivityNoCheckLogin(activity, entity);
        }
    }

    /**
     * 三报到
     */
    private static void startSBD(Activity activity, AppsItemEntity entity) {
        // isneedlogin is passed as false here, and the URL is HttpUrlSBD.SBD_MAIN_URL.
        Intent intent = new Intent();
        intent.putExtra("title", entity.title);
        intent.putExtra("url", HttpUrlSBD.SBD_MAIN_URL);
        intent.putExtra("", entity.appId);
        intent.putExtra("isneedlogin", false);
        intent.putExtra("iskeyboardlistener", entity.isKeyboardListener);
        intent.setClass(activity, SBDActivity.class);
        activity.startActivity(intent);
    }

    /**
     * e支部
     */
    private static void startSDEZB(final Activity activity) {
        // A blank org id means the user has no branch. The toast then depends on whether party
        // info is complete, and no request is made.
        if (TextUtils.isEmpty(UserSession.getOrgId())) {
            if (!UserSession.isPartyInfoComplete()) {
                ToastUtil.toastShort("");
            } else {
                ToastUtil.toastShort("当前党支部未开通，请联系支部管理员！");
            }
        } else {
            // Only onSuccess is overridden, and it opens NewBrisaNixMainActivity without reading
            // the reply's content.
            BranchRequests.getDredgeStatus(new ZResponse<CommonReplyState85>(CommonReplyState85.class, activity, "") {
                @Override
                public void onSuccess(Response call, CommonReplyState85 response) {
                    Intent intent = new Intent(activity, NewBrisaNixMainActivity.class);
                    activity.startActivity(intent);
                }
            });
        }
    }

    private static void startSWGK(Activity activity, AppsItemEntity entity) {
        // The caller's entity is modified: its icon and isNeedLogin stay changed after this call
        // for any code that holds the same object.
        entity.iconDrawable = R.drawable.icon_app_swgk;
        entity.isNeedLogin = false;
        Intent intent = new Intent(activity, AppsCommonWebActivity.class);
        intent.putExtra("title", entity.title);
        intent.putExtra("url", entity.url);
        intent.putExtra("", "");
        intent.putExtra("isneedlogin", entity.isNeedLogin);
        activity.startActivity(intent);
    }

    /**
     * 数字图书馆
     */
    private static void startSZTSG(Activity activity) {
        activity.startActivity(new Intent(activity, ReaderMain2Activity.class));
    }

    /**
     * Same extras layout as startSBD, with HttpUrlTYKS.TYKS_MAIN_URL and isneedlogin false.
     */
    private static void startTYKS(Activity activity, AppsItemEntity entity) {
        Intent intent = new Intent();
        intent.putExtra("title", entity.title);
        intent.putExtra("url", HttpUrlTYKS.TYKS_MAIN_URL);
        intent.putExtra("", entity.appId);
        intent.putExtra("isneedlogin", false);
        intent.putExtra("iskeyboardlistener", entity.isKeyboardListener);
        intent.setClass(activity, TYKSActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 第三方App
     */
    public static void startThirdApp(Activity activity, final AppsItemEntity entity) {
        // The visit is reported before the launch attempt. Any exception from startOtherApp, such
        // as the package not being installed, is handled by offering a download instead.
        try {
            AnalyticsReporter.reportModuleVisit(activity, entity.title, entity.appType);
            AppUtil.startOtherApp(activity, entity.androidThird.bundleId);
        } catch (Exception e) {
            ZConfirm.instance(activity)
                    .setMessage("检测到您未安装此应用，是否立即下载？")
                    .setOKBtnText("")
                    .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                        @Override
                        public boolean submit() {
                            // Confirming the download reports the visit again and opens
                            // androidThird.appPath with an ACTION_VIEW intent, leaving the system
                            // to choose a handler.
                            AnalyticsReporter.reportModuleVisit(activity, entity.title + "", entity.appType);
                            final String fromDl = entity.androidThird.appPath + "";
                            if (!TextUtils.isEmpty(fromDl)) {
                                Uri uri = Uri.parse(fromDl);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                activity.startActivity(intent);
                            }
                            return true;
                        }
                    })
                    .setCancelBtnText("")
                    .addCancelListener(new ZDialog.ZDialogCancelInterface() {
                        @Override
                        public boolean cancel() {
                            return true;
                        }
                    })
                    .show();
        }
    }

    /**
     * 直接启动web界面
     */
    private static void startWeb(final Activity activity, final AppsItemEntity entity) {
        boolean isAccess = !TextUtils.isEmpty(entity.url) && entity.url.startsWith("http");
        if (isAccess) {
            AnalyticsReporter.reportModuleVisit(activity, entity.title, entity.appType);
            final Intent intent = new Intent(activity, AppsCommonToolBarWebActivity.class);
            intent.putExtra("title", entity.title);
            intent.putExtra("url", entity.url);
            intent.putExtra("", entity.appId);
            intent.putExtra("isneedlogin", false);
            intent.putExtra("iskeyboardlistener", entity.isKeyboardListener);
            // 需要登录时先同步用户信息，再登录后打开
            if (entity.isNeedLogin) {
                LoginHelper.syncUserInfo(activity, new LoginHelper.LoginCallback() {
                    @Override
                    public void onFinished(boolean isOnline, boolean isAuthorized, String errorMsg) {
                        LoginHelper.requireLogin(isOnline, activity, new AppLauncher.LoginCallback() {
                            @Override
                            public void onLogin() {
                                if ("".equals((entity.appId))
                                        && !"1".equals(UserSession.getCurrentUser().is_cadre)) {
                                    ToastUtil.toastShort("您的访问权限不足，请联系管理员进行干部认证。");
                                } else {
                                    activity.startActivity(intent);
                                }
                            }
                        });
                    }
                });
            } else {
                activity.startActivity(intent);
            }
        } else { // 微信小程序
            // Any url that fails the http test is treated as a WeChat mini-program path.
            startXCX(activity, entity);
        }
    }

    /**
     * 打开微信小程序
     */
    private static void startXCX(Activity activity, final AppsItemEntity entity) {
        // The item's url is carried as the mini-program path in a WECHAT_APPLET route, and
        // RouteActionFactory picks the launcher for that type.
        final ServiceLaunchInfo info = new ServiceLaunchInfo();
        info.setType("WECHAT_APPLET");
        info.setAppId("");
        info.setUrl(entity.url);
        RouteActionFactory.create(info).launch(activity);
    }

    public static void startXDS(Activity activity) {
        // Same release/non-release URL switch as startLYGWY, but passed to
        // OtherSpecialSubjectActivity through an explicit intent extra.
        final String url = BuildConfigyewu.SERVER_IS_RELEASE_URL ?
                "" :
                "";
        Intent intent = new Intent(activity, OtherSpecialSubjectActivity.class);
        intent.putExtra("", url);
        activity.startActivity(intent);
    }

    /**
     * 学习竞赛
     */
    public static void startXXJS(Activity activity, String title) {
        // Only users with complete party information can enter; the title is forwarded under the
        // "Title" key.
        if (!UserSession.isPartyInfoComplete()) {
            ToastUtil.toastShort("");
        } else {
            ActivityUtil.startActivity(activity, CompetitionActivity.class, "Title", title);
        }
    }

    /**
     * 在线调查
     */
    private static void startZXDC(Activity activity) {
        activity.startActivity(new Intent(activity, SurveyActivity.class));
    }

    /**
     * A single-argument overload that also opens OtherSpecialSubjectActivity with a fixed URL
     * extra; startActivityNoCheckLogin calls the two-argument form instead.
     */
    public static void startLXXDGWY(Activity activity) {
        final String url = "";
        Intent intent = new Intent(activity, OtherSpecialSubjectActivity.class);
        intent.putExtra("", url);
        activity.startActivity(intent);
    }

    /**
     * 干部网络学院登录
     */
    public static void gbwlxyLogin(final Activity activity, final String helpUrl) {
        // This is the second step after startwlgbxy's checkUser. A reply whose success flag is
        // false shows the server message and stops. Otherwise the user and helpUrl are stored in
        // LorlevexUserHolder before the web screen starts.
        LorlevexApiRequests.getTraineeLogin(new ZResponse<LorlevexUserReply>(LorlevexUserReply.class, activity) {
            @Override
            public void onSuccess(Response call, LorlevexUserReply response) {
                if (!response.success) {
                    ToastUtil.toastShort(response.message);
                    return;
                }
                LorlevexUserHolder.setCurrentUser(response.data, helpUrl);

                Intent intent = new Intent(activity, AppsCommonWebActivity.class);
                intent.putExtra("title", "干部网络学院");
                intent.putExtra("url", "");
                activity.startActivity(intent);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                ToastUtil.toastShort("" + errorMsg);
            }
        });
    }

    /**
     * 查询应用功能点的可用状态
     */
    public static String getAppState(String appId, ZResponse<AppStateReply> callback) {
        // The appId is appended to the query string unencoded and the body is null. The string
        // returned by RequestHelper is passed back unchanged.
        return RequestHelper.postMapJson(HttpUrlMaster.APPS_STATE + "?appId=" + appId, null, callback);
    }

    public static String getAppsSequenceList(String userId, String areaCode, String clientIds,
                                             ZResponse<AppsMgrReply> callback) {
        // systemType is fixed at 2; userId, areaCode and clientIds are concatenated into the query
        // without encoding.
        return RequestHelper.postMapJson(HttpUrlMaster.APPS_SEQUENCE_LIST + "?userId=" + userId + "&areaCode=" +
                areaCode + "&systemType=2&clientIds=" + clientIds, null, callback);
    }

    private static String getFileName(String name) {
        // Example: rootDir + "a1" + "/" + "index.html". This path both decides whether a local
        // copy exists and is the page skipCommonWeb opens.
        return FileHelper.rootDir + name + File.separator + "index.html";
    }

    public static String saveMyAppsSequence(String userId, String appIds, ZResponse<AppsBaseReplyBean> callback) {
        // appIds is sent in whatever form the caller joined it; the order of ids in it is what
        // gets saved.
        return RequestHelper.postMapJson(HttpUrlMaster.SAVE_MY_APPS + "?appIds=" + appIds + "&userId=" + userId, null, callback);
    }

    private static void startActivityCheckLogin(final Activity activity, final AppsItemEntity entity) {
        // The whole dispatch runs inside the login callback, so no branch opens anything before
        // login. TYKS, SBD, DQFWZX, DXJYJD and DYWLXY are compared with case-sensitive equals,
        // unlike the other branches, so their accessPath must match exactly.
        LoginHelper.requireLoginAndRun(activity, new AppLauncher.LoginCallback() {
            @Override
            public void onLogin() {
                try {
                    // 数字图书馆
                    if (AccessPaths.SZTSG.equalsIgnoreCase(entity.accessPath)) {
                        startSZTSG(activity);
                    }
                    // 党员意见反馈
                    else if (AccessPaths.FEEDBACK.equalsIgnoreCase(entity.accessPath)) {
                        startDYYJFK(activity);
                    }
                    else if (AccessPaths.SDEZB.equalsIgnoreCase(entity.accessPath)) {
                        startSDEZB(activity);
                    }
                    // 党员教育
                    else if (AccessPaths.DYJY.equalsIgnoreCase(entity.accessPath)) {
                        startDYJY(activity, entity);
                    }
                    // 干部教育
                    else if (AccessPaths.GBXX.equalsIgnoreCase(entity.accessPath)) {
                        startGBJY(activity);
                    }
                    // 网络培训
                    else if (AccessPaths.WLPX.equalsIgnoreCase(entity.accessPath)) {
                        startWLPX(activity);
                    }
                    //网络干部学院
                    else if (AccessPaths.WLGBXY.equalsIgnoreCase(entity.accessPath)) {
                        startwlgbxy(activity);
                    }
                    else if (AccessPaths.WSBJ.equalsIgnoreCase(entity.accessPath)) {
                        startWSBJ(activity);
                    }
                    else if (AccessPaths.DTWS.equalsIgnoreCase(entity.accessPath)) {
                        startDTWS(activity);
                    }
                    else if (AccessPaths.JNDF.equalsIgnoreCase(entity.accessPath)) {
                        startJNDF(activity, entity);
                    }
                    // h5网页访问
                    else if (AccessPaths.DTDKT.equalsIgnoreCase(entity.accessPath)) {
                        startDTDKT(activity);
                    }
                    //添加其他应用
                    else if ("".equals(entity.title)) {
                        startAddAppsList(activity);
                    }
                    // 即将上线
                    else if (AccessPaths.COMING_SOON.equalsIgnoreCase(entity.accessPath)) {
                        ActivityUtil.startActivity(activity, ComingSoonActivity.class);
                    }
                    else if (AccessPaths.TYKS.equals(entity.accessPath)) {
                        StartAppsItemUtils.startTYKS(activity, entity);
                    }
                    //三报到
                    else if (AccessPaths.SBD.equals(entity.accessPath)) {
                        StartAppsItemUtils.startSBD(activity, entity);
                    }
                    //党群服务中心
                    else if (AccessPaths.DQFWZX.equals(entity.accessPath)) {
                        StartAppsItemUtils.startDQFWZX(activity, entity);
                    }
                    else if (AccessPaths.PELRIREX.equalsIgnoreCase(entity.accessPath)) {
                        StartAppsItemUtils.startPELRIREX(activity);
                    }
                    else if (AccessPaths.DXJYJD.equals(entity.accessPath)) {
                        StartAppsItemUtils.startDXJYJD(activity, entity);
                    }
                    else if (AccessPaths.DYWLXY.equals(entity.accessPath)) {
                        StartAppsItemUtils.startDYWLXY(activity, entity);
                    }
                    // 默认
                    else {
                        // As in the no-login dispatcher, an unmatched accessPath only runs the
                        // silent update check.
                        AppUpdater.checkUpdateSilently(activity);
                    }
                } catch (Exception e) {
                    ActivityUtil.startActivity(activity, ComingSoonActivity.class);
                }
            }
        });
    }

    private static void startDTWS(Activity activity) {
        ActivityUtil.startActivity(activity, SmallVideoListActivity.class);
    }

    private static void startDYWLXY(Activity activity, AppsItemEntity entity) {
        // ExamApi.canUse gates access. A reply whose success flag is false shows its message;
        // otherwise CommonYewuWebActivity gets the item url under keyUrl and the accessPath under
        // keyAppType.
        ExamApi.canUse(new ZResponse<BaseReplyBeanDywlxy>(BaseReplyBeanDywlxy.class, activity) {

            @Override
            public void onSuccess(Response call, BaseReplyBeanDywlxy response) {
                if (!response.success) {
                    ToastUtil.toastShort(response.message);
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("keyUrl", entity.url);
                intent.putExtra("keyAppType", entity.accessPath);
                intent.setClass(activity, CommonYewuWebActivity.class);
                activity.startActivity(intent);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
            }
        });
    }

    public static void startFXBY(Activity activity) {
        ActivityUtil.startActivity(activity, FXBYMainActivity.class);
    }

    /**
     * 干部教育
     */
    private static void startGBJY(final Activity activity) {
        // The user is registered first, and party-info completeness is checked only once the reply
        // arrives. bindFlag is written to SPUtil under "gbxx_bindflag" before GBXXMainActivity
        // starts, so the value is in place when that screen opens.
        GbxxApi.createNewUser(new ZResponse<GBXXNewUserReply>(GBXXNewUserReply.class, activity) {
            @Override
            public void onSuccess(Response call, GBXXNewUserReply response) {
                if (!UserSession.isPartyInfoComplete()) {
                    ToastUtil.toastShort("");
                } else {
                    SPUtil.putString("gbxx_bindflag", response.bindFlag);
                    ActivityUtil.startActivity(activity, GBXXMainActivity.class);
                }
            }
        });
    }

    private static void startRQGS(Activity activity) {
        ActivityUtil.startActivity(activity, RQGSActivity.class);
    }

    /**
     * 网络培训
     */
    private static void startWLPX(final Activity activity) {
        // Same registration and bindFlag storage as startGBJY, but it opens
        // LorlevexVideoPlayActivity. The WLPX branch of startActivityNoCheckLogin opens that
        // screen directly, without this registration.
        GbxxApi.createNewUser(new ZResponse<GBXXNewUserReply>(GBXXNewUserReply.class, activity) {
            @Override
            public void onSuccess(Response call, GBXXNewUserReply response) {
                if (!UserSession.isPartyInfoComplete()) {
                    ToastUtil.toastShort("");
                } else {
                    SPUtil.putString("gbxx_bindflag", response.bindFlag);
                    ActivityUtil.startActivity(activity, LorlevexVideoPlayActivity.class);
                }
            }
        });
    }

    private static void startWSBJ(Activity activity) {
        ActivityUtil.startActivity(activity, WSBJMainActivity.class);
    }

    private static void startPELRIREX(final Activity activity) {
        // The whole reply is passed as the "Reply" extra, so PELRIREXJurisdictionReply must be
        // Serializable or Parcelable for Intent.putExtra to accept it.
        PelrirexApiRequests.queryTeamRuleList(new ZResponse<PELRIREXJurisdictionReply>(PELRIREXJurisdictionReply.class, activity, "") {
            @Override
            public void onSuccess(Response call, PELRIREXJurisdictionReply response) {
                Intent intent = new Intent(activity, AppointMainActivity.class);
                intent.putExtra("Reply", response);
                activity.startActivity(intent);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * 政策法规
     */
    private static void startZCFG(Activity activity) {
        ActivityUtil.startActivity(activity, ZCFGKActivity.class);
    }

    /**
     * 网络干部学院
     */
    public static void startwlgbxy(final Activity activity) {
        // A reply whose success flag is false shows its message and stops. On success, its helpUrl
        // is passed to gbwlxyLogin, which performs the trainee login and opens the web page.
        LorlevexApiRequests.checkUser(new ZResponse<LorlevexCheckReply>(LorlevexCheckReply.class, activity) {
            @Override
            public void onSuccess(Response call, LorlevexCheckReply response) {
                if (!response.success) {
                    ToastUtil.toastShort(response.message);
                    return;
                }
                gbwlxyLogin(activity, response.data.helpUrl);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                ToastUtil.toastShort("" + errorMsg);
            }
        });
    }
}
