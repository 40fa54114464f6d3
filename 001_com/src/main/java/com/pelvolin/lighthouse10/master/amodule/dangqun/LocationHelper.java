/*
 * Runs continuous AMap location updates and forwards each fix to one LocationCallback, treating a
 * (0,0) coordinate as a failure. requestLocation stores the callback and starts a fresh client
 * built from an option set that is created on first use and then reused, polling every 2000 ms
 * with cached and mock results turned off. A 12-second timeout on the handler reports failure and
 * tears the client down only if no result at all arrived by then. After a fix, updates keep coming
 * until stop() removes the timeout and destroys the client. The static lastLocation is shared by
 * every instance.
 */
package com.pelvolin.lighthouse10.master.amodule.dangqun;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 内部逻辑基本与{@link SingleLocator}相同，区别是该类持续定位
 */

public class LocationHelper implements AMapLocationListener, Runnable {
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption clientOption = null;
    public static AMapLocation lastLocation;
    private static long lastFixTime;
    private Context context;

    /**
     * Created on the constructing thread, so that thread needs a Looper, and the timeout run()
     * executes on it.
     */
    private Handler handler = new Handler();
    private LocationCallback listener;
    /**
     * Set by any non-null result, including a (0,0) one; the timeout only checks whether it is
     * still null.
     */
    private AMapLocation latestLocation;

    public LocationHelper(Context context) {
        this.context = context;
    }

    private void startLocation() {
        if (clientOption == null) {
            clientOption = new AMapLocationClientOption();
            // 设置定位模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            // 设置是否返回地址信息（默认返回地址信息）
            clientOption.setNeedAddress(true);
            clientOption.setWifiScan(true);
            // 设置是否只定位一次,默认为false
            clientOption.setOnceLocation(false);
            // 设置发送定位请求的时间间隔,最小值2000
            clientOption.setInterval(2000);
            // 设置是否等待设备wifi刷新，如果设置为true,会自动变为单次定位，持续定位时不要使用
            clientOption.setOnceLocationLatest(false);
            // 设置是否返回最近3秒内精度最高的一次定位结果
            clientOption.setLocationCacheEnable(false);
            // 设置是否允许模拟软件Mock位置结果
            clientOption.setMockEnable(false);
        }
        try {
            locationClient = new AMapLocationClient(context);
            // 设置定位监听
            locationClient.setLocationListener(this);
            // 设置定位参数
            locationClient.setLocationOption(clientOption);
            // 启动定位
            locationClient.startLocation();
            // Timeout check: run() fires 12 s after a successful start.
            handler.postDelayed(this, 12 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onLocationFailed();
            }
            return;
        }

        // 设置定位回调监听
        locationClient.setLocationListener(this);
        // 设置一些参数
        locationClient.setLocationOption(clientOption);
        // 启动定位
        locationClient.startLocation();

        handler.postDelayed(this, 12 * 1000);
    }

    private void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation(); // 停止定位
            locationClient.onDestroy(); // 销毁定位
        }
        locationClient = null;
    }

    public void requestLocation(LocationCallback listener) {
        this.listener = listener;
        startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            this.latestLocation = amapLocation;
            if (listener != null) {
                // Exactly zero in both axes counts as no fix, and lastLocation is cleared so it
                // holds no stale position.
                if (amapLocation.getLatitude() == 0 && amapLocation.getLongitude() == 0) {
                    listener.onLocationFailed();
                    lastLocation = null;
                } else {
                    listener.onLocation(amapLocation);
                    lastLocation = amapLocation;
                    // elapsedRealtime counts from boot and does not jump when the wall clock is
                    // changed.
                    lastFixTime = SystemClock.elapsedRealtime();
                }
            }
        }
    }

    @Override
    public void run() {
        // Only the no-result case fails; once any update has arrived, the timeout does nothing and
        // continuous updates keep running.
        if (latestLocation == null) {
            stopLocation();
            if (listener != null) {
                listener.onLocationFailed();
            }
        }
    }

    public void stop() {
        // Removing the pending timeout first keeps a later run() from firing onLocationFailed
        // after an explicit stop.
        handler.removeCallbacks(this);
        stopLocation();
    }

    public interface LocationCallback {
        void onLocation(AMapLocation aMapLocation);

        void onLocationFailed();
    }
}
