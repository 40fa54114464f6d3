/*
 * Runs one AMap location request and reports it through a single funnel: the location callback,
 * the delayed timeout and a start-up exception all end in finish, which lets only the first of
 * them through, stops the client and then calls the listener. stopLocation removes the pending
 * timeout and destroys the client, so calling it from outside cancels the request without any
 * callback.
 */
package com.pelvolin.lighthouse.master.amodule.dangqun;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 高德单次定位：startLocation 发起一次定位，结果通过 OnGetLocation 回调一次。
 * 定位出错、坐标为 0 或 12 秒内没有结果都回调 locationFail。
 */
public class DqLocationUtil implements AMapLocationListener, Runnable {
    private static final long TIMEOUT_MILLIS = 12 * 1000;

    private final Context context;
    /**
     * Bound to the main looper, so the timeout runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClient locationClient;
    private OnGetLocation listener;
    /**
     * Set by the first finish so later results or a late timeout return early; startLocation
     * resets it so the object can be started again.
     */
    private boolean finished;

    public DqLocationUtil(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void startLocation(OnGetLocation listener) {
        this.listener = listener;
        this.finished = false;
        AMapLocationClientOption option = new AMapLocationClientOption();
        // 低功耗模式，单次定位，需要地址信息
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        option.setNeedAddress(true);
        option.setOnceLocation(true);
        option.setLocationCacheEnable(true);
        try {
            locationClient = new AMapLocationClient(context);
            locationClient.setLocationListener(this);
            locationClient.setLocationOption(option);
            locationClient.startLocation();
            handler.postDelayed(this, TIMEOUT_MILLIS);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while creating or starting the client is reported as locationFail straight
            // away.
            finish(null);
        }
    }

    public void stopLocation() {
        handler.removeCallbacks(this);
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation == null) {
            return;
        }
        // A fix counts only with error code 0 and not both coordinates zero; latitude 0 with
        // longitude 116 still passes.
        boolean ok = aMapLocation.getErrorCode() == 0
                && !(aMapLocation.getLatitude() == 0 && aMapLocation.getLongitude() == 0);
        finish(ok ? aMapLocation : null);
    }

    /** 超时仍没有定位结果 */
    @Override
    public void run() {
        finish(null);
    }

    private void finish(AMapLocation location) {
        if (finished) {
            return;
        }
        finished = true;
        // Timeout and client are cleared before the listener runs, so a listener that calls
        // startLocation again begins from a stopped state.
        stopLocation();
        if (listener != null) {
            if (location != null) {
                listener.getLocation(location);
            } else {
                listener.locationFail();
            }
        }
    }

    public interface OnGetLocation {
        void getLocation(AMapLocation mapLocation);

        void locationFail();
    }
}
