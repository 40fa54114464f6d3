package com.pelvivel.liblocations;

import android.content.Context;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.pelvivel.appcommon.util.AmapLocationUtil;

/**
 * One-off device location: {@link #getLocation} asks the AMap client for a single fix, hands the
 * place to the listener as a {@link LocationBean} (or the error code on failure) and releases the
 * client again.
 */
public final class LocUtil {

    /** Error code reported when the location client gives no fix at all. */
    public static final int ERROR_NO_FIX = -1;

    private LocUtil() {
    }

    public static void getLocation(Context context, final LocListener listener) {
        final AmapLocationUtil locationUtil = new AmapLocationUtil(context, true);
        locationUtil.setOnCallBackListener(new AmapLocationUtil.onCallBackListener() {
            @Override
            public void onCallBack(double currentLatitude, double currentLongitude, @Nullable AMapLocation location,
                                   boolean isSuccessed, @Nullable String errMsg) {
                locationUtil.destroyLocation();
                if (listener == null) {
                    return;
                }
                if (isSuccessed && location != null) {
                    listener.success(toBean(location));
                } else {
                    listener.fail(location != null ? location.getErrorCode() : ERROR_NO_FIX);
                }
            }
        });
        locationUtil.initLocation();
        locationUtil.startLocation();
    }

    /** The address parts and coordinates of a fix, the way the app stores them. */
    public static LocationBean toBean(AMapLocation location) {
        LocationBean bean = new LocationBean();
        bean.setAdCode(location.getAdCode());
        bean.setAddress(location.getAddress());
        bean.setProvince(location.getProvince());
        bean.setCity(location.getCity());
        bean.setCityCode(location.getCityCode());
        bean.setDistrict(location.getDistrict());
        bean.setStreet(location.getStreet());
        bean.setAreaInterestName(location.getAoiName());
        bean.setPointInterestName(location.getPoiName());
        bean.setLongitude(String.valueOf(location.getLongitude()));
        bean.setLatitude(String.valueOf(location.getLatitude()));
        return bean;
    }
}
