package com.pelvivel.appcommon.util;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * Device location through the AMap location client: {@link #initLocation()} builds the client,
 * {@link #startLocation()} asks for fixes, each fix (or failure) goes to the listener set with
 * {@link #setOnCallBackListener}, and {@link #destroyLocation()} releases the client. The AMap
 * privacy consent must have been given before (Appinit does it once the user accepts).
 */
public class AmapLocationUtil {

    private static final String TAG = "AmapLocationUtil";

    private final Context context;
    /** True for a single fix; false for a fix every {@link #INTERVAL_MS}. */
    private final boolean onceLocation;
    private static final long INTERVAL_MS = 2000;

    private AMapLocationClient client;
    private onCallBackListener listener;

    private final AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (listener == null) {
                return;
            }
            if (location != null && location.getErrorCode() == 0) {
                listener.onCallBack(location.getLatitude(), location.getLongitude(), location, true, location.getAddress());
            } else {
                String error = location == null ? "定位失败" : location.getErrorInfo();
                listener.onCallBack(0, 0, location, false, error);
            }
        }
    };

    public AmapLocationUtil(Context context, boolean onceLocation) {
        this.context = context.getApplicationContext();
        this.onceLocation = onceLocation;
    }

    /**
     * Builds the client; calling it again keeps the existing one.
     */
    public void initLocation() {
        if (client != null) {
            return;
        }
        try {
            client = new AMapLocationClient(context);
        } catch (Exception e) {
            Log.w(TAG, "location client not available", e);
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        option.setOnceLocation(onceLocation);
        if (onceLocation) {
            option.setOnceLocationLatest(true);
        } else {
            option.setInterval(INTERVAL_MS);
        }
        option.setHttpTimeOut(20000);
        client.setLocationOption(option);
        client.setLocationListener(locationListener);
    }

    public void startLocation() {
        if (client == null) {
            initLocation();
        }
        if (client != null) {
            client.startLocation();
        }
    }

    public void stopLocation() {
        if (client != null) {
            client.stopLocation();
        }
    }

    public void destroyLocation() {
        if (client != null) {
            client.stopLocation();
            client.unRegisterLocationListener(locationListener);
            client.onDestroy();
            client = null;
        }
        listener = null;
    }

    public void setOnCallBackListener(onCallBackListener listener) {
        this.listener = listener;
    }

    /**
     * One location result: the coordinates (0 on failure), the raw fix when there is one, whether
     * it succeeded, and the address on success or the error text on failure.
     */
    public interface onCallBackListener {
        void onCallBack(double currentLatitude, double currentLongitude, @Nullable AMapLocation aMapLocation,
                        boolean isSuccessed, @Nullable String errMsg);
    }
}
