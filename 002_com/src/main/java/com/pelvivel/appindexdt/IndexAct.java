/*
 * Hosts the app's home screen. setup creates presenters for the navigation list, the upgrade check
 * and the annual-report status, then requests the navigation list; its success callback builds a
 * fixed four-tab list and adds a ShouyeFragment to the content frame. configMob sets up push: it
 * stores the registration id, unbinds an older id from the stored user, binds the current user,
 * and installs a listener that turns notifications into EventBus messages. onResume repeats the
 * upgrade check while a forced update is pending, and onDestroy releases presenters, receivers,
 * location and the music service. SPUtils and MMKV preferences carry the report status, push ids,
 * user info and permission flags between these callbacks.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvolin.appmusicplayer.player.MusicPlayerService;
import com.pelvolin.appmusicplayer.player.PlayManager;
import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appcommon.base.IdentityUtils;
import com.pelvivel.appcommon.pop.AnnualReportView;
import com.pelvivel.appcommon.pop.PermissionsPop;
import com.pelvivel.appcommon.update.UpdateAppReceiver2;
import com.pelvivel.appcommon.update.UpdateAppUtils2;
import com.pelvivel.appcommon.util.AmapLocationUtil;
import com.pelvivel.appcommon.util.AppModel;
import com.pelvivel.appindexdt.index.fragment.ShouyeFragment;
import com.pelvivel.appindexdt.services.MOBIDservices;
import com.pelvivel.biz2.bean.BjyyBeanYewu3;
import com.pelvivel.biz2.bean.BjyyBeanYewu4;
import com.pelvivel.biz2.bean.FinitBean;
import com.pelvivel.biz2.bean.FshengjiBean1;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.biz2.presenter.FCate1Presenter;
import com.pelvivel.biz2.presenter.FNbPresenter;
import com.pelvivel.biz2.presenter.FshengjiPresenter;
import com.pelvivel.biz2.presenter.HMobIDPresenter;
import com.pelvivel.biz2.view.FCate1View;
import com.pelvivel.biz2.view.FNbView;
import com.pelvivel.biz2.view.FshengjiView;
import com.pelvivel.biz2.view.HMobIDView;
import com.pelvivel.libbase.plugins.PluginManager;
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
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCallback;
import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.MobPushReceiver;
import com.pgyer.pgyersdk.PgyerSDKManager;

import event.EventUtil;
import event.MessageEvent;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements four presenter view interfaces. setup creates each presenter with onCreate(this), and
 * the presenter reports back through the matching Success, Nodata or Fail method here.
 */
public class IndexAct extends SlbBase implements FCate1View, HMobIDView, FshengjiView, FNbView {

    /**
     * Created only after every requested permission is granted in XXPermissionsshow. Until then it
     * stays null, which onDestroy checks before destroying it.
     */
    private AmapLocationUtil amapLocationUtil;
    private static final String TAG = IndexAct.class.getSimpleName();
    /**
     * The action mReceiver listens for. onCreate registers it as not exported, so other apps
     * cannot deliver this broadcast.
     */
    private static final String ACTION = "com.example.receiver.action";
    private FragmentManager mFragmentManager;
    private FCate1Presenter fCate1Presenter;
    private HMobIDPresenter mobBindPresenter;
    private FshengjiPresenter fshengjiPresenter;
    private FgrxxBean fgrxxBean;
    private FNbPresenter fNbPresenter;

    /**
     * Kept between upgrade answers so OnFshengjiSuccess can skip building a second popup while the
     * first one is still showing.
     */
    private UpdateAppUtils2 updateAppUtils2;
    /**
     * setup seeds these upgrade fields from the installed app. OnFshengjiSuccess then overwrites
     * them with the server's answer before they are handed to UpdateAppUtils2.
     */
    private String apkPath = "";
    private int serverVersionCode = 0;
    private String serverVersionName = "";
    private String updateInfoTitle = "";
    private String updateInfo = "";
    private String md5 = ""; //md5校验
    private String appPackageName = "";
    /**
     * setup sets this to 2. A "ShouyeActivity" local broadcast replaces it only when that
     * broadcast carries an "id" extra.
     */
    private int current_pos = 0;
    UpdateAppReceiver2 updateAppReceiver;

    public IndexAct() {
        // One receiver instance is used for the activity's whole life, so setBr in checkVersion
        // and desBr in onDestroy act on the same object.
        updateAppReceiver = new UpdateAppReceiver2();
    }

    /**
     * Registered in onCreate and unregistered in onDestroy. It only shows a toast confirming that
     * a plugin broadcast reached the host.
     */
    public BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Toast.makeText(IndexAct.this, "我是宿主，收到插件消息", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Bind and unbind results are not acted on. BdingMob and configMob issue those requests
     * without waiting for an outcome.
     */
    @Override
    public void OnMobIDSuccess(String bean) {

    }

    @Override
    public void OnMobIDNodata(String bean) {

    }

    @Override
    public void OnMobIDFail(String msg) {

    }


    @Override
    public void OnFNbSuccess(Object bean) {
        // Stores the answer as text under the status key; a Boolean false, for example, becomes
        // "false". setup and the Login_Switch_Action broadcast query again only while the key
        // still reads "null", so any stored answer stops later queries. initNdbgPop compares the
        // key with "false".
        SPUtils.getInstance().put("年报无操作用户状态",bean.toString());

    }

    @Override
    public void OnFNbNodata(String bean) {

    }

    @Override
    public void OnFNbFail(String msg) {

    }

    @Override
    protected void onResume() {
        // Runs on every resume, so the update check repeats each time the user returns to this
        // screen.
        PgyerSDKManager.checkSoftwareUpdate(this); // 检查软件更新
        // Paired with removeShortcutCallback in onDestroy. Both calls use the same final callback
        // field, so the removal matches this registration.
        Shortcut.getSingleInstance().addShortcutCallback(callback);

        // isForce starts true, so the first resume runs checkVersion unless
        // UpdateAppUtils2.showProgress is set. After a server answer, isForce follows the server's
        // flag. If the server does not force the update, later resumes skip the check.
        if (!UpdateAppUtils2.showProgress && isForce) {
            checkVersion();
        }

        super.onResume();
    }

    @Override
    protected void onDestroy() {

        // Stopping the music service and closing the player here keeps playback from outliving the
        // home screen.
        stopService(new Intent(this, MusicPlayerService.class));
        //删除主动创建快捷方式回调
        Shortcut.getSingleInstance().removeShortcutCallback(callback);
        ShortcutUtils.dismissPermissionTipDialog();
        ShortcutUtils.dismissTryTipDialog();
        PlayManager.playClose();
        // The null checks cover presenters that were never created.
        if (fCate1Presenter != null) fCate1Presenter.onDestory();
        if (fshengjiPresenter != null) fshengjiPresenter.onDestory();
        if (fNbPresenter != null) fNbPresenter.onDestory();

        if (amapLocationUtil != null)
            amapLocationUtil.destroyLocation();

        // Undoes the setBr call made in checkVersion on the same receiver instance.
        updateAppReceiver.desBr(this);
        unregisterReceiver(mReceiver);
        // Removes the listener most recently added by PushReceiver. It is null if no
        // registration-id callback ever arrived.
        if (mPushReceiver != null) MobPush.removePushReceiver(mPushReceiver);

        if (getFragmentManager() == null) {
            return;
        }
        LocalBroadcastManagers.getInstance(getApplicationContext()).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // 在super.onCreate()之前先获取mFragmentManager
        mFragmentManager = getSupportFragmentManager();

        super.onCreate(savedInstanceState);

        PluginManager.getInstance().setContext(this);
        // With RECEIVER_NOT_EXPORTED, only broadcasts sent from inside this app with ACTION reach
        // mReceiver.
        ContextCompat.registerReceiver(this, mReceiver, new IntentFilter(ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
        // The device token is fetched here and again in onNewIntent. It is stored under
        // "MOBDeviceToken" whenever the SDK answers.
        prepareThirdPushToken();
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // onCreate path from failing.
        if (!EventBus.getDefault().isRegistered(this))//加上判断
        {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * Reads the stored token and user info. Only when the token is non-empty, user info exists and
     * the id-card hash is non-empty does it URL-encode both into the token and IdCardHash fields,
     * which initNBPop later puts into the report link.
     */
    public void initNdbgPop() {
        token = SPUtils.getInstance().getString("token");
        fgrxxBean = (FgrxxBean) MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        //不为空并且已登录
        if (token != null && !"".equals(token) && null != fgrxxBean && !"".equals(fgrxxBean) && !TextUtils.isEmpty(fgrxxBean.getResult().getIdCardHash())) {
            try {
                // The values are encoded because they go into a query string; a token containing
                // "+" or "&" would otherwise change the URL's meaning. UTF-8 is always available
                // on the platform.
                token = URLEncoder.encode(SPUtils.getInstance().getString("token"), "UTF-8");
                IdCardHash = URLEncoder.encode(fgrxxBean.getResult().getIdCardHash(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }

            // This passes only after OnFNbSuccess has stored a false answer under the status key.
            if (SPUtils.getInstance().getString("年报无操作用户状态").equals("false")){

                if (!IdentityUtils.IsPeople()) {
                    //年度报告
                    Log.e("进入年度报告","进入年度报告");

                }
            }


        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        MyLogUtil.e("TencentIM", "onNewIntent");//MainActivity已经存在但被复用时，将回调onNewIntent

        // Replaces the activity's intent so later getIntent calls see this new intent, not the one
        // that first started the activity.
        setIntent(intent);


        prepareThirdPushToken();
    }

    private void prepareThirdPushToken() {
        // The token arrives asynchronously, so the stored value is written only when the SDK calls
        // back, not when this method returns.
        MobPush.getDeviceToken(new MobPushCallback<String>() {
            @Override
            public void onCallback(String s) {
                MyLogUtil.e("MobPush----getDeviceToken--", s);
                SPUtils.getInstance().put("MOBDeviceToken", s);
                TextUtils.isEmpty(s);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Created and registered in findview, unregistered in onDestroy.
     */
    private MessageReceiverIndex mMessageReceiver;
    /**
     * Time of the last back press that only showed the exit hint. It starts at 0, so the first
     * press always shows the hint.
     */
    private long exitTime;

    /**
     * initNdbgPop fills these two fields URL-encoded, and initNBPop reads them when building the
     * report link.
     */
    private String token;
    private String IdCardHash;
    /**
     * The next three fields are loaded from the cached "config" in initNBPop. They hold the popup
     * background, the status that decides whether the popup shows, and the link the report button
     * opens.
     */
    private String nbbgurl;
    private String nbstatus;
    private String nbLinkUrl;

    /**
     * Every String posted on EventBus arrives here on the main thread. Only strings containing the
     * session-expired text lead to a logout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetLogin(String code) {
        if (code.contains("登录失效，请重新登录")) {
            // Logs out when the top activity's name is empty or does not contain the login
            // screen's name. When the login screen is already on top, the message is ignored, so
            // the user is not logged out twice.
            if (getClassName() == null || "".equals(getClassName())) {
                AppModel.Companion.logOut1(this);
            } else if (!getClassName().contains("SlbLoginNewActivity")) {
                AppModel.Companion.logOut1(this);
            }
        }
    }

    private String getClassName() {
        // From API 23 it reads the top activity of this app's first task through getAppTasks.
        // Below that it returns "", which resetLogin treats as unknown and answers with a logout.
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        String className;
        if (Build.VERSION.SDK_INT >= 23) {
            ActivityManager.RecentTaskInfo info = am.getAppTasks().get(0).getTaskInfo();
            className = info.topActivity.getClassName();
        } else {
            className = "";
        }
        return className;
    }


    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        // Seeds the status key with the text "null", the marker the later checks read as "not
        // asked yet".
        if (SPUtils.getInstance().getString("年报无操作用户状态") == "") {
            SPUtils.getInstance().put("年报无操作用户状态", "null");
        }
        // Registers the local receiver, so Login_Switch_Action and ShouyeActivity broadcasts are
        // handled from here on.
        findview();


        apkPath = "";
        updateInfoTitle = "";
        updateInfo = "";
        serverVersionCode = (int) AppUtils.getAppVersionCode();
        serverVersionName = AppUtils.getAppVersionName();
        appPackageName = AppUtils.getAppPackageName();
        // The md5 seeded here is the first signature MD5. checkVersion replaces it with the MD5 of
        // the package name before sending it.
        md5 = AppUtils.getAppSignaturesMD5(appPackageName).get(0);


        // Each presenter gets onCreate(this) so it can call back into this activity. onDestroy
        // calls onDestory on these same three.
        fCate1Presenter = new FCate1Presenter();
        fCate1Presenter.onCreate(this);

        fshengjiPresenter = new FshengjiPresenter();
        fshengjiPresenter.onCreate(this);

        fNbPresenter = new FNbPresenter();
        fNbPresenter.onCreate(this);

        current_pos = 2;


        // For a logged-in user, the report status is requested only while the key still holds
        // "null", meaning no answer has been stored yet.
        if (SlbLoginUtil.get().isUserLogin()) {
            AppModel.Companion.getUserinfo();
            String nouser="";
            nouser = SPUtils.getInstance().getString("年报无操作用户状态");
            if ("null".equals(nouser)) {
                fNbPresenter.getFnb("", AppModel.Companion.getIdCardHash());
            }
        }

        //mob 推送绑定id
        if (mobBindPresenter == null) {
            // Created once and reused. BdingMob calls it without a null check, so it must exist
            // before configMob runs below.
            mobBindPresenter = new HMobIDPresenter();
            mobBindPresenter.onCreate(this);
        }
        // Must run after fCate1Presenter is created; doNetWork does nothing while that field is
        // null.
        doNetWork();
        configMob();
    }

    public void popwshow() {
        String title = "位置权限使用说明";
        String content = "根据你的位置导航及获取相关定位信息，允许后，你可以随时通过手机系统设置对授权进行管理。";
        PermissionsPop updatePopupView = new PermissionsPop(this, title, content);

        // The popup cannot be closed by touching outside it or pressing back. It stays up until
        // the permission callback in XXPermissionsshow dismisses it through popupViews.
        popupViews = new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .isCenterHorizontal(true)
                .offsetY(100)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(updatePopupView)
                .show();


    }

    private void XXPermissionsshow() {
        int sdkInt = Build.VERSION.SDK_INT;
        //检查定位
        if (!MmkvUtils.getInstance().get_xiancheng_bool("MMKV_Per_Loc")) {
            popwshow();
            // Notification and both location permissions are requested together. popwshow runs
            // first so the explanation is visible while the system dialog is open.
            XXPermissions.with(this).permission("android.permission.POST_NOTIFICATIONS").permission("android.permission.ACCESS_COARSE_LOCATION").permission("android.permission.ACCESS_FINE_LOCATION")
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // Location starts only when every requested permission is granted.
                            if (all) {
                                MmkvUtils.getInstance().set_xiancheng("MMKV_Per_Loc", false);
                                popupViews.dismiss();

                                amapLocationUtil = new AmapLocationUtil(IndexAct.this, false);
                                amapLocationUtil.initLocation();//初始化定位
                                amapLocationUtil.startLocation();//开始定位
                                amapLocationUtil.setOnCallBackListener(new AmapLocationUtil.onCallBackListener() {

                                    @Override
                                    public void onCallBack(double longitude, double latitude, AMapLocation location, boolean isSucdess, String address) {
                                        // Each location fix replaces the previous one, stored as
                                        // JSON under "Location". String.valueOf turns a null
                                        // String field into the text "null". The area, point,
                                        // province and street fields are set without it, so a null
                                        // there stays null.
                                        LocationBean locationBean = new LocationBean();
                                        locationBean.setAdCode(String.valueOf(location.getAdCode()));
                                        locationBean.setAddress(String.valueOf(location.getAddress()));
                                        locationBean.setCity(String.valueOf(location.getCity()));
                                        locationBean.setCityCode(String.valueOf(location.getCityCode()));
                                        locationBean.setDistrict(String.valueOf(location.getDistrict()));
                                        locationBean.setLongitude(String.valueOf(location.getLongitude()));
                                        locationBean.setLatitude(String.valueOf(location.getLatitude()));
                                        locationBean.setAreaInterestName(location.getAoiName());
                                        locationBean.setPointInterestName(location.getPoiName());
                                        locationBean.setProvince(location.getProvince());
                                        locationBean.setStreet(location.getStreet());
                                        MmkvUtils.getInstance().set_common_json2("Location", locationBean);

                                    }
                                });

                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            ToastUtils.showLong("请开启定位相关权限");
                            MmkvUtils.getInstance().set_xiancheng("MMKV_Per_Loc", true);
                            popupViews.dismiss();

                        }
                    });

        }
    }

    private void configMob() {


        //初始化mobsdk
        MobSDK.init(this);

        // Push setup continues in this callback once the registration id is known. It unbinds a
        // stale id, stores the new one, starts MOBIDservices, binds the user and installs the push
        // listener.
        MobPush.getRegistrationId(new MobPushCallback<String>() {
            @Override
            public void onCallback(String rid) {
                MyLogUtil.e("RegistrationId", "RegistrationId:" + rid);
                //上次注册的终端id
                String pre = SPUtils.getInstance().getString("MOBID");
                FgrxxBean fgrxxBean = (FgrxxBean) MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);

                //如果前一次注册的终端id和这次的不一致，并且存在用户信息，需要把以前的删除
                if (pre != null && !pre.equals(rid) && null != fgrxxBean && null != mobBindPresenter)
                    mobBindPresenter.unBind(fgrxxBean.getResult().getIdCardHash() + ";" + fgrxxBean.getResult().getUuid(), pre);
                // Written before BdingMob, which reads "MOBID" as the terminal id. For example,
                // with pre "a" and rid "b", "a" is unbound above with the hash;uuid key and "b" is
                // bound below.
                SPUtils.getInstance().put("MOBID", rid);

                IndexAct.this.startService(new Intent(BaseApp.get(), MOBIDservices.class));
                //如果用户已经登录，绑定mobid
                BdingMob();
                PushReceiver();
            }
        });

        // Fetches the same token as prepareThirdPushToken and stores it under the same key.
        MobPush.getDeviceToken(new MobPushCallback<String>() {
            @Override
            public void onCallback(String s) {
                MyLogUtil.e("MobPush----getDeviceToken--", s);
                SPUtils.getInstance().put("MOBDeviceToken", s);
            }
        });
        // Tells the SDK that privacy consent is granted. The outcome is only logged.
        MobSDK.submitPolicyGrantResult(true, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void data) {
                // 隐私协议授权结果提交成功
                MyLogUtil.e("MobPush", "隐私协议授权结果提交：成功");
            }

            @Override
            public void onFailure(Throwable t) {

                // 隐私协议授权结果提交失败
                MyLogUtil.e("MobPush", "隐私协议授权结果提交：失败");
            }
        });

    }

    private void BdingMob() {
        // Does nothing without stored user info. The user id is the id-card hash and uuid joined
        // by ";", the same form configMob uses when unbinding. terminalModel carries the device
        // manufacturer.
        FgrxxBean fgrxxBean = (FgrxxBean) MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if (fgrxxBean != null) {
            String userName = fgrxxBean.getResult().getName();
            String userId = fgrxxBean.getResult().getIdCardHash() + ";" + fgrxxBean.getResult().getUuid();
            String terminalCode = "DT_APP_V2";
            String terminalUniqueId = SPUtils.getInstance().getString("MOBID");
            String terminalBrand = "android";
            String terminalModel = DeviceUtils.getManufacturer();
            mobBindPresenter.get_mob_id(userName, userId, terminalCode, terminalUniqueId, terminalBrand, terminalModel, fgrxxBean.getResult().getOrgId(), fgrxxBean.getResult().getOrgCode(), "APP_MOB", false);
        }
    }

    private MobPushReceiver mPushReceiver;

    /**
     * Each call replaces the listener added before. configMob calls this from every registration-id callback.
     */
    public void PushReceiver() {
        // 为SDK添加推送监听器
        if (mPushReceiver != null) MobPush.removePushReceiver(mPushReceiver);
        mPushReceiver = new MobPushReceiver() {



            @Override
            public void onCustomMessageReceive(Context context, MobPushCustomMessage customMessage) {
                // 接收到透传消息
                Log.e("schemeData111","接收到透传消息");
                System.out.println("MobPush onCustomMessageReceive:" + customMessage.toString());
            }

            @Override
            public void onNotifyMessageReceive(Context context, MobPushNotifyMessage notifyMessage) {
                // 接收到通知消息
                System.out.println("MobPush onNotifyMessageReceive:" + notifyMessage.toString());

                try {
                    Log.e("schemeData111","接收到消息");

                    // Only a notification with a non-empty message id posts an empty MessageEvent
                    // on the bus. The catch keeps a processing error from escaping into the SDK's
                    // callback.
                    String pushId = notifyMessage.getMessageId();
                    if (!TextUtils.isEmpty(pushId)) {
                        MessageEvent messageEvent = new MessageEvent();
                        EventUtil.post(messageEvent);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    Log.e("schemeData","推送消息处理异常");

                }

            }

            @Override
            public void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage notifyMessage) {
                // 接收到点击通知消息
                Log.e("schemeData111","接收到点击消息");
            }

            @Override
            public void onTagsCallback(Context context, String[] tags, int operation, int errorCode) {
                // 标签的增加、删除、查看操作结果返回
                System.out.println("MobPush onTagsCallback:" + operation + "  " + errorCode);
            }

            @Override
            public void onAliasCallback(Context context, String alias, int operation, int errorCode) {
                // 别名的增加、删除、查看操作结果返回
                System.out.println("MobPush onAliasCallback:" + alias + "  " + operation + "  " + errorCode);
            }
        };
        MobPush.addPushReceiver(mPushReceiver);
    }

    private void doNetWork() {
        // Requests the navigation list using a fixed path and the city name from
        // get_location_cityname. OnCate1Success handles the result.
        if (fCate1Presenter != null)
            fCate1Presenter.getcate1list("/api/workbench/navgation", "", "10", "1", "", get_location_cityname(), "");
    }


    /**
     * 检查更新
     */
    private void checkVersion() {
        serverVersionCode = (int) AppUtils.getAppVersionCode();
        serverVersionName = AppUtils.getAppVersionName();
        appPackageName = AppUtils.getAppPackageName();
        md5 = Md5Utils.get32Md5LowerCase(appPackageName);
        if (null != fshengjiPresenter)
            fshengjiPresenter.getshengji("", "" + serverVersionCode, serverVersionName, appPackageName, md5);

        updateAppReceiver.setBr(this);
    }

    /**
     * 注册本地广播
     */
    private void findview() {
        mMessageReceiver = new MessageReceiverIndex();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.setPriority(1000);
        intentFilter.addAction("ShouyeActivity");
        intentFilter.addAction("Login_Switch_Action");

        // Registered on the application context's local manager. onDestroy unregisters the same
        // receiver from that manager.
        LocalBroadcastManagers.getInstance(getApplicationContext()).registerReceiver(mMessageReceiver, intentFilter);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        //返回键退出客户端操作
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two back presses within 1500 ms finish every activity. Presses at 0 and 1200 ms
            // exit, while presses at 0 and 2000 ms show the hint again and restart the window.
            // Both branches return true, so the default back handling never runs.
            if (System.currentTimeMillis() - exitTime < 1500) {
                ActivityUtils.finishAllActivities();
            } else {
                ToastUtils.showLong("再次点击退出程序哟 ~");

                exitTime = System.currentTimeMillis();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 广播监听
     */
    public class MessageReceiverIndex extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any exception is caught and dropped, so a failure while handling a broadcast does
            // not propagate out of onReceive.
            try {
                if ("ShouyeActivity".equals(intent.getAction())) {
                    // -1 marks a missing extra. Only a broadcast that carries "id" changes
                    // current_pos.
                    if (intent.getIntExtra("id", -1) != -1) {
                        current_pos = intent.getIntExtra("id", 0);
                    }
                } else if ("Login_Switch_Action".equals(intent.getAction())) {
                    String nouser = SPUtils.getInstance().getString("年报无操作用户状态");
                    // Uses the same "null" gate as setup, so switching users queries again only if
                    // no answer has been stored.
                    if ("null".equals(nouser)) {
                        fNbPresenter.getFnb("", AppModel.Companion.getIdCardHash());
                    }
                }
            } catch (Exception e) {

            }

        }
    }

    private void initNBPop() {
        // When "config" is missing, the nb fields keep whatever values they already had.
        FinitBean fconfigBean = (FinitBean) MmkvUtils.getInstance().get_common_json("config", FinitBean.class);
        if (null != fconfigBean) {
            nbbgurl = fconfigBean.getNbUrl();
            nbstatus = fconfigBean.getNbStatusNew();
            nbLinkUrl = fconfigBean.getNbLinkUrl();
        }

        AnnualReportView updatePopupView = new AnnualReportView(IndexAct.this, new Callback() {
            @Override
            public void callback(int type) {
                // Type 1 opens the web activity through an implicit action built from the package
                // name. It passes the link with the encoded token, id hash and phoneType=android,
                // marks the report as seen, then closes the popup. Type 2 only closes the popup.
                if (type == 1) {
                    Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct2");
                    String reportUrl = nbLinkUrl + "?token=" + token + "&idCardHash=" + IdCardHash + "&phoneType=android";

                    intent.putExtra("url", reportUrl);
                    startActivity(intent);

                    MmkvUtils.getInstance().set_xiancheng("年报状态", true);
                    popupView.dismiss();
                } else if (type == 2) {
                    popupView.dismiss();
                }
            }
        }, nbbgurl);
        long datetime = new java.util.Date().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        String current = sdf.format(new Date(datetime));
        sdf.format(TimeUtils.string2Date("01-01", "MM-dd"));
        sdf.format(TimeUtils.string2Date("01-31", "MM-dd"));

        // The popup shows only when the status is "0" and the seen flag is false. Any other status
        // resets the flag to false, so the popup can appear again once the status returns to "0".
        if (!TextUtils.isEmpty(nbstatus) && nbstatus.equals("0")) {
            if (!MmkvUtils.getInstance().get_xiancheng_bool("年报状态")) {
                popupView = new XPopup.Builder(this)
                        .isDestroyOnDismiss(true)
                        .hasShadowBg(true)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asCustom(updatePopupView)
                        .show();
            }
        } else {
            MmkvUtils.getInstance().set_xiancheng("年报状态", false);
        }

    }

    @Override
    public void OnCate1Success(String info, BjyyBeanYewu4 data) {

        // The server's data is not used. The tab list is always these four fixed entries, and only
        // the first has its final flag set to true.
        List<BjyyBeanYewu3> data4 = new ArrayList<>();
        BjyyBeanYewu3 yewu3=new BjyyBeanYewu3("17","","http://203.0.113.10:8000/resource-oss/uploads/image/2023-04-28/3613449515387862763.png","http://203.0.113.10:8000/resource-oss/uploads/image/2023-04-28/3613449504650442634.png","首页","message",true);

        BjyyBeanYewu3 yewu2=new BjyyBeanYewu3("20","","https://oss.example/resource-workbanch/uploads/image/2023-08-08/3632385379576847180.png","https://oss.example/resource-workbanch/uploads/image/2023-08-08/3632385368839429639.png","教育","message",false);
        BjyyBeanYewu3 yewu3s=new BjyyBeanYewu3("8","","https://oss.example/resource-workbanch/uploads/image/2023-08-08/3632385512720829131.png","https://oss.example/resource-workbanch/uploads/image/2023-08-08/3632385499835931628.png","服务","message",false);
        BjyyBeanYewu3 ysss=new BjyyBeanYewu3("29","","https://oss.example/resource-workbanch/uploads/image/2023-08-08/3632385658749721389.png","https://oss.example/resource-workbanch/uploads/image/2023-08-08/3632385645864820248.png","用户中心","message",false);
        data4.add(yewu3);
        data4.add(yewu2);
        data4.add(yewu3s);
        data4.add(ysss);
        // 设置控件
        clearFragments();
        Fragment mFragment = null;
        Bundle data1 = new Bundle();

        data1.putSerializable("tablayoutId", (Serializable) (data4));
        mFragment = ShouyeFragment.getInstance(data1);
        getSupportFragmentManager().beginTransaction().add(R.id.content_framelayout, mFragment, ShouyeFragment.class.getName()).show(mFragment).commitAllowingStateLoss();
        PlayManager.playClose();

    }
    private void clearFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // With no fragments attached, no transaction is started.
        if (fragmentManager != null && fragmentManager.getFragments() != null && fragmentManager.getFragments().size() > 0) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (Fragment fragment : fragmentManager.getFragments()) {
                ft.remove(fragment);
            }
            ft.commitAllowingStateLoss();
        }
    }
    @Override
    public void OnCate1Nodata(String msg) {

    }

    @Override
    public void OnCate1Fail(String msg) {

    }

    @Override
    public void OnFshengjiSuccess(FshengjiBean1 bean) {
        // A null answer is ignored.
        if (null == bean || "".equals(bean)) return;

        apkPath = bean.getApkPath();
        // parseInt needs a numeric string; "12", for example, gives 12.
        serverVersionCode = Integer.parseInt(bean.getServerVersionCode());
        serverVersionName = bean.getServerVersionName();
        updateInfoTitle = bean.getUpdateInfoTitle();
        updateInfo = bean.getUpdateInfo();

        // An empty apk path means no update is offered, so nothing further is set up.
        if (TextUtils.isEmpty(apkPath)) return;

        // While a popup from an earlier answer is still showing, the fields above are updated but
        // no new popup is built.
        if (null != updateAppUtils2 && updateAppUtils2.getPopViewisShow()) return;

        updateAppUtils2 = UpdateAppUtils2.from(this);

        // Stored here because onResume reads it to decide whether to check again.
        isForce = bean.isIsForce();
        // The download path is built from the package name, so "a.b" gives "apks/a.b.apk". Each
        // "|" in the update info becomes a line break, so "A|B" shows as two lines.
        updateAppUtils2.serverVersionCode(serverVersionCode)
                .serverVersionName(serverVersionName)
                .downloadPath("apks/" + getPackageName() + ".apk")
                .showProgress(true)
                .isForce(bean.isIsForce())
                .apkPath(apkPath)
                .downloadBy(1003)
                .checkBy(1002)
                .updateInfoTitle(updateInfoTitle)
                .updateInfo(updateInfo.replace("|", "\n"))
                .showNotification(false)
                .update(bean);

    }


    @Override
    public void OnFshengjiNodata(String msg) {

    }

    @Override
    public void OnFshengjiFail(String msg) {

    }

    private boolean isForce = true;
    /**
     * popupViews holds the permission explanation and popupView holds the annual-report popup.
     * Each callback dismisses its own popup through these fields.
     */
    private BasePopupView popupViews=null;
    private BasePopupView popupView=null;

    private final Shortcut.Callback callback = new Shortcut.Callback() {

        @Override
        public void onAsyncCreate(@NonNull String id, @NonNull String label) {
            // The try-tip dialog is always dismissed. For the two manufacturers checked by name,
            // only a debug line is logged because their systems show their own prompt. Other
            // devices log the created id and label.
            ShortcutUtils.dismissTryTipDialog();
            //华为、三星手机的系统会提示创建，所以onAsyncCreate()中不用反馈
            if ("huawei".equalsIgnoreCase(Build.MANUFACTURER) || "samsung".equalsIgnoreCase(Build.MANUFACTURER)) {
                Log.d("TAG", "onAsyncCreate: 系统会提示");
            } else {
                MyLogUtil.e("创建成功，id = " + id + ", label = " + label);
            }
        }

    };

}
