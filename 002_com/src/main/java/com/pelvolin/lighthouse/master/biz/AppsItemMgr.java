/*
 * Turns a tapped app-square tile (an AppsItemEntity) into the right screen, after gating it on app
 * version, maintenance state, login and user permissions. Taps enter at onItemClick, which may
 * call the server for maintenance state before skipApps chooses a route by appType: NATIVE tiles
 * go to a dedicated screen chosen by accessPath, THIRD tiles launch another installed app, H5
 * tiles open a web page or a cached offline bundle, and anything else opens a coming-soon screen.
 * Many routes first make a module request and launch only from its callback, so the screen opens
 * asynchronously. The class also builds three fixed tiles and wraps three app-list requests.
 */
package com.pelvolin.lighthouse.master.biz;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZFileResponse;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.permission.PermissionHelper;
import com.pelvolin.frame.permission.PermissionsResultAction;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.AppUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJWebActivity;
import com.pelvolin.lighthouse.beijing.consts.BJEBranchConst;
import com.pelvolin.lighthouse.beijing.util.FileUtil;
import com.pelvolin.lighthouse.common.activity.AppsCommonToolBarWebActivity;
import com.pelvolin.lighthouse.common.activity.AppsCommonWebActivity;
import com.pelvolin.lighthouse.common.activity.ComingSoonActivity;
import com.pelvolin.lighthouse10.common.activity.CommonYewuWebActivity;
import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import com.pelvolin.lighthouse.common.http.entity.CommonReplyState85;
import com.pelvolin.lighthouse.common.util.FileUtils;
import com.pelvolin.lighthouse.competition.activity.CompetitionActivity;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktVideoPlayActivity;
import com.pelvolin.lighthouse.dtdkt.biz.DtdktApiMgr;
import com.pelvolin.lighthouse.dtdkt.http.BaseReplyBeanDtdkt;
import com.pelvolin.lighthouse.dyjy.activity.DYJYMainActivity;
import com.pelvolin.lighthouse.dyjy.biz.DYJYApiMgr;
import com.pelvolin.lighthouse10.dyjy.http.entity.DYJYNewUserReply;
import com.pelvolin.lighthouse.dywlxy.biz.DywlxyApiMgr;
import com.pelvolin.lighthouse.dywlxy.http.entity.BaseReplyBeanDywlxy;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXMainActivity;
import com.pelvolin.lighthouse.gbxx.biz.GBXXApiMgr;
import com.pelvolin.lighthouse10.gbxx.http.entity.GBXXNewUserReply;
import com.pelvolin.lighthouse.master.amodule.appsquare.activity.AddAppsListActivity;
import com.pelvolin.lighthouse.master.amodule.appsquare.widget.PublishingDialog;
import com.pelvolin.lighthouse.master.amodule.bangyang.activity.FXBYMainActivity;
import com.pelvolin.lighthouse.master.amodule.dangqun.DangQunActivity;
import com.pelvolin.lighthouse.master.amodule.dangqun.HttpUrlDQ;
import com.pelvolin.lighthouse.master.amodule.dxjyjd.DangXingActivity;
import com.pelvolin.lighthouse.master.amodule.dxjyjd.HttpUrlDxjyjd;
import com.pelvolin.lighthouse.master.amodule.dysj.DYSJMainActivity;
import com.pelvolin.lighthouse.master.amodule.login.LoginActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.DTYSActivity;
import com.pelvolin.lighthouse.master.amodule.main.inter.ToWorkSpace;
import com.pelvolin.lighthouse.master.amodule.main.inter.ToWorkSpaceFactory;
import com.pelvolin.lighthouse.master.amodule.main.inter.WorkBean;
import com.pelvolin.lighthouse.master.amodule.onlinevideo.SmallVideoListActivity;
import com.pelvolin.lighthouse.master.amodule.partfeedback.PartyFeedBackActivity;
import com.pelvolin.lighthouse.master.amodule.rqgs.RQGSActivity;
import com.pelvolin.lighthouse.master.amodule.sbd.HttpUrlSBD;
import com.pelvolin.lighthouse.master.amodule.sbd.SBDActivity;
import com.pelvolin.lighthouse.master.amodule.specialsubject.activity.OtherSpecialSubjectActivity;
import com.pelvolin.lighthouse.master.amodule.survey.SurveyActivity;
import com.pelvolin.lighthouse.master.amodule.tyks.HttpUrlTYKS;
import com.pelvolin.lighthouse.master.amodule.tyks.TYKSActivity;
import com.pelvolin.lighthouse.master.amodule.zcfgk.activity.ZCFGKActivity;
import com.pelvolin.lighthouse.master.consts.AppsItemPathConfig;
import com.pelvolin.lighthouse.master.entity.AppsItemEntity;
import com.pelvolin.lighthouse.master.http.AppsBaseReplyBean;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse.master.http.entity.AppStateReply;
import com.pelvolin.lighthouse.master.http.entity.AppsMgrReply;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMainActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexVideoPlayActivity;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexUserMgr;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCheckReply;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexUserReply;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixMainActivity;
import com.pelvolin.lighthouse.newebranch.biz.NewBrisaNixApiMgr;
import com.pelvolin.lighthouse.reader.amodule.activity.ReaderMain2Activity;
import com.pelvolin.lighthouse.wsbj.activity.WSBJMainActivity;
import com.pelvolin.lighthouse.pelrirex.activity.AppointMainActivity;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXJurisdictionReply;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Stateless holder of static helpers, so no instance is ever needed and calls from any screen
 * share nothing but the persisted preferences and the user state in UserMgr.
 */
public class AppsItemMgr {

    /**
     * Requests the user's ordered tile list for an area; the values are joined into the query
     * string as given, without URL encoding, and systemType is always sent as 2. Returns whatever
     * ZHttp.get returns for the request, and the parsed reply goes to callback.
     */
    public static String getAppsSequenceList(String userId, String areaCode, String clientIds, ZResponse<AppsMgrReply> callback) {
        return ZHttp.get(HttpUrlMaster.APPS_SEQUENCE_LIST + "?userId=" + userId + "&areaCode=" + areaCode + "&systemType=2&clientIds=" + clientIds, null, callback);
    }

    /**
     * Saves the user's tile order; appId is sent as the appIds parameter, so a caller saving
     * several apps must pass them already joined into that one string.
     */
    public static String saveMyAppsSequence(String userId, String appId, ZResponse<AppsBaseReplyBean> callback) {
        return ZHttp.get(HttpUrlMaster.SAVE_MY_APPS + "?appIds=" + appId + "&userId=" + userId, null, callback);
    }

    /**
     * Asks the server whether one app is under maintenance; onItemClick reads data.maintain and
     * data.maintainContent from the reply.
     */
    public static String getAppState(String appId, ZResponse<AppStateReply> callback) {
        return ZHttp.get(HttpUrlMaster.APPS_STATE + "?appId=" + appId, null, callback);
    }

    /**
     * Builds the fixed "more" tile with appId GD and no appType, so if it ever reaches skipApps it
     * falls through to the coming-soon screen.
     */
    public static AppsItemEntity getFixedItem() {
        AppsItemEntity item = new AppsItemEntity();
        item.appId = "GD";
        item.title = "更多";
        item.iconDrawable = R.drawable.icon_app_all;
        return item;
    }


    /**
     * Builds a native tile for the party network college whose needLogin is true, so startNative
     * always sends it through the login check before dispatching on its accessPath.
     */
    public static AppsItemEntity getTempItem() {
        AppsItemEntity item = new AppsItemEntity();
        item.appId = "dywlxy";
        item.title = "党员网络学院";
        item.appType = "NATIVE";
        item.accessPath = "dywlxy";
        item.needLogin = true;
        item.iconDrawable = R.drawable.pelrirex;
        return item;
    }

    /**
     * Builds the add tile; startNative matches its title 添加, which forces a login check and then
     * routes it to startAddAppsList.
     */
    public static AppsItemEntity getAddIconItem() {
        AppsItemEntity item = new AppsItemEntity();
        item.appType = "NATIVE";
        item.appId = "TJ";
        item.title = "添加";
        item.iconDrawable = R.drawable.icon_add_other_apps;
        return item;
    }

    /**
     * Entry point for a tile tap. The version gate comes first and returns early, so an outdated
     * client never reaches the maintenance request or the launch. Example: androidVersion "120"
     * with an installed version code of 118 opens the update prompt and stops. A non-numeric
     * androidVersion makes Integer.parseInt throw NumberFormatException out of this method.
     */
    public static void onItemClick(final Activity activity, final AppsItemEntity entity) {
        if (!TextUtils.isEmpty(entity.androidVersion)) {
            int curVersion = AppUtil.getVersionCode(Utils.getApp());
            int newVersion = Integer.parseInt(entity.androidVersion);
            if (curVersion < newVersion) {
                // A missing upgrade text is replaced by an empty string before being handed to the
                // update prompt.
                String updateStr = TextUtils.isEmpty(entity.upgradeContent) ? "" : entity.upgradeContent;
                UpdateMgr.checkVerisonInitiative(activity, updateStr);
                return;
            }
        }

        // Only an advance value of exactly "1" triggers the maintenance request; empty or any
        // other value launches at once through skipApps.
        if (!TextUtils.isEmpty(entity.advance) && entity.advance.equals("1"))//检测维护状态
        {
            // The request shows a loading message bound to activity, and only onSuccess is
            // overridden, so the tile is launched only once a successful reply has arrived.
            getAppState(entity.appId, new ZResponse<AppStateReply>(AppStateReply.class, activity, "加载中...") {

                @Override
                public void onSuccess(Response response, AppStateReply resObj) {
                    // A maintain value of "1" shows the server's maintenance text in a dialog and
                    // skips the launch; any other value launches the tile.
                    if (!TextUtils.isEmpty(resObj.data.maintain) && resObj.data.maintain.equals("1"))//维护状态
                    {
                        PublishingDialog dialog = new PublishingDialog(activity);
                        dialog.setTv_content(resObj.data.maintainContent);
                        dialog.show();
                    } else {
                        skipApps(activity, entity);
                    }
                }
            });
        } else {
            skipApps(activity, entity);
        }
    }

    /**
     * Routes purely on appType with exact, case-sensitive matches; a null or unknown type, such as
     * the fixed GD tile, opens the coming-soon screen. Constant-first equals keeps a null appType
     * from throwing.
     */
    public static void skipApps(Activity activity, AppsItemEntity entity) {
        if ("NATIVE".equals(entity.appType)) {
            startNative(activity, entity);
        } else if ("THIRD".equals(entity.appType)) {
            startThirdApp(activity, entity);
        } else if ("H5".equals(entity.appType)) {
            checkWebVersion(activity, entity);
        } else {
            ActivityUtil.startActivity(activity, ComingSoonActivity.class);
        }
    }

    /**
     * Decides whether a native tile must pass a login check. Tiles whose accessPath is in this
     * fixed list, or whose title is 添加, always require login, whatever needLogin says; every other
     * native tile requires it only when needLogin is true.
     */
    private static void startNative(Activity activity, AppsItemEntity entity) {
        boolean justCheckLoginOfFixedArray = AppsItemPathConfig.SZTSG.equalsIgnoreCase(entity.accessPath)
                || AppsItemPathConfig.YJFK.equalsIgnoreCase(entity.accessPath)
                || AppsItemPathConfig.SDEZB.equalsIgnoreCase(entity.accessPath)
                || AppsItemPathConfig.DYJY.equalsIgnoreCase(entity.accessPath)
                || AppsItemPathConfig.GBXX.equalsIgnoreCase(entity.accessPath)
                || AppsItemPathConfig.WSBJ.equalsIgnoreCase(entity.accessPath)
                || AppsItemPathConfig.DTWS.equalsIgnoreCase(entity.accessPath)
                || AppsItemPathConfig.JNDF.equalsIgnoreCase(entity.accessPath)
                || AppsItemPathConfig.DTDKT.equalsIgnoreCase(entity.accessPath)
                || AppsItemPathConfig.SBD.equalsIgnoreCase(entity.accessPath)
                || AppsItemPathConfig.WLGBXY.equalsIgnoreCase(entity.accessPath)
                || AppsItemPathConfig.DQFWZX.equalsIgnoreCase(entity.accessPath)
                || AppsItemPathConfig.DXJYJD.equalsIgnoreCase(entity.accessPath)
                || AppsItemPathConfig.DYWLXY.equalsIgnoreCase(entity.accessPath)
                || "添加".equals(entity.title);

        // The two launch methods dispatch on different sets of paths, so a path reaches its
        // launcher only through the method that checks for it. For example WLPX is handled by
        // startActivityNoCheckLogin, which opens the video player directly, unless needLogin sends
        // it here, where startWLPX first makes the new-user request.
        if (justCheckLoginOfFixedArray || entity.needLogin) {
            startActivityCheckLogin(activity, entity);
        } else startActivityNoCheckLogin(activity, entity);

    }

    /**
     * Runs the dispatch inside the login callback, so nothing starts until LoginMgr reports a
     * logged-in user. The branches are tested top to bottom and the first match wins. An unmatched
     * path falls through to an automatic version check.
     */
    private static void startActivityCheckLogin(final Activity activity, final AppsItemEntity entity) {
        LoginMgr.checkLogin(activity, new OnLoginListener() {
            @Override
            public void onLogin() {

                try {
                    if (AppsItemPathConfig.SZTSG.equalsIgnoreCase(entity.accessPath)) {
                        AppsItemMgr.startSZTSG(activity);

                    } else if (AppsItemPathConfig.YJFK.equalsIgnoreCase(entity.accessPath)) {
                        AppsItemMgr.startDYYJFK(activity);
                    } else if (AppsItemPathConfig.SDEZB.equalsIgnoreCase(entity.accessPath)) {
                        AppsItemMgr.startSDEZB(activity);
                    } else if (AppsItemPathConfig.DYJY.equalsIgnoreCase(entity.accessPath)) {
                        AppsItemMgr.startDYJY(activity, entity);
                    } else if (AppsItemPathConfig.GBXX.equalsIgnoreCase(entity.accessPath)) {
                        AppsItemMgr.startGBJY(activity);
                    } else if (AppsItemPathConfig.WLPX.equalsIgnoreCase(entity.accessPath)) {
                        AppsItemMgr.startWLPX(activity);
                    } else if (AppsItemPathConfig.WLGBXY.equalsIgnoreCase(entity.accessPath)) {
                        AppsItemMgr.startwlgbxy(activity);
                    } else if (AppsItemPathConfig.WSBJ.equalsIgnoreCase(entity.accessPath)) {
                        AppsItemMgr.startWSBJ(activity);
                    } else if (AppsItemPathConfig.DTWS.equalsIgnoreCase(entity.accessPath)) {
                        AppsItemMgr.startDTWS(activity);
                    } else if (AppsItemPathConfig.JNDF.equalsIgnoreCase(entity.accessPath)) {
                        AppsItemMgr.startJNDF(activity, entity);
                    } else if (AppsItemPathConfig.DTDKT.equalsIgnoreCase(entity.accessPath)) {
                        AppsItemMgr.startDTDKT(activity);
                    }else if ("添加".equals(entity.title)) {
                        startAddAppsList(activity);
                    }else if (AppsItemPathConfig.JJSX.equalsIgnoreCase(entity.accessPath)) {
                        ActivityUtil.startActivity(activity, ComingSoonActivity.class);
                    }else if (AppsItemPathConfig.TYKS.equals(entity.accessPath)) {
                        AppsItemMgr.startTYKS(activity, entity);
                    }else if (AppsItemPathConfig.SBD.equals(entity.accessPath)) {
                        AppsItemMgr.startSBD(activity, entity);
                    }else if (AppsItemPathConfig.DQFWZX.equals(entity.accessPath)) {
                        AppsItemMgr.startDQFWZX(activity, entity);
                    } else if (AppsItemPathConfig.PELRIREX.equalsIgnoreCase(entity.accessPath)) {
                        AppsItemMgr.startPELRIREX(activity);
                    } else if (AppsItemPathConfig.DXJYJD.equals(entity.accessPath)) {
                        AppsItemMgr.startDXJYJD(activity, entity);
                    } else if (AppsItemPathConfig.DYWLXY.equals(entity.accessPath)) {
                        startDYWLXY(activity, entity);}
                    else {
                        UpdateMgr.checkVersionAuto(activity);
                    }


                } catch (Exception e) {
                    ActivityUtil.startActivity(activity, ComingSoonActivity.class);

                }
            }
        });
    }

    /**
     * Opens the SBD module at its fixed main URL rather than entity.url, and passes isneedlogin as
     * false because the login check has already run.
     */
    private static void startSBD(Activity activity, AppsItemEntity entity) {
        Intent intent = new Intent();
        intent.putExtra("title", entity.title);
        intent.putExtra("url", HttpUrlSBD.SBD_MAIN_URL);
        intent.putExtra("id", entity.appId);
        intent.putExtra("isneedlogin", false);
        intent.putExtra("iskeyboardlistener", entity.isKeyboardListener);
        intent.setClass(activity, SBDActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Same extras as startSBD but with the DQ main URL and isneedlogin set to true.
     */
    private static void startDQFWZX(Activity activity, AppsItemEntity entity) {
        Intent intent = new Intent();
        intent.putExtra("title", entity.title);
        intent.putExtra("url", HttpUrlDQ.DQ_MAIN_URL);
        intent.putExtra("id", entity.appId);
        intent.putExtra("isneedlogin", true);
        intent.putExtra("iskeyboardlistener", entity.isKeyboardListener);
        intent.setClass(activity, DangQunActivity.class);
        activity.startActivity(intent);
    }
    /**
     * Same shape as startDQFWZX, using the DXJYJD main URL and activity, with isneedlogin true.
     */
    private static void startDXJYJD(Activity activity, AppsItemEntity entity) {
        Intent intent = new Intent();
        intent.putExtra("title", entity.title);
        intent.putExtra("url", HttpUrlDxjyjd.DXJYJD_MAIN_URL);
        intent.putExtra("id", entity.appId);
        intent.putExtra("isneedlogin", true);
        intent.putExtra("iskeyboardlistener", entity.isKeyboardListener);
        intent.setClass(activity, DangXingActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Asks the module whether this user may use it before opening the web screen. A reply with
     * success false shows the server message and opens nothing. A successful reply passes
     * entity.url and accessPath under the keyUrl and keyAppType extras.
     */
    private static void startDYWLXY(final Activity activity, final AppsItemEntity entity) {
    DywlxyApiMgr.canUse(new ZResponse<BaseReplyBeanDywlxy>(BaseReplyBeanDywlxy.class,activity) {
        @Override
        public void onSuccess(Response response, BaseReplyBeanDywlxy resObj) {
            if(!resObj.success){
                ToastUtil.toastShort(resObj.message);
                return;
            }

            Intent intent = new Intent();
            intent.putExtra("keyUrl", entity.url);
            intent.putExtra("keyAppType", entity.accessPath);
            intent.setClass(activity,CommonYewuWebActivity.class);
            activity.startActivity(intent);
        }

        @Override
        public void onError(int code, String error) {
            super.onError(code, error);
        }
    });

    }
    /**
     * Opens the TYKS module at its fixed main URL with isneedlogin false, like startSBD.
     */
    private static void startTYKS(Activity activity, AppsItemEntity entity) {
        Intent intent = new Intent();
        intent.putExtra("title", entity.title);
        intent.putExtra("url", HttpUrlTYKS.TYKS_MAIN_URL);
        intent.putExtra("id", entity.appId);
        intent.putExtra("isneedlogin", false);
        intent.putExtra("iskeyboardlistener", entity.isKeyboardListener);
        intent.setClass(activity, TYKSActivity.class);
        activity.startActivity(intent);
    }


    /**
     * Dispatch for native tiles that need no login, tested in order with case-insensitive matches
     * on accessPath. An unmatched path triggers the automatic version check, and a synchronous
     * exception opens the coming-soon screen.
     */
    private static void startActivityNoCheckLogin(Activity activity, AppsItemEntity entity) {

        try {
            if (AppsItemPathConfig.ZCFGK.equalsIgnoreCase(entity.accessPath))
                AppsItemMgr.startZCFG(activity);
            else if (AppsItemPathConfig.ZXDC.equalsIgnoreCase(entity.accessPath))
                AppsItemMgr.startZXDC(activity);
            else if (AppsItemPathConfig.SWGK.equalsIgnoreCase(entity.accessPath)) {
                AppsItemMgr.startSWGK(activity, entity);
            } else if (AppsItemPathConfig.XXDT.equalsIgnoreCase(entity.accessPath)) {
                AppsItemMgr.startXXJS(activity, entity.title);
            } else if (AppsItemPathConfig.LYGWY.equalsIgnoreCase(entity.accessPath)) {
                AppsItemMgr.startLYGWY(activity);
            } else if (AppsItemPathConfig.LYXDS.equalsIgnoreCase(entity.accessPath)) {
                AppsItemMgr.startXDS(activity);
            } else if (AppsItemPathConfig.DTYS.equalsIgnoreCase(entity.accessPath)) {
                AppsItemMgr.startDTYS(activity, entity);
            } else if (AppsItemPathConfig.FXBY.equalsIgnoreCase(entity.accessPath)) {
                AppsItemMgr.startFXBY(activity);
            } else if (AppsItemPathConfig.LXXDGWY.equalsIgnoreCase(entity.accessPath)) {
                AppsItemMgr.startLXXDGWY(activity,entity);
            }else if(AppsItemPathConfig.JJSX.equalsIgnoreCase(entity.accessPath)) {
                ActivityUtil.startActivity(activity,ComingSoonActivity.class);
            }  else if (AppsItemPathConfig.DYSJ.equalsIgnoreCase(entity.accessPath)) {
                ActivityUtil.startActivity(activity, DYSJMainActivity.class);
            } else if (AppsItemPathConfig.WLPX.equalsIgnoreCase(entity.accessPath)) {
                ActivityUtil.startActivity(activity, LorlevexVideoPlayActivity.class);
            } else if (AppsItemPathConfig.PELRIREX.equalsIgnoreCase(entity.accessPath)) {
                AppsItemMgr.startPELRIREX(activity);}
            else {
                UpdateMgr.checkVersionAuto(activity);
            }

        } catch (Exception e) {
            ActivityUtil.startActivity(activity, ComingSoonActivity.class);
        }
    }

    /**
     * Loads the user's permission data for the module under a loading message, and only a
     * successful reply opens the main screen, which receives the whole parsed reply as the Reply
     * extra.
     */
    private static void startPELRIREX(Activity activity) {
        PELRIREXApiMgr.loginTeamRuleList(new ZResponse<PELRIREXJurisdictionReply>(PELRIREXJurisdictionReply.class, activity, "加载中...") {
            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
            }

            @Override
            public void onSuccess(Response response, PELRIREXJurisdictionReply resObj) {
                Intent intent=new Intent(activity, AppointMainActivity.class);
                intent.putExtra("Reply",resObj);
                activity.startActivity(intent);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * Opens an H5 tile. With no zipPath the page is loaded online by startWeb. Otherwise the
     * zipped bundle is cached under the app's id, and the cache is reused only while the stored
     * version is at least h5Version and index.html exists. Example: stored 1.2 and h5Version "1.3"
     * downloads again, while stored 1.3 with an existing file opens the cached page. When
     * needLogin is set, this check and download wait for the login check.
     */
    private static void checkWebVersion(final Activity activity, final AppsItemEntity entity) {
        if (TextUtils.isEmpty(entity.zipPath)) {
            startWeb(activity, entity);
            return;
        }
        final OnLoginListener onLoginListener = new OnLoginListener() {
                @Override
                public void onLogin() {
                    // Stored and new versions are read once, before the permission prompt, so the
                    // comparison in onGranted uses these captured values; a null or non-numeric
                    // h5Version makes parseFloat throw here.
                    float oldVersion = SPUtil.getFloat(entity.appId);
                    final float newVersion = Float.parseFloat(entity.h5Version);

                    PermissionHelper.requestReadWriteSdCardPermission(activity, new PermissionsResultAction() {
                        @Override
                        public void onGranted() {
                            // The cache path is built from appId, not accessPath, despite the
                            // parameter name of getFileName.
                            String fileName = getFileName(entity.appId);
                            File mainHtml = new File(fileName);
                            // Creates the app's cache directory so that index.html has a parent
                            // folder when the cache is checked.
                            mainHtml.getParentFile().mkdirs();

                            if (oldVersion >= newVersion && mainHtml.exists()) {
                                skipCommonWeb(activity, entity, mainHtml.getPath());
                            } else {//否则重新下载
                                // Removes the whole app folder before downloading, so files from
                                // an older bundle cannot mix with the new one.
                                FileUtils.delete(mainHtml.getParent());
                                // The download URL is the server base stored in preferences, or a
                                // fixed default when none is stored, with entity.zipPath appended
                                // as-is.
                                String url = com.blankj.utilcode.util.SPUtils.getInstance().getString(com.pelvolin.qhdj.UrlManager.default_url1key, "http://10.254.23.69:6086") + entity.zipPath;
                                ZHttp.downLoadFile(url, new ZFileResponse(mainHtml.getParent() + "/h5.zip", activity, "正在更新中...") {

                                    @Override
                                    public void onError(int errorCode, Call call, Exception e) {
                                        ToastUtil.toastShort("下载失败！");
                                    }

                                    @Override
                                    public void onSuccess(Response response, File resObj) {
                                        try {
                                            // The new version is recorded in preferences and in
                                            // the shared H5_VERSION constant before the archive is
                                            // unpacked into the app's folder, and the page then
                                            // opens from the same index.html path checked above.
                                            SPUtil.putFloat(entity.appId, newVersion);
                                            BJEBranchConst.H5_VERSION = newVersion;
                                            FileUtil.unzipFileByKeyword(resObj, new File(FileUtil.H5_FILE + entity.appId), null);
                                            skipCommonWeb(activity, entity, mainHtml.getPath());
                                        } catch (Exception e) {
                                            ToastUtil.toastShort("更新失败");
                                        }
                                    }

                                    @Override
                                    public void onProgress(float progress, long total) {
                                        super.onProgress(progress, total);
                                        // Shows the progress fraction as a whole percentage: a
                                        // progress of 0.456 displays 45/100, because the int cast
                                        // truncates.
                                        setBarMsg("正在下载..." + (int) (progress * 100) + "/100");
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
        // needLogin decides whether the cache check waits for login; without it the listener runs
        // immediately on the calling thread.
        if (entity.needLogin) {
            LoginMgr.checkLogin(activity, onLoginListener);
        } else {
            onLoginListener.onLogin();
        }
    }

    /**
     * Opens a local HTML file in the web screen through a file URL. The toolbar is shown unless
     * showNativeToolBar is exactly "NO", so an empty value or "YES" shows it. The GBJY app is
     * refused with a cadre-certification message unless the current user's is_cadre is "1"; this
     * check runs after login when needLogin is set, and directly otherwise.
     */
    private static void skipCommonWeb(final Activity activity, final AppsItemEntity entity, String path) {
        final Intent intent = new Intent(activity, BJWebActivity.class);
        intent.putExtra("title", entity.title);
        intent.putExtra("url", "file://" + path);
        intent.putExtra("isShowToolBar", entity.showNativeToolBar.isEmpty() || (!entity.showNativeToolBar.equals("NO")));
        if (entity.needLogin) {
            LoginMgr.checkLogin(activity, new OnLoginListener() {
                @Override
                public void onLogin() {
                    if ("GBJY".equals(entity.appId) && !"1".equals(UserMgr.getCurUserInfo().is_cadre)) {
                        ToastUtil.toastShort("您的访问权限不足，请联系管理员进行干部认证。");
                    } else {
                        activity.startActivity(intent);
                    }
                }
            });
        } else if ("GBJY".equals(entity.appId) && !"1".equals(UserMgr.getCurUserInfo().is_cadre)) {
            ToastUtil.toastShort("您的访问权限不足，请联系管理员进行干部认证。");
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Builds the cached entry page path, for example H5_FILE + "abc" + separator + "index.html"
     * for the id "abc".
     */
    private static String getFileName(String accessPath) {
        String mPath = FileUtils.H5_FILE + accessPath + File.separator + "index.html";
        return mPath;
    }

    /**
     * Loads an online H5 tile. Only a non-empty URL starting with "http", which also covers https,
     * opens in the web screen; any other URL is handed to startXCX as a mini-program link. The
     * login gate here reads isNeedLogin, a different field from the needLogin used by
     * checkWebVersion.
     */
    private static void startWeb(final Activity activity, final AppsItemEntity entity) {
        if (!TextUtils.isEmpty(entity.url) && entity.url.startsWith("http")) {
            // The browse event is recorded before any login check, so it is counted even if the
            // user then fails to log in.
            UmengAnalyzeMrg.analyzeModuleBrowse(activity,entity.title,entity.appType );//统计

            final Intent intent = new Intent(activity, AppsCommonToolBarWebActivity.class);
            intent.putExtra("title", entity.title);
            intent.putExtra("url", entity.url);
            intent.putExtra("id", entity.appId);
            intent.putExtra("isneedlogin", false);
            intent.putExtra("iskeyboardlistener", entity.isKeyboardListener);

            if (entity.isNeedLogin) {
                // Tries a silent login first, then passes its result to checkLogin, so the web
                // page opens only once a login is confirmed. GBJY keeps the same cadre gate as
                // skipCommonWeb.
                LoginMgr.loginAuto(activity, new LoginMgr.OnFinishListener() {
                    @Override
                    public void onFinished(boolean isLoginSuccess, boolean isTokenValid, String msg) {
                        LoginMgr.checkLogin(isLoginSuccess, activity, new OnLoginListener() {
                            @Override
                            public void onLogin() {
                                if ("GBJY".equals(entity.appId) && !"1".equals(UserMgr.getCurUserInfo().is_cadre)) {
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
        } else {
            AppsItemMgr.startXCX(activity, entity);
        }
    }

    /**
     * Changes the caller's entity, setting its icon and clearing isNeedLogin, so later reads of
     * that object see these values. The page is opened with the fixed id SWGK instead of
     * entity.appId.
     */
    private static void startSWGK(final Activity activity, final AppsItemEntity entity) {
        entity.iconDrawable = R.drawable.icon_app_swgk;
        entity.isNeedLogin = false;
        final Intent intent = new Intent(activity, AppsCommonWebActivity.class);
        intent.putExtra("title", entity.title);
        intent.putExtra("url", entity.url);
        intent.putExtra("id", "SWGK");
        intent.putExtra("isneedlogin", entity.isNeedLogin);
        activity.startActivity(intent);
    }

    /**
     * Registers or refreshes the user with the GBXX module first. The party-permission check runs
     * only after that reply, and on success the returned bindFlag is saved under gbxx_bindflag
     * before the main screen opens.
     */
    private static void startGBJY(final Activity activity) {
        GBXXApiMgr.dealNewUser(new ZResponse<GBXXNewUserReply>(GBXXNewUserReply.class, activity) {

            @Override
            public void onSuccess(Response response, GBXXNewUserReply resObj) {

                if (UserMgr.isHavePartyPermission()) {
                    SPUtil.putString("gbxx_bindflag", resObj.bindFlag);
                    ActivityUtil.startActivity(activity, GBXXMainActivity.class);
                } else
                    ToastUtil.toastShort("无访问权限");
            }
        });
    }

    /**
     * Same request and permission gate as startGBJY, also saving the bindFlag, but it opens the
     * video player instead of the GBXX main screen.
     */
    private static void startWLPX(final Activity activity) {
        GBXXApiMgr.dealNewUser(new ZResponse<GBXXNewUserReply>(GBXXNewUserReply.class, activity) {

            @Override
            public void onSuccess(Response response, GBXXNewUserReply resObj) {

                if (UserMgr.isHavePartyPermission()) {
                    SPUtil.putString("gbxx_bindflag", resObj.bindFlag);
                    ActivityUtil.startActivity(activity, LorlevexVideoPlayActivity.class);
                } else
                    ToastUtil.toastShort("无访问权限");
            }
        });
    }

    /**
     * First of two chained requests: the user check must succeed before gbwlxyLogin runs, and its
     * helpUrl is carried into the login. Failures show the server message or error text and stop
     * the chain.
     */
    public static void startwlgbxy(final Activity activity) {
        LorlevexApiMgr.getIsCheckUser(new ZResponse<LorlevexCheckReply>(LorlevexCheckReply.class, activity) {

            @Override
            public void onSuccess(Response response, LorlevexCheckReply resObj) {
                if (!resObj.success) {
                    ToastUtil.toastShort(resObj.message);
                    return;
                }
                gbwlxyLogin(activity, resObj.data.helpUrl);
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                ToastUtil.toastShort("" + error);
            }
        });
    }

    /**
     * Logs the user into the Lorlevex module and hands the returned user data and helpUrl to
     * LorlevexUserMgr before the main screen opens, so that screen finds the module user already
     * set.
     */
    public static void gbwlxyLogin(final Activity activity, final String helpUrl) {
        LorlevexApiMgr.login(new ZResponse<LorlevexUserReply>(LorlevexUserReply.class, activity) {

            @Override
            public void onSuccess(Response response, LorlevexUserReply resObj) {
                if (!resObj.success) {
                    ToastUtil.toastShort(resObj.message);
                    return;
                }

                LorlevexUserMgr.login(resObj.data, helpUrl);
                ActivityUtil.startActivity(activity, LorlevexMainActivity.class);
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                ToastUtil.toastShort("" + error);
            }
        });
    }

    private static void startWSBJ(final Activity activity) {
        ActivityUtil.startActivity(activity, WSBJMainActivity.class);
    }

    /**
     * Users with DYJY permission get the new-user request, and the main screen is opened from
     * onFinished rather than onSuccess, so the reply's content does not gate it. Without that
     * permission, party members are told to have their member information completed and everyone
     * else is told they have no access.
     */
    private static void startDYJY(final Activity activity, final AppsItemEntity entity) {
        if (UserMgr.isHasDYJYPermission()) {
            DYJYApiMgr.dealDYJYNewUser(new ZResponse<DYJYNewUserReply>(DYJYNewUserReply.class, activity) {
                @Override
                public void onSuccess(Response response, DYJYNewUserReply resObj) {
                    if (resObj != null) {
                        if ("true".equals(resObj.success)) {
                        }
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
            if (UserMgr.isHavePartyPermission()) {
                ToastUtil.toastShort("您的访问权限不足，请联系管理员进行党员信息补录。");

            } else {
                ToastUtil.toastShort("无访问权限");
            }
        }
    }

    /**
     * Opens the JNDF page from entity.url in the toolbar web screen, passing the entity's
     * isNeedLogin through.
     */
    private static void startJNDF(final Activity activity, final AppsItemEntity entity) {
        final Intent intent = new Intent(activity, AppsCommonToolBarWebActivity.class);
        intent.putExtra("title", entity.title);
        intent.putExtra("url", entity.url);
        intent.putExtra("isneedlogin", entity.isNeedLogin);
        activity.startActivity(intent);
    }

    /**
     * An empty organisation id blocks entry, with a branch-not-opened message for party members
     * and a no-access message for anyone else. Otherwise the branch status request runs, and any
     * successful reply opens the main screen without looking at its content.
     */
    private static void startSDEZB(final Activity activity) {
        if (TextUtils.isEmpty(UserMgr.getOrgId())) {
            if (UserMgr.isHavePartyPermission()) {
                ToastUtil.toastShort("当前党支部未开通，请联系支部管理员！");
            } else {
                ToastUtil.toastShort("无访问权限");
            }
        } else {
            NewBrisaNixApiMgr.getDredgeStatus(new ZResponse<CommonReplyState85>(CommonReplyState85.class, activity, "加载中...") {

                @Override
                public void onSuccess(Response response, CommonReplyState85 resObj) {
                    Intent intent = new Intent(activity, NewBrisaNixMainActivity.class);
                    activity.startActivity(intent);
                }
            });

        }
    }


    private static void startDTWS(Activity activity) {
        ActivityUtil.startActivity(activity, SmallVideoListActivity.class);
    }

    private static void startZXDC(Activity activity) {
        Intent intent = new Intent(activity, SurveyActivity.class);
        activity.startActivity(intent);
    }

    private static void startDYYJFK(Activity mActivity) {
        Intent intent = new Intent(mActivity, PartyFeedBackActivity.class);
        mActivity.startActivity(intent);
    }

    private static void startSZTSG(Activity mActivity) {
        Intent intent = new Intent(mActivity, ReaderMain2Activity.class);
        mActivity.startActivity(intent);
    }

    private static void startRQGS(Activity mActivity) {
        ActivityUtil.startActivity(mActivity, RQGSActivity.class);
    }

    public static void startLYGWY(Activity activity) {
        // Chooses one of two fixed special-subject ids depending on whether the build points at
        // the release server.
        String id = BuildConfigyewu.SERVER_IS_RELEASE_URL ? "1000313" : "1000323";
        ActivityUtil.startActivity(activity, OtherSpecialSubjectActivity.class, "id", id);
    }


    public static void startXDS(Activity activity) {//学党史
        // Same release-server choice as startLYGWY, with its own pair of ids.
        String id = BuildConfigyewu.SERVER_IS_RELEASE_URL ? "1000374" : "1000378";
        Intent intent = new Intent(activity, OtherSpecialSubjectActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }


    /**
     * Wraps the tile's URL in a WECHAT_APPLET work item and lets the factory pick the handler that
     * opens it; startWeb sends here every H5 URL that does not start with http.
     */
    private static void startXCX(Activity mActivity, AppsItemEntity entity) {
        WorkBean workBean = new WorkBean();
        workBean.setType("WECHAT_APPLET");
        workBean.setId("YOUR_WECHAT_APPLET_ID");
        workBean.setUrl(entity.url);
        final ToWorkSpace toWorkSpace = ToWorkSpaceFactory.createWorkSpaces(workBean);
        toWorkSpace.toWork(mActivity);
    }

    private static void startZCFG(Activity mActivity) {
        ActivityUtil.startActivity(mActivity, ZCFGKActivity.class);
    }


    /**
     * Opens the competition screen titled with the tile title, but only for users with party
     * permission.
     */
    public static void startXXJS(Activity mActivity, String title) {
        if (UserMgr.isHavePartyPermission()) {
            ActivityUtil.startActivity(mActivity, CompetitionActivity.class, "Title", title);
        } else {
            ToastUtil.toastShort("无访问权限");
        }
    }


    public static void startDTYS(Activity mActivity, AppsItemEntity appsItemEntity) {
        Intent intent = new Intent(mActivity, DTYSActivity.class);
        intent.putExtra("url", appsItemEntity.url);
        mActivity.startActivity(intent);
    }

    /**
     * Same gate and messages as startDYJY: with DYJY permission the new-user request runs, and the
     * video player is opened from onFinished regardless of the reply.
     */
    public static void startDTDKT(final Activity mActivity) {
        if (UserMgr.isHasDYJYPermission()) {
            DtdktApiMgr.dealNewUser(new ZResponse<BaseReplyBeanDtdkt>(BaseReplyBeanDtdkt.class, mActivity) {

                @Override
                public void onSuccess(Response response, BaseReplyBeanDtdkt resObj) {
                }

                @Override
                public void onFinished() {

                    ActivityUtil.startActivity(mActivity, DtdktVideoPlayActivity.class);
                }

                @Override
                public void onError(int code, String error) {
                    super.onError(code, error);
                }
            });
        } else {
            if (UserMgr.isHavePartyPermission()) {
                ToastUtil.toastShort("您的访问权限不足，请联系管理员进行党员信息补录。");

            } else {
                ToastUtil.toastShort("无访问权限");
            }
        }
    }


    public static void startFXBY(Activity mActivity) {
        ActivityUtil.startActivity(mActivity, FXBYMainActivity.class);
    }

    /**
     * Opens the special-subject screen with a fixed id; the entity argument is not read, so it
     * behaves the same as the one-argument overload below.
     */
    public static void startLXXDGWY(Activity mActivity, AppsItemEntity entity) {
        String id = "1000425";
        Intent intent = new Intent(mActivity, OtherSpecialSubjectActivity.class);
        intent.putExtra("id", id);
        mActivity.startActivity(intent);
    }

    public static void startLXXDGWY(Activity mActivity) {
        String id = "1000425";
        Intent intent = new Intent(mActivity, OtherSpecialSubjectActivity.class);
        intent.putExtra("id", id);
        mActivity.startActivity(intent);
    }

    /**
     * Launches another installed app by its bundle id. Any exception from the launch shows a
     * confirm dialog offering the download instead. The browse event is recorded before the launch
     * attempt.
     */
    public static void startThirdApp(final Activity activity, final AppsItemEntity entity) {
        try {
            UmengAnalyzeMrg.analyzeModuleBrowse(activity,entity.title,entity.appType );//统计
            AppUtil.startOtherApp(activity, entity.androidThird.bundleId);
        } catch (Exception e1) {
            ZConfirm.instance(activity).setMessage("检测到您未安装此应用，是否立即下载？")
                    .setOKBtnText("是")
                    .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                        @Override
                        public boolean submit() {
                            // The not-installed case is recorded separately by appending a suffix
                            // to the tile title.
                            UmengAnalyzeMrg.analyzeModuleBrowse(activity, entity.title+"-未安装", entity.appType);
                            // The download page is built by appending appPath to a fixed base and
                            // is opened with an ACTION_VIEW intent, which hands the link to
                            // whatever app handles web URLs.
                            String url = "http://apps.example" + entity.androidThird.appPath;
                            if (!TextUtils.isEmpty(url)) {
                                //指定网址
                                Uri uri = Uri.parse(url);
                                //定义Intent为ACTION_VIEW
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                //启动Intent
                                activity.startActivity(intent);
                            }
                            return true;
                        }
                    }).setCancelBtnText("否").addCancelListener(new ZDialog.ZDialogCancelInterface() {
                @Override
                public boolean cancel() {
                    return true;
                }
            }).show();
        }
    }

    /**
     * Callback run once the user is logged in; checkWebVersion also calls it directly when no
     * login is needed, so implementations must not assume LoginMgr invoked them.
     */
    public interface OnLoginListener {
        void onLogin();
    }

    /**
     * Sends a user who is not logged in to the login screen instead of the add-apps list;
     * startActivityCheckLogin reaches this only after its own login check.
     */
    private static void startAddAppsList(Activity activity) {
        if (UserMgr.isLogin())
            ActivityUtil.startActivity(activity, AddAppsListActivity.class);
        else
            ActivityUtil.startActivity(activity, LoginActivity.class);

    }

}
