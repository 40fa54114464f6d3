/*
 * Routes a tapped app tile, an AppsItemEntity, to the screen or external target that serves it,
 * and builds a few app-list request URLs. openAppEntry is the main entry: it may stop at an update
 * prompt when the installed version code is lower than the tile's androidVersion, may ask the
 * server whether the app is under maintenance, and then hands off to openByAppType. That method
 * branches on appType into native screens, external apps, or H5 content, which is either a zipped
 * bundle kept on local storage or a remote URL. Native tiles either pass through LoginHelper first
 * and are dispatched by openAfterLogin, or go straight to openByAccessPath. Many screens open only
 * inside a ZResponse callback of an asynchronous server call. Shared state lives in UserSession
 * and SPUtil, where the bundle version of each local H5 app is stored under its appId.
 */
package app.launch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.frame.permission.PermissionCallback;
import com.pelvolin.frame.permission.PermissionHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJWebActivity;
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
import com.pelvolin.lighthouse.master.amodule.dxjyjd.DangXingActivity;
import com.pelvolin.lighthouse.master.amodule.dysj.DYSJMainActivity;
import com.pelvolin.lighthouse.master.amodule.login.LoginActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.DTYSActivity;
import com.pelvolin.lighthouse.master.amodule.onlinevideo.SmallVideoListActivity;
import com.pelvolin.lighthouse.master.amodule.partfeedback.PartyFeedBackActivity;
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
import com.zcolin.gui.ConfirmDialog2;
import com.zcolin.gui.DialogBuilder;

import java.io.File;

import access.AccessPaths;
import app.analytics.AnalyticsReporter;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse.master.http.AppsBaseReplyBean;
import com.pelvolin.lighthouse.newebranch.biz.NewBrisaNixApiMgr;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.lighthouse.beijing.consts.BJEBranchConst;
import app.http.RequestHelper;
import app.route.RouteActionFactory;
import app.route.ServiceLaunchInfo;
import com.pelvolin.lighthouse.common.util.FileUtils;
import com.pelvolin.frame.util.AppUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.beijing.util.FileUtil;
import com.pelvolin.frame.http.response.ZResponse;
import callback.ProgressRequest;
import dialogs.PublishingDialog;
import dtdkt.api.DtdktApi;
import com.pelvolin.lighthouse.dyjy.biz.DYJYApiMgr;
import exam.ExamApi;
import com.pelvolin.lighthouse.gbxx.biz.GBXXApiMgr;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import api3.LorlevexUserHolder;
import okhttp3.Response;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;

public class AppLauncher {

    /**
     * Holds work that must wait until the user is logged in; LoginHelper.requireLoginAndRun and
     * LoginHelper.requireLogin call onLogin when login succeeds.
     */
    public interface LoginCallback {

        void onLogin();
    }

    // ==================== 打开应用入口 ====================

    static void openAddAppsEntry(Activity activity) {
        // Goes through openAddAppsOrLogin, so a user who is not logged in is sent to the login
        // screen instead of the add-apps list.
        openAddAppsOrLogin(activity);
    }

    /**
     * Dispatch runs inside requireLoginAndRun, so none of these screens open before login. The
     * tests run in order and the first match wins. Most use equalsIgnoreCase, but TYKS, SBD,
     * DANGQUN, DANGXING and DYWLXY use equals, so those paths must match case exactly. A null
     * accessPath makes every constant comparison false rather than throwing.
     */
    private static void openAfterLogin(final Activity activity, final AppsItemEntity entity) {

        LoginHelper.requireLoginAndRun(activity, new LoginCallback() {

            @Override
            public void onLogin() {
                // Any exception thrown while a screen is being opened, for example a null field on
                // the entity, sends the user to ComingSoonActivity instead of crashing the caller.
                try {
                    if (AccessPaths.READER.equalsIgnoreCase(entity.accessPath)) {
                        openReaderEntry(activity);
                    } else if (AccessPaths.FEEDBACK.equalsIgnoreCase(entity.accessPath)) {
                        openFeedbackEntry(activity);
                    } else if (AccessPaths.NEBRANCH.equalsIgnoreCase(entity.accessPath)) {
                        openNewBrisaNixEntry(activity);
                    } else if (AccessPaths.DYJY.equalsIgnoreCase(entity.accessPath)) {
                        openDyjyEntry(activity, entity);
                    } else if (AccessPaths.GBXX.equalsIgnoreCase(entity.accessPath)) {
                        openGbxxEntry(activity);
                    } else if (AccessPaths.LORLEVEX.equalsIgnoreCase(entity.accessPath)) {
                        openLorlevexEntry(activity);
                    } else if (AccessPaths.LORLEVEX_CHECK.equalsIgnoreCase(entity.accessPath)) {
                        openLorlevexCheckPage(activity);
                    } else if (AccessPaths.WSBJ.equalsIgnoreCase(entity.accessPath)) {
                        openWsbjEntry(activity);
                    } else if (AccessPaths.SMALL_VIDEO.equalsIgnoreCase(entity.accessPath)) {
                        openSmallVideoEntry(activity);
                    } else if (AccessPaths.TOOLBAR.equalsIgnoreCase(entity.accessPath)) {
                        openToolBarEntry(activity, entity);
                    } else if (AccessPaths.CLASSROOM.equalsIgnoreCase(entity.accessPath)) {
                        openClassroomPage(activity);
                    }else if ("".equals(entity.title)) {
                        openAddAppsEntry(activity);
                    } else if (AccessPaths.COMING_SOON.equalsIgnoreCase(entity.accessPath)) {
                        com.pelvolin.frame.util.ActivityUtil.startActivity(activity, ComingSoonActivity.class);

                    } else if (AccessPaths.TYKS.equals(entity.accessPath)) {
                        openTyksEntry(activity, entity);
                    } else if (AccessPaths.SBD.equals(entity.accessPath)) {
                        openSbdEntry(activity, entity);
                    } else if (AccessPaths.DANGQUN.equals(entity.accessPath)) {
                        openDangQunEntry(activity, entity);
                    } else if (AccessPaths.PELRIREX.equalsIgnoreCase(entity.accessPath)) {
                        openPelrirexEntry(activity);
                    } else if (AccessPaths.DANGXING.equals(entity.accessPath)) {
                        openDangXingEntry(activity, entity);
                    } else if(AccessPaths.DYWLXY.equals(entity.accessPath)){
                        openDywlxyEntry(activity, entity);
                    }else {
                        // A path that matched none of the tests above ends in a silent update
                        // check rather than an error screen.
                        AppUpdater.checkUpdateSilently(activity);
                    }
                } catch (Exception e) {
                    com.pelvolin.frame.util.ActivityUtil.startActivity(activity, ComingSoonActivity.class);
                }
            }
        });
    }

    /**
     * Opens the fixed DXJYJD main URL, not entity.url, always marks the page as needing login, and
     * forwards the entity's keyboard-listener flag; the target class is set by setClass after the
     * extras are filled.
     */
    private static void openDangXingPage(Activity activity, AppsItemEntity entity) {
        android.content.Intent intent = new android.content.Intent();
        intent.putExtra("title", entity.title); // 标题
        intent.putExtra("url", com.pelvolin.lighthouse.master.amodule.dxjyjd.HttpUrlDxjyjd.DXJYJD_MAIN_URL); // 连接地址
        intent.putExtra("", entity.appId); // appId
        intent.putExtra("isneedlogin", true); // 是否需要登录
        intent.putExtra("iskeyboardlistener", entity.isKeyboardListener);
        intent.setClass(activity, DangXingActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Only entity.url is forwarded; DTYSActivity gets no title extra.
     */
    public static void openDtysPage(Activity activity,AppsItemEntity entity) {
        android.content.Intent intent = new android.content.Intent(activity, DTYSActivity.class);
        intent.putExtra("url", entity.url);
        activity.startActivity(intent);
    }


    /**
     * Checks UserSession at call time: a logged-in user gets the add-apps list, anyone else gets
     * LoginActivity.
     */
    private static void openAddAppsOrLogin(Activity activity) {
        if (UserSession.isLoggedIn()) {
            com.pelvolin.frame.util.ActivityUtil.startActivity(activity, AddAppsListActivity.class);
        } else {
            com.pelvolin.frame.util.ActivityUtil.startActivity(activity, LoginActivity.class);
        }
    }

    /**
     * For a logged-in user, DtdktApi.newUser is called and the classroom web page opens from
     * onFinished, not onSuccess. onSuccess ignores the reply, so the page opens whatever the
     * server answers. Without a login, no page opens and only a toast is shown.
     */
    public static void openClassroomPage(final Activity activity) {
        final String url = "https://app.example/#/lighthouseClassroom";
        if(UserSession.isLogin()){
            DtdktApi.newUser(new ZResponse<BaseReplyBeanDtdkt>(BaseReplyBeanDtdkt.class,activity){

                @Override
                public void onSuccess(Response response, BaseReplyBeanDtdkt baseReply) {

                }

                @Override
                public void onFinished() {
                    android.content.Intent intent = new android.content.Intent(activity, AppsCommonWebActivity.class);
                    intent.putExtra("url", url);
                    activity.startActivity(intent);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    super.onError(errorCode, errorMsg);
                }
            });

        }else if(!UserSession.isPartyMember()){
            ToastUtil.toastShort("");
        }else{
            ToastUtil.toastShort("您的访问权限不足，请联系管理员进行党员信息补录。");
        }
    }

    /**
     * Same shape as openClassroomPage. DYJYApiMgr.dealDYJYNewUser is called, and DYJYMainActivity
     * starts from onFinished whatever the reply holds. The title goes under the key "Title" with a
     * capital T, unlike the lowercase "title" used by the web activities here.
     */
    private static void openDyjyPage(final Activity activity,final AppsItemEntity entity) {

        if(UserSession.isLogin()){
            DYJYApiMgr.dealDYJYNewUser(new ZResponse<DYJYNewUserReply>(DYJYNewUserReply.class,activity){

                @Override
                public void onSuccess(Response response, DYJYNewUserReply reply) {
                    if (reply != null) {
                        "true".equals(reply.success);
                    }
                }

                @Override
                public void onFinished() {
                    android.content.Intent intent = new android.content.Intent(activity, DYJYMainActivity.class);
                    intent.putExtra("Title", entity.title);
                    activity.startActivity(intent);
                }
            });

        }else if(!UserSession.isPartyMember()){
            ToastUtil.toastShort("");
        }else{
            ToastUtil.toastShort("您的访问权限不足，请联系管理员进行党员信息补录。");
        }
    }

    /**
     * Reached from openAfterLogin, so login has already been required when openDyjyPage checks it
     * again.
     */
    static void openDyjyEntry(Activity activity, AppsItemEntity entity) {
        openDyjyPage(activity, entity);
    }


    /**
     * Starts OtherSpecialSubjectActivity with a single string extra and nothing taken from any
     * tile.
     */
    public static void openSpecialSubjectPage(Activity activity) {

        android.content.Intent intent = new android.content.Intent(activity, OtherSpecialSubjectActivity.class);
        intent.putExtra("", "");
        activity.startActivity(intent);
    }

    /**
     * Builds the same intent as openSpecialSubjectPage; nothing from the entity is put into the
     * intent.
     */
    public static void openSpecialSubjectEntryPage(Activity activity, AppsItemEntity entity) {
        android.content.Intent intent = new android.content.Intent(activity, OtherSpecialSubjectActivity.class);
        intent.putExtra("", "");
        activity.startActivity(intent);
    }

    /**
     * 遴选选调公务员: the special-subject page of that channel.
     */
    public static void openSelectedOfficialEntry(Activity activity) {
        android.content.Intent intent = new android.content.Intent(activity, OtherSpecialSubjectActivity.class);
        intent.putExtra("id", "1000425");
        activity.startActivity(intent);
    }

    /**
     * Plain start of PartyFeedBackActivity; any login requirement is applied by the caller,
     * openAfterLogin.
     */
    private static void openFeedbackPage(Activity activity) {
        activity.startActivity(new android.content.Intent(activity, PartyFeedBackActivity.class));
    }

    public static void openFeedbackEntry(Activity activity) {
        openFeedbackPage(activity);
    }

    /**
     * No login check is made here; the method is reached through openAfterLogin. On success, a
     * non-member gets a toast. For a member, the reply's bindFlag is stored in SPUtil under
     * "gbxx_bindflag" before GBXXMainActivity starts, so the activity can read it. With no onError
     * override, this code opens nothing when the request fails.
     */
    private static void openGbxxPage(final Activity activity) {
        GBXXApiMgr.dealNewUser(new ZResponse<GBXXNewUserReply>(GBXXNewUserReply.class, activity) {

            @Override
            public void onSuccess(Response response, GBXXNewUserReply userReply) {
                if (!UserSession.isPartyMember()) {
                    ToastUtil.toastShort("");
                } else {
                    SPUtil.putString("gbxx_bindflag", userReply.bindFlag);
                    com.pelvolin.frame.util.ActivityUtil.startActivity(activity, GBXXMainActivity.class);
                }
            }
        });
    }

    static void openGbxxEntry(Activity activity) {
        openGbxxPage(activity);
    }

    /**
     * Makes the same GBXX new-user call and writes the same "gbxx_bindflag" key as openGbxxPage,
     * but opens LorlevexVideoPlayActivity. The LORLEVEX path reaches it only through
     * openAfterLogin; openByAccessPath starts the video activity directly and skips this call.
     */
    private static void openLorlevexGbxxPage(final Activity activity) {
        GBXXApiMgr.dealNewUser(new ZResponse<GBXXNewUserReply>(GBXXNewUserReply.class, activity) {

            @Override
            public void onSuccess(Response response, GBXXNewUserReply userReply) {
                if (!UserSession.isPartyMember()) {
                    ToastUtil.toastShort("");
                } else {
                    SPUtil.putString("gbxx_bindflag", userReply.bindFlag);
                    com.pelvolin.frame.util.ActivityUtil.startActivity(activity, LorlevexVideoPlayActivity.class);
                }
            }
        });
    }

    static void openLorlevexEntry(Activity activity) {
        openLorlevexGbxxPage(activity);
    }

    /**
     * branchId is read only to check whether it is empty. An empty id gives a toast and makes no
     * request. Otherwise getDredgeStatus is called, and NewBrisaNixMainActivity starts on any
     * successful reply, because the reply content is not inspected.
     */
    private static void openNewBrisaNixPage(final Activity activity) {
        final String branchId = UserSession.getBranchId();
        if (TextUtils.isEmpty(branchId)) {
            if (!UserSession.isPartyMember()) {
                ToastUtil.toastShort("");
            } else {
                ToastUtil.toastShort("当前党支部未开通，请联系支部管理员！");
            }
        } else {
            NewBrisaNixApiMgr.getDredgeStatus(new ZResponse<CommonReplyState85>(CommonReplyState85.class, activity, "") {

                @Override
                public void onSuccess(Response response, CommonReplyState85 reply) {
                    Intent intent = new Intent(activity, NewBrisaNixMainActivity.class);
                    activity.startActivity(intent);
                }
            });

        }
    }

    static void openNewBrisaNixEntry(Activity activity) {
        openNewBrisaNixPage(activity);
    }

    private static void openReaderPage(Activity activity) {
        activity.startActivity(new android.content.Intent(activity, ReaderMain2Activity.class));
    }

    static void openReaderEntry(Activity activity) {
        openReaderPage(activity);
    }



    /**
     * appId is appended to the query string without URL encoding, so a null appId is sent as the
     * text "null". postMapJson gets a null body map, and its return value is passed back
     * unchanged. openAppEntry calls this for tiles whose advance flag is "1".
     */
    public static String requestAppState(String appId, ZResponse<AppStateReply> callback) {
        String url = HttpUrlMaster.APPS_STATE + "?appId=" + appId;
        String urlPath = RequestHelper.postMapJson(url, null, callback);
        return urlPath;
    }

    /**
     * All four values are joined into the query string without encoding, and systemType is always
     * sent as 2. The caller gets postMapJson's return value and receives the reply through the
     * callback.
     */
    public static String requestAppsMgr(String userId, String areaCode, String clientIds, ZResponse<AppsMgrReply> callback) {
        String url = HttpUrlMaster.APPS_SEQUENCE_LIST + "?userId=" + userId
                + "&areaCode=" + areaCode
                + "&systemType=" + "2"
                + "&clientIds=" + clientIds;
        String urlPath = RequestHelper.postMapJson(url, null, callback);
        return urlPath;
    }

    /**
     * Mutates the passed entity: its icon is replaced and isNeedLogin is forced to false before
     * being forwarded. The caller's tile object keeps these changes after the page opens.
     */
    private static void openSwgkPage(Activity activity, AppsItemEntity entity) {
                entity.iconDrawable = R.drawable.icon_app_swgk;
                entity.isNeedLogin = false;
                android.content.Intent intent = new android.content.Intent(activity, AppsCommonWebActivity.class);
                intent.putExtra("title", entity.title); // 标题
                intent.putExtra("url", entity.url); // 连接地址
                intent.putExtra("", ""); // appId
                intent.putExtra("isneedlogin", entity.isNeedLogin); // 是否需要登录
                activity.startActivity(intent);

    }

    /**
     * Reached only from openAfterLogin, when the TYKS path matches exactly; openByAccessPath has
     * no TYKS branch.
     */
    static void openTyksEntry(Activity activity, AppsItemEntity entity) {
        openTyksPage(activity, entity);
    }


    /**
     * Opens the fixed TYKS main URL rather than entity.url, and tells TYKSActivity that no login
     * is needed, because login was already required on the way here.
     */
    private static void openTyksPage(Activity activity, AppsItemEntity entity) {
        android.content.Intent intent = new android.content.Intent();
        intent.putExtra("title", entity.title); // 标题
        intent.putExtra("url", com.pelvolin.lighthouse.master.amodule.tyks.HttpUrlTYKS.TYKS_MAIN_URL); // 连接地址
        intent.putExtra("", entity.appId); // appId
        intent.putExtra("isneedlogin", false); // 是否需要登录
        intent.putExtra("iskeyboardlistener", entity.isKeyboardListener);
        intent.setClass(activity, TYKSActivity.class);
        activity.startActivity(intent);
    }

    static void openSbdEntry(Activity activity, AppsItemEntity entity) {
        openSbdPage(activity, entity);
    }


    /**
     * Same pattern as openTyksPage, with the fixed SBD URL and SBDActivity.
     */
    private static void openSbdPage(Activity activity, AppsItemEntity entity) {
        android.content.Intent intent = new android.content.Intent();
        intent.putExtra("title", entity.title); // 标题
        intent.putExtra("url", com.pelvolin.lighthouse.master.amodule.sbd.HttpUrlSBD.SBD_MAIN_URL); // 连接地址
        intent.putExtra("", entity.appId); // appId
        intent.putExtra("isneedlogin", false); // 是否需要登录
        intent.putExtra("iskeyboardlistener", entity.isKeyboardListener);
        intent.setClass(activity, SBDActivity.class);
        activity.startActivity(intent);
    }

    static void openSmallVideoEntry(Activity activity) {
        openSmallVideoPage(activity);
    }

    private static void openSmallVideoPage(Activity activity) {
        com.pelvolin.frame.util.ActivityUtil.startActivity(activity, SmallVideoListActivity.class);
    }


    /**
     * Builds the placeholder tile that leads to the add-apps screen. Only appType, appId, title
     * and the add icon are set; every other field keeps the AppsItemEntity default.
     */
    public static AppsItemEntity getAddAppsItemEntity() {
        AppsItemEntity entity = new AppsItemEntity();
        entity.appType = "";
        entity.appId = "";
        entity.title = "";
        entity.iconDrawable = R.drawable.icon_add_other_apps;
        return entity;
    }

    /**
     * Unlike getAddAppsItemEntity, this tile leaves appType at its default, so openByAppType
     * routes it by whatever that default is.
     */
    public static AppsItemEntity getAllAppsItemEntity() {
        AppsItemEntity entity = new AppsItemEntity();
        entity.appId = "";
        entity.title = "";
        entity.iconDrawable = R.drawable.icon_app_all;
        return entity;
    }

    /**
     * Uses hybrid.ApiConfig.BASE_URL as the page URL, not entity.url, and marks the page as
     * needing login.
     */
    private static void openDangQunPage(Activity activity, AppsItemEntity entity) {
                android.content.Intent intent = new android.content.Intent();
                intent.putExtra("title", entity.title); // 标题
                intent.putExtra("url", hybrid.ApiConfig.BASE_URL); // 连接地址
                intent.putExtra("", entity.appId); // appId
                intent.putExtra("isneedlogin", true); // 是否需要登录
                intent.putExtra("iskeyboardlistener", entity.isKeyboardListener);
                intent.setClass(activity, DangQunActivity.class);
                activity.startActivity(intent);

    }

    static void openDangQunEntry(Activity activity, AppsItemEntity entity) {
        openDangQunPage(activity, entity);
    }

    /**
     * Used by openUrlApp when the tile has no http URL. It builds a ServiceLaunchInfo of the
     * applet type carrying entity.url, RouteActionFactory.create picks the matching route action,
     * and launch starts it from the activity.
     */
    private static void openWechatApplet(Activity activity, AppsItemEntity entity) {
        ServiceLaunchInfo info = new ServiceLaunchInfo();
        info.setType("WECHAT_APPLET");
        info.setAppId("");
        info.setUrl(entity.url);
        RouteActionFactory.create(info).launch(activity);
    }

    /**
     * Only party members reach CompetitionActivity, which gets the tile title under "Title";
     * others get a toast.
     */
    public static void openCompetitionPage(Activity activity, String title) {
        if (!UserSession.isPartyMember()) {
            ToastUtil.toastShort("");
        } else {
            com.pelvolin.frame.util.ActivityUtil.startActivity(activity, CompetitionActivity.class, "Title", title);
        }
    }

    /**
     * ExamApi.canUse decides access. A reply with success false shows the server's message.
     * Otherwise CommonYewuWebActivity opens with the URL under "keyUrl" and the access path under
     * "keyAppType", keys that differ from the "url"/"title" pair the other web activities use.
     */
    private static void openDywlxyPage(final Activity activity, final AppsItemEntity entity) {
        // 发送请求，验证是否可以使用
        ExamApi.canUse(new ZResponse<BaseReplyBeanDywlxy>(BaseReplyBeanDywlxy.class,activity){

            @Override
            public void onSuccess(Response response, BaseReplyBeanDywlxy baseReply) {
                if (!baseReply.success) {
                    ToastUtil.toastShort(baseReply.message);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("keyUrl", entity.url);
                    intent.putExtra("keyAppType", entity.accessPath);
                    intent.setClass(activity, CommonYewuWebActivity.class);
                    activity.startActivity(intent);
                }
            }

            @Override
            public void onError(int errcode, String errmsg) {
                super.onError(errcode, errmsg);
            }
        });
    }

    static void openDywlxyEntry(Activity activity, AppsItemEntity entity) {
        openDywlxyPage(activity, entity);
    }

    public static void openFxbyPage(Activity activity) {
        com.pelvolin.frame.util.ActivityUtil.startActivity(activity, FXBYMainActivity.class);
    }

    /**
     * Forwards the entity's own isNeedLogin to the toolbar web page; openUrlApp, which opens the
     * same activity, always sends false.
     */
    private static void openToolBarWebPage(Activity activity, AppsItemEntity entity) {
                android.content.Intent intent = new android.content.Intent(activity, AppsCommonToolBarWebActivity.class);
                intent.putExtra("title", entity.title);
                intent.putExtra("url", entity.url);
                intent.putExtra("isneedlogin", entity.isNeedLogin);
                activity.startActivity(intent);

    }

    static void openToolBarEntry(Activity activity, AppsItemEntity entity) {
        openToolBarWebPage(activity, entity);
    }

    private static void openWsbjPage(Activity activity) {
        com.pelvolin.frame.util.ActivityUtil.startActivity(activity, WSBJMainActivity.class);
    }

    static void openWsbjEntry(Activity activity) {
        openWsbjPage(activity);
    }

    /**
     * The whole reply object is put into the intent under "Reply", which compiles only if
     * PELRIREXJurisdictionReply is Serializable or Parcelable. AppointMainActivity starts only
     * from onSuccess. The onError and onFinished overrides just call the superclass.
     */
    private static void openPelrirexPage(final Activity activity) {
        PELRIREXApiMgr.loginTeamRuleList(new ZResponse<PELRIREXJurisdictionReply>(PELRIREXJurisdictionReply.class, activity, "") {

            @Override
            public void onSuccess(Response response, PELRIREXJurisdictionReply pelrirexJurisdictionReply) {
                Intent intent = new Intent(activity, AppointMainActivity.class);
                intent.putExtra("Reply", pelrirexJurisdictionReply);
                activity.startActivity(intent);
            }

            @Override
            public void onError(int errcode, String errmsg) {
                super.onError(errcode, errmsg);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    static void openPelrirexEntry(Activity activity) {
        openPelrirexPage(activity);
    }

    /**
     * Starts ZCFGKActivity with no extras; reached from openByAccessPath, which applies no login
     * step.
     */
    private static void openZcfgkPage(Activity activity) {
        com.pelvolin.frame.util.ActivityUtil.startActivity(activity, ZCFGKActivity.class);
    }

    private static void openSurveyPage(Activity activity) {
        activity.startActivity(new android.content.Intent(activity, SurveyActivity.class));
    }

    /**
     * First step of a two-call chain. getIsCheckUser decides access, and a reply with success
     * false shows the server message. On success, openLorlevexHelpPage logs in with the helpUrl
     * taken from checkReply.data. Request errors show the error text in a toast after the
     * superclass handling.
     */
    public static void openLorlevexCheckPage(final Activity activity) {
        LorlevexApiMgr.getIsCheckUser(new ZResponse<LorlevexCheckReply>(LorlevexCheckReply.class, activity) {

            @Override
            public void onError(int errcode, String errmsg) {
                super.onError(errcode, errmsg);
                ToastUtil.toastShort("" + errmsg);
            }

            @Override
            public void onSuccess(Response response, LorlevexCheckReply checkReply) {
                if (!checkReply.success) {
                    ToastUtil.toastShort(checkReply.message);
                } else {
                    openLorlevexHelpPage(activity, checkReply.data.helpUrl);
                }
            }
        });
    }

    /* 打开app应用 */
    public static void openThirdPartyApp(final Activity activity, final AppsItemEntity entity) {

        // The visit is reported before the launch, so it is recorded even if the launch fails. Any
        // exception from startOtherApp, including one caused by a null androidThird, is treated as
        // the app not being installed. The download dialog then opens. If the user confirms, the
        // visit is reported again and androidThird.appPath is opened with ACTION_VIEW; an empty
        // path opens nothing.
        try {
            AnalyticsReporter.reportModuleVisit(activity, entity.title, entity.appType);
            AppUtil.startOtherApp(activity, entity.androidThird.bundleId);
        } catch (Exception e) {
            DialogBuilder.create(activity).setMessage("检测到您未安装此应用，是否立即下载？").setTitle("")
                    .setSubmitCallback(new ConfirmDialog2.SubmitCallback() {

                        @Override
                        public boolean submit() {
                            AnalyticsReporter.reportModuleVisit(activity, entity.title + "", entity.appType);
                            String appPath = "" + entity.androidThird.appPath;
                            if (!TextUtils.isEmpty(appPath)) {
                                Uri uri = Uri.parse(appPath);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                activity.startActivity(intent);
                            }
                            return true;
                        }
                    }).setCancelText("").setCancelCallback
                    (new ConfirmDialog2.CancelCallback() {

                        @Override
                        public boolean cancel() {
                            return true;
                        }
                    }).show();
        }
    }

    /**
     * Second step after openLorlevexCheckPage. On a successful login, the user data and helpUrl
     * are stored in LorlevexUserHolder before the web activity starts, so the page can read them
     * there. A reply with success false or a request error shows a toast instead.
     */
    public static void openLorlevexHelpPage(final Activity activity, final String helpUrl) {
        LorlevexApiMgr.login(new ZResponse<LorlevexUserReply>(LorlevexUserReply.class, activity) {

            @Override
            public void onError(int errcode, String errmsg) {
                super.onError(errcode, errmsg);
                ToastUtil.toastShort("" + errmsg);
            }

            @Override
            public void onSuccess(Response response, LorlevexUserReply loginReply) {
                if (!loginReply.success) {
                    ToastUtil.toastShort(loginReply.message);
                } else {
                    LorlevexUserHolder.setCurrentUser(loginReply.data, helpUrl);
                    Intent intent = new Intent(activity, AppsCommonWebActivity.class);
                    intent.putExtra("title", "干部网络学院");
                    String url =
                            "";
                    intent.putExtra("url", url);
                    activity.startActivity(intent);
                }
            }
        });
    }

    /**
     * An empty URL, or one not starting with "http", goes to the applet route and is not reported
     * to analytics. The intent always carries isneedlogin false; login is instead enforced here
     * from entity.isNeedLogin, not needLogin. In that case, syncUserInfo refreshes the user first
     * and requireLogin acts on its success flag. For the gated appId, only users whose is_cadre is
     * "1" get the page; everyone else gets a toast.
     */
    private static void openUrlApp(final Activity activity, final AppsItemEntity entity) {
        if (TextUtils.isEmpty(entity.url) || !entity.url.startsWith("http")) {
            openWechatApplet(activity, entity);
            return;
        }

        AnalyticsReporter.reportModuleVisit(activity, entity.title, entity.appType);
        final Intent intent = new Intent(activity, AppsCommonToolBarWebActivity.class);
        intent.putExtra("title", entity.title); // 标题
        intent.putExtra("url", entity.url); // 连接地址
        intent.putExtra("", entity.appId); // appId
        intent.putExtra("isneedlogin", false); // 是否需要登录
        intent.putExtra("iskeyboardlistener", entity.isKeyboardListener);

        if(entity.isNeedLogin){
            LoginHelper.syncUserInfo(activity, new LoginHelper.LoginCallback() {
                @Override
                public void onFinished(boolean success, boolean checkUpdate, String msg) {
                    LoginHelper.requireLogin(success, activity, new LoginCallback() {
                        @Override
                        public void onLogin() {
                            if ("".equals(entity.appId) && !"1".equals(UserSession.getUser().is_cadre)) {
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
    }

    /**
     * Posts to SAVE_MY_APPS with appIds and userId joined unencoded into the query, and returns
     * what postMapJson returns; the result arrives through the callback.
     */
    public static String buildAppsListUrl(String userId, String appIds, ZResponse<AppsBaseReplyBean>
            callback) {
        String url = HttpUrlMaster.SAVE_MY_APPS + "?appIds=" + appIds + "&userId=" + userId;
        String urlPath = RequestHelper.postMapJson(url, null, callback);
        return urlPath;
    }

    static void openDangXingEntry(Activity activity, AppsItemEntity entity) {
        openDangXingPage(activity, entity);
    }

    /**
     * Gate one: a non-empty androidVersion must parse as an int, because a NumberFormatException
     * is not caught here. With an installed version code of 120 and androidVersion "125", 120 <
     * 125, so the update notice is shown with the tile's upgradeContent and the app does not open.
     * Gate two: when advance is "1", the server's app state is fetched, and the app opens only
     * from onSuccess.
     */
    public static void openAppEntry(Activity activity, AppsItemEntity appEntity) {
        if (!TextUtils.isEmpty(appEntity.androidVersion)) {
            if (AppUtil.getVersionCode(Utils.getApp()) < Integer.parseInt(appEntity
                    .androidVersion)) {
                String content = TextUtils.isEmpty(appEntity.upgradeContent) ? "" : appEntity
                        .upgradeContent;
                AppUpdater.checkUpdateWithNotice(activity, content);
                return;
            }
        }
        if (!TextUtils.isEmpty(appEntity.advance) && appEntity.advance.equals("1")) {
            requestAppState(appEntity.appId, new ZResponse<AppStateReply>(AppStateReply.class,
                    activity, "") {

                @Override
                public void onSuccess(Response response, AppStateReply appStateReply) {
                    // maintain "1" means the app is shown as under maintenance: a PublishingDialog
                    // displays maintainContent and the app does not open. Any other value
                    // continues to openByAppType.
                    if (!TextUtils.isEmpty(appStateReply.data.maintain) && appStateReply.data
                            .maintain.equals("1")) {
                        PublishingDialog dialog = new PublishingDialog(activity);
                        dialog.setContent(appStateReply.data.maintainContent);
                        dialog.show();
                    } else {
                        openByAppType(activity, appEntity);
                    }
                }
            });
        } else {
            openByAppType(activity, appEntity);
        }
    }

    /**
     * 通过应用类型标识（appType）打开应用入口。
     * <p>
     * NATIVE：App内部原生功能应用
     * THIRD：App外部第三方应用
     * 空字符串：本地H5应用
     * 其他：跳转到 ComingSoonActivity
     */
    public static void openByAppType(Activity activity, AppsItemEntity appEntity) {
        // The appType tests are case-sensitive. A null appType skips the third branch because of
        // its null check and ends at ComingSoonActivity.
        if ("NATIVE".equals(appEntity.appType)) {
            openNativeApp(activity, appEntity);
        } else if ("THIRD".equals(appEntity.appType)) {
            // 外部第三方应用
            openThirdPartyApp(activity, appEntity);
        } else if( appEntity.appType!=null && appEntity.appType.equals("")) {
            openZipApp(activity, appEntity);
        }else{
            com.pelvolin.frame.util.ActivityUtil.startActivity(activity, ComingSoonActivity.class);
        }
    }

    /**
     * 设置指定应用需要登录后再逐步进入相应页面。
     * <p>
     * 根据 appEntity.accessPath 确定点击应用后应显示的页面：
     */
    private static void openNativeApp(Activity activity, AppsItemEntity appEntity) {
        // These paths always go through openAfterLogin, whatever the tile's needLogin says.
        // LORLEVEX, TYKS, COMING_SOON and PELRIREX are handled in openAfterLogin but are not
        // listed here, so they reach it only when needLogin is true. Otherwise openByAccessPath
        // handles them: LORLEVEX then starts the video activity without the GBXX call, and TYKS,
        // which has no branch there, ends in the update check. A new path added to this list also
        // needs a branch in openAfterLogin.
        boolean readerOrLoginRequired = AccessPaths.READER.equalsIgnoreCase(
                appEntity.accessPath) || AccessPaths.FEEDBACK.equalsIgnoreCase(appEntity.accessPath) ||
                AccessPaths.NEBRANCH.equalsIgnoreCase(appEntity.accessPath) || AccessPaths.DYJY.equalsIgnoreCase(appEntity.accessPath) ||
                AccessPaths.GBXX.equalsIgnoreCase(appEntity.accessPath) || AccessPaths.WSBJ.equalsIgnoreCase(appEntity.accessPath) ||
                AccessPaths.SMALL_VIDEO.equalsIgnoreCase(appEntity.accessPath) || AccessPaths.TOOLBAR.equalsIgnoreCase(appEntity.accessPath) ||
                AccessPaths.CLASSROOM.equalsIgnoreCase(appEntity.accessPath) || AccessPaths.SBD.equalsIgnoreCase(appEntity.accessPath) ||
                AccessPaths.LORLEVEX_CHECK.equalsIgnoreCase(appEntity.accessPath) || AccessPaths.DANGQUN.equalsIgnoreCase(appEntity.accessPath) ||
                AccessPaths.DANGXING.equalsIgnoreCase(appEntity.accessPath) || AccessPaths.DYWLXY.equalsIgnoreCase(appEntity.accessPath) || "".equals(
                appEntity.title);
        boolean needLoginBeforeStep = readerOrLoginRequired || appEntity.needLogin;
        if (needLoginBeforeStep) {
            openAfterLogin(activity, appEntity);
        } else {
            openByAccessPath(activity, appEntity);
        }
    }

    /**
     * 通过应用访问路径标识（accessPath）打开对应页面。
     */
    private static void openByAccessPath(Activity activity, AppsItemEntity appEntity) {
        // No login is required on this route. Exceptions fall back to ComingSoonActivity, and an
        // unmatched path triggers the silent update check, as in openAfterLogin.
        try {
            if (AccessPaths.ZCFGK.equalsIgnoreCase(appEntity.accessPath)) {
                openZcfgkPage(activity);
            } else if (AccessPaths.SURVEY.equalsIgnoreCase(appEntity.accessPath)) {
                openSurveyPage(activity);
            } else if (AccessPaths.SWGK.equalsIgnoreCase(appEntity.accessPath)) {
                openSwgkPage(activity, appEntity);
            } else if (AccessPaths.COMPETITION.equalsIgnoreCase(appEntity.accessPath)) {
                openCompetitionPage(activity, appEntity.title);
            } else if (AccessPaths.SPECIAL_SUBJECT_FLAG.equalsIgnoreCase(appEntity.accessPath)) {
                openSpecialSubjectFlagPage(activity);
            } else if (AccessPaths.SPECIAL_SUBJECT_DEFAULT.equalsIgnoreCase(appEntity.accessPath)) {
                openSpecialSubjectDefault(activity);
            } else if (AccessPaths.DTYS.equalsIgnoreCase(appEntity.accessPath)) {
                openDtysPage(activity, appEntity);
            } else if (AccessPaths.FXBY.equalsIgnoreCase(appEntity.accessPath)) {
                openFxbyPage(activity);
            } else if (AccessPaths.SPECIAL_SUBJECT_ENTRY.equalsIgnoreCase(appEntity.accessPath)) {
                openSpecialSubjectEntryPage(activity, appEntity);
            } else if (AccessPaths.COMING_SOON.equalsIgnoreCase(appEntity.accessPath)) {
                com.pelvolin.frame.util.ActivityUtil.startActivity(activity, ComingSoonActivity.class);
            } else if (AccessPaths.DYSJ.equalsIgnoreCase(appEntity.accessPath)) {
                com.pelvolin.frame.util.ActivityUtil.startActivity(activity, DYSJMainActivity.class);
            } else if (AccessPaths.LORLEVEX.equalsIgnoreCase(appEntity.accessPath)) {
                com.pelvolin.frame.util.ActivityUtil.startActivity(activity, LorlevexVideoPlayActivity.class);
            } else if (AccessPaths.PELRIREX.equalsIgnoreCase(appEntity.accessPath)) {
                openPelrirexPage(activity);
            } else {
                AppUpdater.checkUpdateSilently(activity);
            }
        } catch (Exception e) {
            com.pelvolin.frame.util.ActivityUtil.startActivity(activity, ComingSoonActivity.class);
        }
    }

    /* 本地APP */
    private static void openZipApp(final Activity activity, final AppsItemEntity appEntity) {
        // A tile with no zipPath is treated as a remote page and goes to openUrlApp. Otherwise the
        // bundle work is wrapped in one callback. That callback runs after login when needLogin is
        // true, and runs at once when it is false.
        if (TextUtils.isEmpty(appEntity.zipPath)) {
            openUrlApp(activity, appEntity);
        } else {
            final LoginCallback loginCallback = new LoginCallback() {
                @Override
                public void onLogin() {
                    // The stored version is read from SPUtil under the appId key. h5Version must
                    // parse as a float, or a NumberFormatException ends the callback.
                    float version = SPUtil.getFloat(appEntity.appId);
                    final float currentVersion = Float.parseFloat(appEntity.h5Version);
                    // The file work runs only after the permission is granted. onDenied is empty,
                    // so a refusal leaves the tap with no visible effect.
                    PermissionHelper.requestPermission(activity, new PermissionCallback() {

                        @Override
                        public void onGranted() {
                            // The index file sits at the path from buildIndexPath. mkdirs creates
                            // its parent folder when it does not yet exist.
                            File file = new File(buildIndexPath(appEntity.appId));
                            File dir = file.getParentFile();
                            dir.mkdirs();
                            // 本地已是最新版本则直接打开，否则重新下载并解压
                            if (version >= currentVersion && file.exists()){
                                openLocalH5(activity,appEntity,file.getPath());
                            }else {
                                // The app's whole bundle folder is removed first, so no files from
                                // an older bundle remain. The new archive is then saved as h5.zip
                                // in that folder, its path appended to a fixed server prefix.
                                FileUtils.delete(file.getParent());
                                RequestHelper.postRequestNoParams("http://203.0.113.10:6086" + appEntity.zipPath, new ProgressRequest(file.getParent() + "/h5.zip", activity, "") {
                                    @Override
                                    public void onProgress(float progress, long total) {
                                        super.onProgress(progress, total);
                                        // progress runs from 0 to 1 and is shown out of 100: a
                                        // progress of 0.456 gives (int) 45.6 = 45, displayed as
                                        // "45/100".
                                        setBarMsg("" + (int) (progress * 100.0F) + "/100");
                                    }

                                    @Override
                                    public void onSuccess(Response response, File zipFile) {
                                        try {

                                            // The new version is saved before unzipping. If
                                            // unzipping then throws, the stored version already
                                            // matches, but the missing index file still forces a
                                            // fresh download on the next tap.
                                            SPUtil.putFloat(appEntity.appId,currentVersion);
                                            BJEBranchConst.H5_VERSION = currentVersion;
                                            // The archive is unpacked under FileUtil.H5_FILE plus
                                            // appId, while the page path comes from
                                            // FileUtils.H5_FILE in buildIndexUrl. Those two
                                            // constants must name the same folder, or openLocalH5
                                            // is given a page that is not there.
                                            FileUtil.unzipFileByKeyword(zipFile,new File(FileUtil.H5_FILE+appEntity.appId),null);
                                            openLocalH5(activity, appEntity, file.getPath());
                                        } catch (Exception e) {
                                            ToastUtil.toastShort("");
                                        }
                                    }

                                    @Override
                                    public void onError(int code, okhttp3.Call call, Exception e) {
                                        ToastUtil.toastShort("");
                                    }
                                });
                            }
                        }

                        @Override
                        public void onDenied(String permssion) {

                        }
                    });

                }
            };
            // needLogin, not isNeedLogin, decides here whether the bundle work waits for login.
            if (appEntity.needLogin) {
                LoginHelper.requireLoginAndRun(activity, loginCallback);
            } else {
                loginCallback.onLogin();
            }
        }
    }

    /**
     * Returns the same path as buildIndexUrl; openZipApp uses it both to check for the index file
     * and to open it.
     */
    static String buildIndexPath(String appId){
        return buildIndexUrl(appId);
    }

    /**
     * Package-visible route into openLocalH5 for callers that already have the local index path.
     */
    static void openLocalH5Entry(Activity activity,AppsItemEntity appEntity,String url){
        openLocalH5(activity,appEntity,url);
    }

    private static void openLocalH5(final Activity activity, final AppsItemEntity appEntity, String url) {
        final Intent intent = new Intent(activity, BJWebActivity.class);
        intent.putExtra("title", appEntity.title); // 标题
        intent.putExtra("url", "file://"+url); // 连接地址
        intent.putExtra("isShowToolBar", appEntity.showNativeToolBar.isEmpty() || !appEntity.showNativeToolBar.equals("")); // 是否显示原生的标题
        if(appEntity.needLogin){
            LoginHelper.requireLoginAndRun(activity, new LoginCallback() {
                @Override
                public void onLogin() {
                    if ("".equals(appEntity.appId) && !"1".equals(UserSession.getUser().is_cadre)) {
                        ToastUtil.toastShort("您的访问权限不足，请联系管理员进行干部认证。");
                    } else {
                        activity.startActivity(intent);
                    }
                }
            });
        } else {
            if ("".equals(appEntity.appId) && !"1".equals(UserSession.getUser().is_cadre)) {
                ToastUtil.toastShort("您的访问权限不足，请联系管理员进行干部认证。");
            } else {
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Starts OtherSpecialSubjectActivity with one string extra, chosen by
     * BuildConfigyewu.SERVER_IS_RELEASE_URL.
     */
    public static void openSpecialSubjectDefault(Activity activity) {
        String isNeedLogin = BuildConfigyewu.SERVER_IS_RELEASE_URL ? "" : "";
        android.content.Intent intent = new android.content.Intent(activity, OtherSpecialSubjectActivity.class);
        intent.putExtra("", isNeedLogin);
        activity.startActivity(intent);
    }

    /**
     * Same extra choice as openSpecialSubjectDefault, passed through ActivityUtil.startActivity
     * instead of a hand-built intent.
     */
    public static void openSpecialSubjectFlagPage(Activity activity) {
        String isNeedLogin = BuildConfigyewu.SERVER_IS_RELEASE_URL ? "" : "";
        com.pelvolin.frame.util.ActivityUtil.startActivity(activity, OtherSpecialSubjectActivity.class, "", isNeedLogin);

    }

    /**
     * Joins the H5 root, the appId and index.html. For appId "abc" this gives H5_FILE + "abc" +
     * File.separator + "index.html", with "/" as the separator on Android.
     */
    private static String buildIndexUrl(String appId) {
        return FileUtils.H5_FILE + appId + File.separator + "index.html";
    }
}
