/*
 * Hosts the home screen and drives its start-up. setup shows a loading state and requests the
 * workbench init config; only a successful response caches credentials and runs init(). init then
 * asks for location and notification permissions, registers a local broadcast receiver, creates
 * the presenters, may fetch or show the annual-report popup, builds the tabbed home fragment,
 * configures push and schedules the conflict-app check. onResume repeats the version check while
 * isForce stays true and hands any update to UpdateAppUtils2. onDestroy stops the music service
 * and releases the presenters, location, receivers and the EventBus registration.
 */
package com.pelvivel.appindexdt;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvolin.appmusicplayer.player.MusicPlayerService;
import com.pelvolin.appmusicplayer.player.PlayManager;
import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appcommon.base.IdentityUtils;
import com.pelvivel.appcommon.config.ShareSdkConfig;
import com.pelvivel.appcommon.pop.AnnualReportView;
import com.pelvivel.appcommon.pop.AnnualSjbtView;
import com.pelvivel.appcommon.pop.PermissionsPop;
import com.pelvivel.appcommon.update.UpdateAppReceiver2;
import com.pelvivel.appcommon.update.UpdateAppUtils2;
import com.pelvivel.appcommon.util.AmapLocationUtil;
import com.pelvivel.appcommon.util.AppModel;
import com.pelvivel.appcommon.util.BuriedPointUtils;
import com.pelvivel.appcommon.util.ConflictAppUtil;
import com.pelvivel.appindexdt.index.fragment.ShouyeFragment;
import com.pelvivel.appindexdt.services.MOBIDservices;
import com.pelvivel.biz2.bean.BjyyBeanYewu3;
import com.pelvivel.biz2.bean.BjyyBeanYewu4;
import com.pelvivel.biz2.bean.FinitBean;
import com.pelvivel.biz2.bean.FshengjiBean1;
import com.pelvivel.biz2.bean.region.RegionBean;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.biz2.presenter.FCate1Presenter;
import com.pelvivel.biz2.presenter.FNbPresenter;
import com.pelvivel.biz2.presenter.FinitPresenter;
import com.pelvivel.biz2.presenter.FshengjiPresenter;
import com.pelvivel.biz2.presenter.HMobIDPresenter;
import com.pelvivel.biz2.view.FCate1View;
import com.pelvivel.biz2.view.FNbView;
import com.pelvivel.biz2.view.FinitView;
import com.pelvivel.biz2.view.FshengjiView;
import com.pelvivel.biz2.view.HMobIDView;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.pelvivel.liblocations.LocationBean;
import com.pelvivel.libupdateapp.feature.Callback;
import com.pelvivel.libutils.SlbLoginUtil;
import com.pelvivel.libutils.app.BaseApp;
import com.pelvivel.libutils.app.LocalBroadcastManagers;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.pelvivel.libutils.jiami.Md5Utils;
import com.pelvivel.libutils.shortcut.ShortcutUtils;
import com.pelvivel.libutils.shortcut.core.Shortcut;
import com.lxj.xpopup.core.BasePopupView;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCallback;
import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.MobPushReceiver;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import com.lxj.xpopup.XPopup;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.EventBusHelper;
import events.PushEvent;

/**
 * Implements five presenter view interfaces; each presenter is attached with onCreate(this), so
 * its results come back through the matching On...Success/Fail/Nodata methods of this class.
 */
@RequiresApi(api = Build.VERSION_CODES.O)
public class IndexAct extends SlbBase implements FCate1View, HMobIDView, FshengjiView, FNbView, FinitView {
    private static final String TAG = IndexAct.class.getSimpleName();

    /**
     * Created and attached in init and released in onDestroy.
     */
    private FCate1Presenter fCate1Presenter;

    /**
     * Update-check state: checkVersion and init fill these with the installed app's values, then
     * OnFshengjiSuccess overwrites them with the server's response.
     */
    private String apkPath = "";// 要升级的 apk 文件地址
    private int serverVersionCode = 0;// 要升级的 apk 文件版本
    private String serverVersionName = "";
    private String updateInfoTitle = "";// 更新信息标题
    private String updateInfo = "";// 更新信息
    private String md5 = "";
    private String appPackageName = "";
    private FshengjiPresenter fshengjiPresenter;
    /**
     * Set to 2 by init and replaced by the id extra of a "ShouyeActivity" local broadcast.
     */
    private int current_pos = 0;//当前是那个切换页面
    private FgrxxBean fgrxxBean;
    private String token;
    /**
     * Registered with setBr(this) the first time checkVersion builds its presenter, and released
     * with desBr in onDestroy.
     */
    UpdateAppReceiver2 updateAppReceiver = new UpdateAppReceiver2();
    private AmapLocationUtil amapLocationUtil;
    private FinitPresenter fconfigPresenter;
    /**
     * URL-encoded id card hash, filled by initNdbgPop and appended to the "nb" style report link.
     */
    private String IdCardHash;
    /**
     * The nb* fields are copied from the cached "config" bean in initNBPop; if no config is cached
     * they keep their earlier values, null at first.
     */
    private String nbbgurl;
    private String nbstatus;
    private String nbShowAction;
    private String nbLinkUrl;
    private String nbStyle;

    /**
     * Created in init before configMob, so the registration-ID callback normally finds it when it
     * binds or unbinds.
     */
    private HMobIDPresenter mobBindPresenter;
    //Mob Key and Secret
    private static final String ACTION = "com.example.receiver.action";
    /**
     * Passed with appSecret to the second MobSDK.init call in configMob.
     */
    private String appKey = "YOUR_MOB_APP_KEY";
    private String appSecret = "YOUR_MOB_APP_SECRET";


    /**
     * Binds the push registration ID to the logged-in user; does nothing when no user info is
     * cached. The identity sent is "<idCardHash>;<uuid>", the MOBID is the value configMob stores
     * just before calling this, and the manufacturer name is sent as the device token value.
     */
    private void BdingMob(){
        FgrxxBean userinfo =  MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if (userinfo != null) {
            String name =  userinfo.getResult().getName();
            String IdCardHash = userinfo.getResult().getIdCardHash()+";"+userinfo.getResult().getUuid();
            String Mobid =SPUtils.getInstance().getString("MOBID");
            String deviceToken = DeviceUtils.getManufacturer();
            mobBindPresenter.get_mob_id(name,IdCardHash,"DT_APP_V2",Mobid,"android",deviceToken,userinfo.getResult().getOrgId(),userinfo.getResult().getOrgCode(),"APP_MOB",false);
        }

    }

    //权限管理
    private void XXPermissionsshow() {
        // The flag is stored true after a denial and false after a full grant, so once the user
        // denies, later inits skip both the explanation popup and the system request.
        if  (MmkvUtils.getInstance().get_xiancheng_bool("MMKV_Per_Loc")){
           return;
        }
        // Shows the explanation popup before the system request; the grant and denial branches
        // both close it through popupViews.
        popwshow();
        XXPermissions.with(this)
                .permission("android.permission.POST_NOTIFICATIONS")
                .permission("android.permission.ACCESS_COARSE_LOCATION")
                .permission("android.permission.ACCESS_FINE_LOCATION")
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Location starts only when every requested permission is granted; a
                        // partial grant leaves the flag unchanged.
                        if (all) {
                            MmkvUtils.getInstance().set_xiancheng("MMKV_Per_Loc",false);
                            popupViews.dismiss();

                            // The utility is initialised, started and then given its listener, in
                            // that order.
                            amapLocationUtil =  new AmapLocationUtil(com.pelvivel.appindexdt.IndexAct.this, false);
                            amapLocationUtil.initLocation();
                            amapLocationUtil.startLocation();

                            amapLocationUtil.setOnCallBackListener(new AmapLocationUtil.onCallBackListener() {
                                @Override
                                public void onCallBack(double currentLatitude, double currentLongitude,
                                                       @Nullable AMapLocation aMapLocation, boolean isSuccessed, @Nullable String errMsg) {
                                    // Callbacks without a location object are ignored, so the
                                    // previously cached "Location" entry stays in place.
                                    if (aMapLocation == null) {
                                        return;
                                    }
                                    // String.valueOf turns a null field into the text "null",
                                    // while the last four setters pass their values through
                                    // unchanged, so those can stay null.
                                    LocationBean mapLocationBean = new LocationBean() ;
                                    mapLocationBean.setAdCode(String.valueOf(aMapLocation.getAdCode()));
                                    mapLocationBean.setAddress(String.valueOf(aMapLocation.getAddress()));
                                    mapLocationBean.setCity(String.valueOf(aMapLocation.getCity()));
                                    mapLocationBean.setCityCode(String.valueOf(aMapLocation.getCityCode()));
                                    mapLocationBean.setDistrict(String.valueOf(aMapLocation.getDistrict()));
                                    mapLocationBean.setLongitude(String.valueOf(aMapLocation.getLongitude()));
                                    mapLocationBean.setLatitude(String.valueOf(aMapLocation.getLatitude()));
                                    mapLocationBean.setAreaInterestName(aMapLocation.getAoiName());
                                    mapLocationBean.setPointInterestName(aMapLocation.getPoiName());
                                    mapLocationBean.setProvince(aMapLocation.getProvince());
                                    mapLocationBean.setStreet(aMapLocation.getStreet());
                                    // Each fix overwrites the "Location" entry in MMKV for readers
                                    // elsewhere in the app.
                                    MmkvUtils.getInstance().set_common_json2("Location", mapLocationBean);
                                }
                            });
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Asks the user to enable location permissions and stores the flag that
                        // makes later inits skip the request.
                        ToastUtils.showLong("请开启定位相关权限");
                        MmkvUtils.getInstance().set_xiancheng("MMKV_Per_Loc",true);
                        popupViews.dismiss();
                    }
                });
    }

    /**
     * Handles two local broadcast actions. "ShouyeActivity" with an id extra updates current_pos,
     * e.g. id 3 gives current_pos 3, and a missing extra (read as -1) changes nothing.
     * "Login_Switch_Action" re-runs the annual-report flow: a status of "null" means it was never
     * fetched, so the server is asked first; otherwise the popup check runs at once. Any exception
     * is swallowed.
     */
    public class MessageReceiverIndex extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if ("ShouyeActivity".equals(intent.getAction())) {
                    if (intent.getIntExtra("id", -1) != -1) {
                        current_pos = intent.getIntExtra("id", 0);
                    }
                }else if ("Login_Switch_Action".equals(intent.getAction())){
                    if ("null".equals(SPUtils.getInstance().getString("年报无操作用户状态"))) {
                        fNbPresenter.getFnb("", AppModel.Companion.getIdCardHash());
                    } else {
                        initNdbgPop();
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    private MessageReceiverIndex mMessageReceiver;

    /**
     * Registers the receiver on the app-wide LocalBroadcastManagers; onDestroy unregisters it.
     */
    private void findview() {

        //注册广播
        mMessageReceiver = new MessageReceiverIndex();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction("ShouyeActivity");
        filter.addAction("Login_Switch_Action");
        LocalBroadcastManagers.getInstance(getApplicationContext()).registerReceiver(mMessageReceiver, filter);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


    private EmptyViewNewNew emptyView;

    /**
     * Binds the empty view to the content frame, sets its no-data, network-error and loading
     * texts, issues the init request and then shows the loading state; the result callbacks switch
     * it to success, error or no-data. The retry listener is empty.
     */
    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        emptyView = (EmptyViewNewNew) this.findViewById(R.id.emptyView);

        emptyView
                .bind(this.findViewById(R.id.content_framelayout))
                .setRetryListener(new EmptyViewNewNew.RetryListener() {
                    @Override
                    public void retry() {
                    }
                });
        emptyView.notices("暂无数据", "网络出了点问题", "正在加载…", "");
        fconfigPresenter = new FinitPresenter();
        fconfigPresenter.onCreate(this);
        String type = "/api/workbench/init";
        fconfigPresenter.getinit(type);
        emptyView.loading();


    }

    @Override
    public void OnFinitSuccess(final FinitBean object) {
        emptyView.success();
        MmkvUtils.getInstance().set_common_json2("config", object);
        SPUtils.getInstance().put("accessSecret", object.getAuthorization_sk());
        SPUtils.getInstance().put("accessKey", object.getAuthorization_ak());
        SPUtils.getInstance().put("version", object.getAuthorization_version());

        if (TextUtils.equals(object.getShort_style_style(),"true")){
            SPUtils.getInstance().put("zhihui",true);
        } else {
            SPUtils.getInstance().put("zhihui",false);
        }

        init();
    }

    @Override
    public void OnFinitFail(String description) {
        // Neither failure path calls init, so the home screen is not built.
        emptyView.errorNet();
    }

    @Override
    public void OnFinitNodata(String description) {
        emptyView.nodata();
    }


    /**
     * homeLoaded stays false until init reaches checkConflictAppAfterLoad, so resumes before the
     * config arrives skip the conflict check. isForce starts true, so the first resume checks for
     * an update; once a response sets it false, later resumes stop checking. No check runs while
     * UpdateAppUtils2 is showing download progress.
     */
    @Override
    protected void onResume() {
        Shortcut.getSingleInstance().addShortcutCallback(callback);
        // 检查并卸载冲突应用
        if (homeLoaded) {
            ConflictAppUtil.checkAndUninstallConflictApp(this);
        }
        if (!UpdateAppUtils2.showProgress) {
            if (isForce) {
                checkVersion();
            }
        }
        super.onResume();
    }


    /**
     * Builds the presenter and registers the update receiver once, then sends the installed
     * version code, version name, package name and the lowercase 32-character MD5 of the package
     * name. This replaces the signature MD5 that init put into md5.
     */
    private void checkVersion() {
        if (fshengjiPresenter == null) {
            fshengjiPresenter = new FshengjiPresenter();
            fshengjiPresenter.onCreate(this);
            updateAppReceiver.setBr(this);
        }
        serverVersionCode = AppUtils.getAppVersionCode();
        serverVersionName = AppUtils.getAppVersionName();
        appPackageName = AppUtils.getAppPackageName();
        md5 = Md5Utils.get32Md5LowerCase(appPackageName);
        if (fshengjiPresenter != null) {
            fshengjiPresenter.getshengji("", serverVersionCode + "", serverVersionName, appPackageName, md5);
        }
    }

    @Override
    public void OnFshengjiSuccess(FshengjiBean1 response) {
        // A null response is ignored.
        if (response == null || "".equals(response)) {
            return;
        }
        apkPath = response.getApkPath();
        // A non-numeric version code throws NumberFormatException out of this callback.
        serverVersionCode = Integer.parseInt(response.getServerVersionCode());
        serverVersionName = response.getServerVersionName();
        updateInfoTitle = response.getUpdateInfoTitle();
        updateInfo = response.getUpdateInfo();
        // isForce is stored before the apk-path check, so even a response without an apk can stop
        // the resume-time checks.
        isForce = response.isIsForce();
        if (TextUtils.isEmpty(apkPath)) {
            return;
        }

        // Keeps a second update popup from opening while one is already showing.
        if (updateAppUtils2 != null && updateAppUtils2.getPopViewisShow()) {
            return;
        }

        updateAppUtils2 = UpdateAppUtils2
                .from(this);
        // Downloads to the relative path "apks/<package>.apk" and turns each "|" in the update
        // text into a line break, e.g. "a|b" shows as two lines.
        updateAppUtils2
                .serverVersionCode(serverVersionCode)
                .serverVersionName(serverVersionName)
                .downloadPath("apks/" + this.getPackageName() + ".apk")// 相对路径
                .showProgress(true)
                .isForce(response.isIsForce()) // 是否强制更新
                .apkPath(apkPath)
                .downloadBy(1003)
                .checkBy(1002)
                .updateInfoTitle(updateInfoTitle)
                .updateInfo(updateInfo.replace("|", "\n"))
                .showNotification(false)
                .update(response);
    }


    @Override
    public void OnFshengjiFail(String description) {

    }

    @Override
    public void OnFshengjiNodata(String description) {


    }


    /**
     * 快捷方式创建回调
     */
    private final Shortcut.Callback callback = new Shortcut.Callback() {
        @Override
        public void onAsyncCreate(String appId, String title) {
            ShortcutUtils.dismissTryTipDialog();
            if ("huawei".equalsIgnoreCase(Build.MANUFACTURER) || "samsung".equalsIgnoreCase(Build.MANUFACTURER)) {
                Log.d("TAG", "onAsyncCreate: 系统会提示");
            } else {
                MyLogUtil.e("创建成功，id = " + appId + ", label = " + title);
            }
        }
    };


    /**
     * Starts true so the first onResume always asks for an update.
     */
    private boolean isForce = true;

    private UpdateAppUtils2 updateAppUtils2;

    /**
     * Time of the last back press; it starts at 0, so the first press always shows the toast.
     */
    private long exitTime;

    /**
     * Stops the music service and player, drops the shortcut callback and dialogs, releases the
     * presenters, location client, update receiver, push receiver and EventBus registration.
     */
    @Override
    protected void onDestroy() {
        stopService(new Intent(this, MusicPlayerService.class));
        Shortcut.getSingleInstance().removeShortcutCallback(callback);
        ShortcutUtils.dismissPermissionTipDialog();
        ShortcutUtils.dismissTryTipDialog();
        PlayManager.playClose();
        if (fCate1Presenter != null) {
            fCate1Presenter.onDestory();
        }
        if (fshengjiPresenter != null) {
            fshengjiPresenter.onDestory();
        }

        if (fNbPresenter != null) {
            fNbPresenter.onDestory();
        }

        if (amapLocationUtil != null) {
            amapLocationUtil.destroyLocation();
        }
        updateAppReceiver.desBr(this);
        if (mPushReceiver != null) MobPush.removePushReceiver(mPushReceiver);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (getFragmentManager() == null) {
            return;
        }
        LocalBroadcastManagers.getInstance(getApplicationContext()).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    /**
     * Back needs two presses within 1500 ms to finish all activities. A press at 10000 ms stores
     * exitTime; one at 11000 (gap 1000) exits, while one at 12000 (gap 2000) shows the toast again
     * and resets exitTime. Back is always consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - exitTime) < 1500) {
                ActivityUtils.finishAllActivities();
            } else {
                ToastUtils.showLong("再按一次退出");
                exitTime = System.currentTimeMillis();

            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows a fixed toast for any broadcast it receives.
     */
    public BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Toast.makeText(com.pelvivel.appindexdt.IndexAct.this, "我是宿主，收到插件消息", Toast.LENGTH_SHORT).show();
        }
    };

    /***********************首页年报弹框**********************************************/

    private AnnualReportView annualReportView;
    private AnnualSjbtView annualSjbtView;
    /**
     * The annual-report popup currently shown; both report-view callbacks dismiss it.
     */
    private BasePopupView popupView = null;

    private FNbPresenter fNbPresenter;
    private FragmentManager mFragmentManager;

    /**
     * Continues only with a non-empty token, cached user info and a non-empty id card hash. The
     * token and hash are URL-encoded for the report link query string; UTF-8 is always supported,
     * so the rethrow is not reached in practice. The popup check runs only when the stored status
     * is exactly "false" and IdentityUtils.IsPeople() is false.
     */
    public void initNdbgPop() {
        token = SPUtils.getInstance().getString("token");
        fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if (token == null || "".equals(token)) {
            return;
        }
        if (fgrxxBean == null || "".equals(fgrxxBean)) {
            return;
        }
        if (TextUtils.isEmpty(fgrxxBean.getResult().getIdCardHash())) {
            return;
        }
        try {
            token = URLEncoder.encode(SPUtils.getInstance().getString("token"), "UTF-8");
            IdCardHash = URLEncoder.encode(fgrxxBean.getResult().getIdCardHash(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        if (SPUtils.getInstance().getString("年报无操作用户状态").equals("false")){
            if (!IdentityUtils.IsPeople()){
                Log.e("进入年度报告","进入年度报告");
                initNBPop();
            }

        }

    }

    /**
     * Picks the view by style: "nb" opens the report link with token, idCardHash and phoneType
     * query parameters, and any other style opens the bare link with a toolbar. Button 1 opens the
     * web activity through an action built from the package name and marks the report as done;
     * button 2 only dismisses. Both views are built before the status check, even when no popup
     * ends up showing.
     */
    private void initNBPop() {
        FinitBean fInitBean = MmkvUtils.getInstance().get_common_json("config", FinitBean.class);
        if (fInitBean != null){
            nbbgurl = fInitBean.getNbUrl();
            nbstatus = fInitBean.getNbStatusNew();
            nbShowAction = fInitBean.getNbShowAction();
            nbLinkUrl = fInitBean.getNbLinkUrl();
            nbStyle = fInitBean.getNbStyle();
        }
        if("nb".equals(nbStyle)){
            annualReportView = new AnnualReportView(this, new Callback() {
                @Override
                public void callback(int which) {
                    if (which == 1) {
                        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct2");
                        intent.putExtra("url", nbLinkUrl + "?token=" + token +
                                "&idCardHash=" + IdCardHash + "&phoneType=android");
                        startActivity(intent);

                        MmkvUtils.getInstance().set_xiancheng("年报状态",true);
                        popupView.dismiss();

                    } else if (which == 2) {
                        //取消按钮
                        popupView.dismiss();
                    }
                }
            },nbbgurl);
        }else {
            annualSjbtView = new AnnualSjbtView(this, new Callback() {
                @Override
                public void callback(int which) {
                    if (which == 1) {
                        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct");
                        intent.putExtra("url", nbLinkUrl);
                        intent.putExtra("isShowtoolbar", true);
                        startActivity(intent);
                        MmkvUtils.getInstance().set_xiancheng("年报状态",true);
                        popupView.dismiss();
                    } else if (which == 2) {
                        //取消按钮
                        popupView.dismiss();
                    }
                }
            },nbbgurl);
        }

        // The popup is enabled only when the status is exactly "0"; any other value also clears
        // the stored reported flag.
        if (TextUtils.isEmpty(nbstatus) || !nbstatus.equals("0")) {
            // 未开启时不显示弹窗
            MmkvUtils.getInstance().set_xiancheng("年报状态",false);
            return;
        }

        // 按不同策略判断本次是否需要弹窗
        boolean shouldShow = false;
        // "2" shows unless the user already reported and the link is unchanged: reported with
        // saved link A and current link A skips, while current link B shows. "3" skips when the
        // stored date equals today's "yyyy-MM-dd" string. "1" and any other value always show.
        switch (nbShowAction) {
            case "2":
                // 同链接：上次填写过且链接未变更时不再弹；否则弹
                boolean storedReported = MmkvUtils.getInstance().get_xiancheng_bool("年报状态");
                String lastSavedNbLinkUrl = getLastSavedNbLinkUrl();
                shouldShow = !storedReported || !TextUtils.equals(lastSavedNbLinkUrl, nbLinkUrl);
                break;
            case "3":
                // 每天一次：同一天内只弹一次；跨天后恢复
                String lastShowDate = MmkvUtils.getInstance().get_xiancheng_string("年报状态_date");
                String todayStr = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                shouldShow = TextUtils.isEmpty(lastShowDate) || !todayStr.equals(lastShowDate);
                break;
            case "1":
                // 每次都显示
                shouldShow = true;
                break;
            default:
                shouldShow = true;
                break;
        }

        // The popup has a shadow and ignores outside touches and back, so only its buttons close
        // it. The date is recorded only for action "3" and only when a popup was created. The link
        // is saved each time a popup is due, which feeds the comparison in case "2".
        if (shouldShow) {
            if ("nb".equals(nbStyle) && annualReportView != null) {
                popupView = new XPopup.Builder(this)
                        .isDestroyOnDismiss(true)
                        .hasShadowBg(true)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false).asCustom(annualReportView).show();
            } else if (annualSjbtView != null) {
                popupView = new XPopup.Builder(this)
                        .isDestroyOnDismiss(true)
                        .hasShadowBg(true)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false).asCustom(annualSjbtView).show();
            }
            if (popupView != null && "3".equals(nbShowAction)) {
                markAnnualReportShownToday();
            }
            saveCurrentNbLinkUrl(nbLinkUrl);
        }
    }

    private String getLastSavedNbLinkUrl() {
        return MmkvUtils.getInstance().get_xiancheng_string("年报状态_url");
    }

    private void markAnnualReportShownToday() {
        String todayStr = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        MmkvUtils.getInstance().set_xiancheng("年报状态_date", todayStr);
    }

    private void saveCurrentNbLinkUrl(String url) {
        // A null link is stored as an empty string.
        MmkvUtils.getInstance().set_xiancheng("年报状态_url", url == null ? "" : url);
    }

    /***********************首页年报弹框**********************************************/


    @Override
    public void OnFNbSuccess(Object response) {
        // Stores the response text as the status, which ends the "null" state so later triggers
        // skip the fetch. The popup flow then proceeds only if that text is "false".
        SPUtils.getInstance().put("年报无操作用户状态", response.toString());
        initNdbgPop();
    }

    @Override
    public void OnFNbFail(String description) {

    }

    @Override
    public void OnFNbNodata(String description) {

    }


    /****************************************页签版***************************************/


    public void OnCate1Success() {
        // Builds a fixed five-tab list locally, replaces every fragment with a new ShouyeFragment
        // holding the list under "tablayoutId", and closes the player. Only the third tab is
        // constructed with true.
        ArrayList<BjyyBeanYewu3> list = new ArrayList<>();
        list.add(new BjyyBeanYewu3("17", "", R.drawable.icon_home_xxzy, R.drawable.icon_home_xxzys, "学习资源", "message", false));
        list.add(new BjyyBeanYewu3("20", "", R.drawable.icon_home_dyzy, R.drawable.icon_home_dyzys, "党员教育", "message", false));
        list.add(new BjyyBeanYewu3("42", "", R.drawable.icon_home_sy, R.drawable.icon_home_sys, "灯塔党建在线", "message", true));
        list.add(new BjyyBeanYewu3("8", "", R.drawable.icon_home_zhfw, R.drawable.icon_home_zhfws, "教育活动", "message", false));
        list.add(new BjyyBeanYewu3("29", "", R.drawable.icon_home_grzx, R.drawable.icon_home_grzxs, "个人专区", "message", false));
        clearFragments();
        Bundle bundle = new Bundle();
        bundle.putSerializable("tablayoutId", list);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        ShouyeFragment fragment = ShouyeFragment.getInstance(bundle);
        transaction.add(R.id.content_framelayout, fragment, ShouyeFragment.class.getName()).show(fragment).commitAllowingStateLoss();
        PlayManager.playClose();
    }

    @Override
    public void OnCate1Success(String response, BjyyBeanYewu4 object) {
        // 用当前地区名替换第一个页签名称
        RegionBean.TreeBean region = AppModel.Companion.getRegion();
        // Renames the first tab to the current region's name when a region is known and the list
        // has entries.
        if (region != null && object != null && object.getData().size() > 0) {
            object.getData().get(0).setName(region.admName);
        }

        clearFragments();
        Bundle bundle = new Bundle();
        bundle.putSerializable("tablayoutId", (Serializable) object.getData());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        ShouyeFragment fragment = ShouyeFragment.getInstance( bundle);
        transaction.add(R.id.content_framelayout, fragment, ShouyeFragment.class.getName()).show(fragment).commitAllowingStateLoss();
        PlayManager.playClose();
    }

    @Override
    public void OnCate1Fail(String description) {

    }

    @Override
    public void OnCate1Nodata(String description) {

    }

    /**
     * Builds the tabs from the local list without a network request.
     */
    private void doNetWork() {
        OnCate1Success();
    }

    /**
     * Removes every fragment the support manager holds. Because this commit is queued before the
     * caller's add, the new home fragment is the only one left.
     */
    private void clearFragments() {
        // 清空
        FragmentManager fm = getSupportFragmentManager();
        if (fm != null && null != fm.getFragments() && fm.getFragments().size() > 0) {
            FragmentTransaction ft = fm.beginTransaction();
            List<Fragment> fragments = fm.getFragments();
            for (Fragment fragment : fragments) {
                ft.remove(fragment);
            }
            // commitAllowingStateLoss lets this run even after the state has been saved.
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Returns the class name of the top activity in the first of this app's tasks.
     */
    private String getClassName() {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> tasks = am.getAppTasks();
        return tasks.get(0).getTaskInfo().topActivity.getClassName();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetLogin(String str) {
        if (str.contains("登录失效，请重新登录")) {
            if (getClassName() == null || "".equals(getClassName())) {
                AppModel.Companion.logOut1(this);
            } else if (!getClassName().contains("SlbLoginNewActivity")) {
                //当前的activity 并非 登录界面的时候触发退出提示
                AppModel.Companion.logOut1(this);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The support fragment manager is captured before super.onCreate, which is what runs
        // setup.
        mFragmentManager = getSupportFragmentManager();
        super.onCreate(savedInstanceState);

        // The device token is fetched on every create and on every new intent.
        prepareThirdPushToken();

        // 静默访问首页并上报埋点
        BuriedPointUtils.silentAccessUrlSync("https://12371.people.com.cn/");
        BuriedPointUtils.setBuriedSearchResult("dt-cms_application", "https://12371.people.com.cn/", "首页应用", "cms", "3514046722705730989", "共产党员rn手机报_auto", "", "");


        // The registration check stops a second register call from throwing when this runs again
        // on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MyLogUtil.e("TencentIM", "onNewIntent");
        // Replaces the stored intent so later getIntent calls return the new one.
        setIntent(intent);
        prepareThirdPushToken();
    }

    /**
     * Stores the push device token under "MOBDeviceToken" on every callback, empty values
     * included.
     */
    private void prepareThirdPushToken() {
        MobPush.getDeviceToken(new MobPushCallback<String>() {
            @Override
            public void onCallback(String s) {
                MyLogUtil.e("MobPush----getDeviceToken--", s);
                SPUtils.getInstance().put("MOBDeviceToken",s);
                if (!TextUtils.isEmpty(s)) {

                }
            }
        });
    }

    @Override
    public void OnMobIDSuccess(String response) {

    }

    @Override
    public void OnMobIDFail(String description) {
    }

    @Override
    public void OnMobIDNodata(String description) {
    }


    private boolean homeLoaded = false;

    /**
     * 首页加载完成后检测并卸载冲突应用。
     */
    private void checkConflictAppAfterLoad() {
        // Setting the flag lets later onResume calls repeat the check. Posting to the decor view
        // runs this first check after the current main-thread work.
        homeLoaded = true;
        getWindow().getDecorView().post(() -> ConflictAppUtil.checkAndUninstallConflictApp(this));
    }

    /**
     * 首页加载时配置mob
     */
    private void configMob() {
        //初始化mob推送
        MobSDK.init(this);
        //获取推送通道
        MobPush.getRegistrationId(new MobPushCallback<String>() {
            @Override
            public void onCallback(String registrationId) {
                // When the stored MOBID differs from the new registration ID, the old ID is
                // unbound for the user first. For example, stored "A" and new "B" unbinds A,
                // stores B, starts the ID service, binds B and re-registers the push receiver.
                MyLogUtil.e("RegistrationId", "RegistrationId:" + registrationId);
                String Mobid = SPUtils.getInstance().getString("MOBID");
                FgrxxBean userinfo = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
                //注册ID变化时先解绑之前的ID
                if (Mobid != null && !Mobid.equals(registrationId)) {
                    if (userinfo != null && mobBindPresenter != null) {
                        mobBindPresenter.unBind(userinfo.getResult().getIdCardHash() + ";" + userinfo.getResult().getUuid(), Mobid);
                    }
                }
                SPUtils.getInstance().put("MOBID", registrationId);
                startService(new Intent(BaseApp.get(), MOBIDservices.class));
                BdingMob();
                PushReceiver();
            }
        });

        MobPush.getDeviceToken(new MobPushCallback<String>() {
            @Override
            public void onCallback(String s) {
                MyLogUtil.e("MobPush----getDeviceToken--", s);
                SPUtils.getInstance().put("MOBDeviceToken",s);

            }
        });

        // A second init call passes the key and secret, then the share SDK is set up and the
        // policy grant is submitted twice; only the second submission logs its outcome.
        MobSDK.init(this, appKey, appSecret);
        //初始化分享sdk
        ShareSdkConfig.INSTANCE.init();
        //设置隐私政策授权结果
        MobSDK.submitPolicyGrantResult(true);
        //提交隐私政策授权结果。
        MobSDK.submitPolicyGrantResult(true, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void data) {
                MyLogUtil.e("MobPush", "隐私协议授权结果提交：成功");
            }

            @Override
            public void onFailure(Throwable throwable) {
                MyLogUtil.e("MobPush", "隐私协议授权结果提交：失败");
            }
        });
    }

    private MobPushReceiver mPushReceiver;

    /**
     * Removes any earlier receiver before adding the new one, so repeated registration callbacks
     * leave exactly one receiver. Only a notification with a non-empty message ID posts a
     * PushEvent on EventBus; the other callbacks just log.
     */
    public void PushReceiver() {
        if (mPushReceiver != null) MobPush.removePushReceiver(mPushReceiver);
        MobPush.addPushReceiver(mPushReceiver = new MobPushReceiver() {
            @Override
            public void onCustomMessageReceive(Context context, MobPushCustomMessage message) {
                Log.e("schemeData111", "接收到透传消息");
                System.out.println("MobPush onCustomMessageReceive:" + message.toString());
            }

            @Override
            public void onNotifyMessageReceive(Context context, MobPushNotifyMessage message) {
                System.out.println("MobPush onNotifyMessageReceive:" + message.toString());
                try {
                    Log.e("schemeData111", "接收到消息");
                    if (!TextUtils.isEmpty(message.getMessageId())) {
                        EventBusHelper.post(new PushEvent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("schemeData", "推送消息处理异常");
                }
            }

            @Override
            public void onAliasCallback(Context context, String alias, int operation, int errorCode) {
                System.out.println("MobPush onAliasCallback:" + alias + "  " + operation + "  " + errorCode);
            }

            @Override
            public void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage message) {
                Log.e("schemeData111", "接收到点击消息");
            }

            @Override
            public void onTagsCallback(Context context, String[] tags, int operation, int errorCode) {
                System.out.println("MobPush onTagsCallback:" + operation + "  " + errorCode);
            }
        });
    }

    private void init() {
        // On first run the empty status becomes the sentinel "null", which means the annual-report
        // status has not been fetched yet.
        if ("".equals(SPUtils.getInstance().getString("年报无操作用户状态"))) {
            SPUtils.getInstance().put("年报无操作用户状态", "null");
        }
        //XXPermission 权限
        XXPermissionsshow();

        findview();
        //版本升级
        apkPath = "";
        updateInfoTitle = "";
        updateInfo = "";
        serverVersionCode = AppUtils.getAppVersionCode();
        serverVersionName = AppUtils.getAppVersionName();
        appPackageName = AppUtils.getAppPackageName();
        // Takes the first signing-certificate MD5; checkVersion later overwrites md5 with the
        // package-name hash.
        List<String> AppSignaturesMD5 = AppUtils.getAppSignaturesMD5(appPackageName);
        md5 = AppSignaturesMD5.get(0);
        fCate1Presenter = new FCate1Presenter();
        fCate1Presenter.onCreate(this);
        // The report presenter must exist before the login branch below calls getFnb.
        fNbPresenter = new FNbPresenter();
        fNbPresenter.onCreate(this);
        current_pos = 2;//打开首页
        // For a logged-in user, refreshes the user info, then either fetches the report status
        // (still "null") or goes straight to the popup check.
        if (SlbLoginUtil.get().isUserLogin()) {
            AppModel.Companion.getUserinfo();
            if ("null".equals(SPUtils.getInstance().getString("年报无操作用户状态"))) {
                fNbPresenter.getFnb("", AppModel.Companion.getIdCardHash());
            } else {
                initNdbgPop();
            }
        }
        if (mobBindPresenter == null) {
            mobBindPresenter = new HMobIDPresenter();
            mobBindPresenter.onCreate(this);
        }

        doNetWork();
        //配置mob
        configMob();

        // 首页加载后再检测并卸载冲突应用
        checkConflictAppAfterLoad();

    }

    private BasePopupView popupViews = null;

    /**
     * Shows the location-permission explanation popup, which touch and back cannot close; the
     * permission callbacks dismiss it.
     */
    public void popwshow() {
        PermissionsPop popupwn = new PermissionsPop(com.pelvivel.appindexdt.IndexAct.this, "位置权限使用说明",
                "根据你的位置导航及获取相关本地内容，允许后，你可以随时通过手机系统设置对授权进行管理。");
        popupViews = new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .hasStatusBar(true)
                .animationDuration(100)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false).asCustom(popupwn).show();
    }

}
