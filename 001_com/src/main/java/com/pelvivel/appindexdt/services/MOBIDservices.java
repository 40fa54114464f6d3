package com.pelvivel.appindexdt.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.text.TextUtils;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.biz2.presenter.HMobIDPresenter;
import com.pelvivel.biz2.view.HMobIDView;
import com.pelvivel.libutils.SlbLoginUtil;
import com.pelvivel.libutils.app.LocalBroadcastManagers;
import com.pelvivel.libutils.data.MmkvUtils;

/**
 * Keeps this device's push terminal (the registration id stored as "MOBID") bound to the signed-in
 * user. The main screen starts it once the id is known; it binds at once and again after every
 * account switch ("Login_Switch_Action"), so pushes follow the account that is signed in.
 */
public class MOBIDservices extends Service implements HMobIDView {

    private HMobIDPresenter presenter;
    private BroadcastReceiver loginSwitchReceiver;
    /** The user and terminal bound last, "" for none, so the same binding is not sent twice. */
    private String boundKey = "";

    @Override
    public void onCreate() {
        super.onCreate();
        presenter = new HMobIDPresenter();
        presenter.onCreate(this);
        loginSwitchReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                boundKey = "";
                bind();
            }
        };
        LocalBroadcastManagers.getInstance(getApplicationContext())
                .registerReceiver(loginSwitchReceiver, new IntentFilter(SlbLoginUtil.ACTION_LOGIN_SWITCH));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        bind();
        return START_NOT_STICKY;
    }

    private void bind() {
        String terminalId = SPUtils.getInstance().getString("MOBID");
        if (TextUtils.isEmpty(terminalId) || !SlbLoginUtil.get().isUserLogin()) {
            return;
        }
        FgrxxBean user = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if (user == null || user.getResult() == null) {
            return;
        }
        FgrxxBean.ResultBean info = user.getResult();
        // The user key has the same form as the main screen's binding: id-card hash and uuid.
        String userKey = info.getIdCardHash() + ";" + info.getUuid();
        String key = userKey + "|" + terminalId;
        if (key.equals(boundKey)) {
            return;
        }
        boundKey = key;
        presenter.get_mob_id(info.getName(), userKey, "DT_APP_V2", terminalId, "android",
                DeviceUtils.getManufacturer(), info.getOrgId(), info.getOrgCode(), "APP_MOB", false);
    }

    @Override
    public void OnMobIDSuccess(String info) {
    }

    @Override
    public void OnMobIDFail(String msg) {
        // Lets the next start or account switch try again.
        boundKey = "";
    }

    @Override
    public void OnMobIDNodata(String msg) {
        boundKey = "";
    }

    @Override
    public String getIdentifier() {
        return getClass().getName();
    }

    @Override
    public void onDestroy() {
        if (loginSwitchReceiver != null) {
            LocalBroadcastManagers.getInstance(getApplicationContext()).unregisterReceiver(loginSwitchReceiver);
        }
        if (presenter != null) {
            presenter.onDestory();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
