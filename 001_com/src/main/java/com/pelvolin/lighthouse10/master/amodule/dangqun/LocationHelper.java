package com.pelvolin.lighthouse10.master.amodule.dangqun;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import com.amap.api.location.AMapLocationClientOption;

/**
 * 内部逻辑基本与{@link SingleLocator}相同，区别是该类持续定位
 */

public class LocationHelper implements e5.a_2, Runnable {
    public com.amap.api.location.b_2 locationClient = null;
    public AMapLocationClientOption clientOption = null;
    public static com.amap.api.location.a_2 lastLocation;
    private static long lastFixTime;
    private Context context;

    private Handler handler = new Handler();
    private LocationCallback listener;
    private com.amap.api.location.a_2 latestLocation;

    public LocationHelper(Context context) {
        this.context = context;
    }

    private void startLocation() {
        if (clientOption == null) {
            clientOption = new AMapLocationClientOption();
            // 设置定位模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            clientOption.Z(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            // 设置是否返回地址信息（默认返回地址信息）
            clientOption.q0(true);
            clientOption.E0(true);
            // 设置是否只定位一次,默认为false
            clientOption.e0(false);
            // 设置发送定位请求的时间间隔,最小值2000
            clientOption.U(2000);
            // 设置是否等待设备wifi刷新，如果设置为true,会自动变为单次定位，持续定位时不要使用
            clientOption.W(false);
            // 设置是否返回最近3秒内精度最高的一次定位结果
            clientOption.r0(false);
            // 设置是否允许模拟软件Mock位置结果
            clientOption.s0(false);
        }
        try {
            locationClient = new com.amap.api.location.b_2(context);
            // 设置定位监听
            locationClient.f(this);
            // 设置定位参数
            locationClient.g(clientOption);
            // 启动定位
            locationClient.h();
            handler.postDelayed(this, 12 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 设置定位回调监听
        locationClient.f(this);
        // 设置一些参数
        locationClient.g(clientOption);
        // 启动定位
        locationClient.h();

        handler.postDelayed(this, 12 * 1000);
    }

    private void stopLocation() {
        if (locationClient != null) {
            locationClient.i(); // 停止定位
            locationClient.e(); // 销毁定位
        }
        locationClient = null;
    }

    public void requestLocation(LocationCallback listener) {
        this.listener = listener;
        startLocation();
    }

    @Override
    public void onLocationChanged(com.amap.api.location.a_2 amapLocation) {
        if (amapLocation != null) {
            this.latestLocation = amapLocation;
            if (listener != null) {
                if (amapLocation.getLatitude() == 0 && amapLocation.getLongitude() == 0) {
                    listener.onLocationFailed();
                    lastLocation = null;
                } else {
                    listener.onLocation(amapLocation);
                    lastLocation = amapLocation;
                    lastFixTime = SystemClock.elapsedRealtime();
                }
            }
        }
    }

    @Override
    public void run() {
        if (latestLocation == null) {
            stopLocation();
            if (listener != null) {
                listener.onLocationFailed();
            }
        }
    }

    public void stop() {
        handler.removeCallbacks(this);
        stopLocation();
    }

    public interface LocationCallback {
        void onLocation(com.amap.api.location.a_2 aMapLocation);

        void onLocationFailed();
    }
}
