/*
 * Starts driving routes in the Baidu, AMap or Tencent map apps by building each app's URI scheme,
 * pinning a VIEW Intent to that package and launching it. Only the Baidu launcher converts
 * coordinates, running both ends through gaoDeToBaidu; the AMap and Tencent launchers pass values
 * straight through. In every launcher a start latitude of exactly 0 means no origin. The launchers
 * do no installed check, so startActivity throws ActivityNotFoundException when the app is missing
 * and callers test first.
 */
package com.pelvivel.appcommon.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;

public class MapUtil {

    public static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";
    public static final String PN_GAODE_MAP = "com.autonavi.minimap";
    public static final String PN_TENCENT_MAP = "com.tencent.map";

    /**
     * Subtracts the fixed shift first, then removes the small radius and angle perturbation that
     * gaoDeToBaidu adds. Despite the array name, index 0 comes from the longitude side (cos of the
     * angle) and index 1 from the latitude side.
     */
    public static double[] bdToGaoDe(double bd_lat, double bd_lon) {
        double[] gd_lat_lon = new double[2];
        // Not π itself but π scaled by 3000/180, used only as the frequency of the sin and cos
        // correction terms.
        double PI = 3.14159265358979324 * 3000.0 / 180.0;
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * PI);
        gd_lat_lon[0] = z * Math.cos(theta);
        gd_lat_lon[1] = z * Math.sin(theta);
        return gd_lat_lon;
    }

    /**
     * Takes longitude first and returns {longitude, latitude}. Tracing the origin: gd_lon=0 and
     * gd_lat=0 give z=0, so the result is {0.0065, 0.006} whatever theta is.
     */
    private static double[] gaoDeToBaidu(double gd_lon, double gd_lat) {
        double[] bd_lat_lon = new double[2];
        double PI = 3.14159265358979324 * 3000.0 / 180.0;
        double z = Math.sqrt(gd_lon * gd_lon + gd_lat * gd_lat) + 0.00002 * Math.sin(gd_lat * PI);
        double theta = Math.atan2(gd_lat, gd_lon) + 0.000003 * Math.cos(gd_lon * PI);
        bd_lat_lon[0] = z * Math.cos(theta) + 0.0065;
        bd_lat_lon[1] = z * Math.sin(theta) + 0.006;
        return bd_lat_lon;
    }


    /**
     * 判断是否安装指定地图
     */
    public static boolean isGdMapInstalled(Context context, String mapName) {
        // A PackageManager hit returns at once; otherwise it asks whether any activity in that
        // package answers an amapuri route-plan VIEW Intent. A null context ends as false on both
        // paths.
        boolean flag = false;
        flag = isInstallApk(context, mapName);
        if (flag) {
            return flag;
        }
        if (context == null) {
            return flag;
        }
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("amapuri://route/plan"));
        intent.setPackage(mapName);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            flag = false;
        } else {
            flag = true;
        }
        return flag;
    }


    /**
     * 判断是否安装指定地图
     *
     * @param context     context
     * @param packageName 地图apk的包名
     */
    public static boolean isInstallApk(Context context, String packageName) {
        if (context == null || packageName == null || packageName.isEmpty()) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException for an unknown package, which is how
            // absence is detected.
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 百度导航
     *
     * @param context     context
     * @param start_lat   开始位置 纬度
     * @param start_lng   开始位置 经度
     * @param start_label 开始位置 名字
     * @param end_lat     结束位置 纬度
     * @param end_lng     结束位置 经度
     * @param end_label   结束位置 名字
     */
    public static void openBaiDuNavi(Context context, double start_lat, double start_lng, String start_label, double end_lat, double end_lng, String end_label) {
        // The returned {lng, lat} pair is unpacked back into the named variables before the URI is
        // built.
        double[] end_gd_lat_lon = gaoDeToBaidu(end_lng, end_lat);
        end_lng = end_gd_lat_lon[0];
        end_lat = end_gd_lat_lon[1];
        String endPoint = "&destination=latlng:" + end_lat + "," +
                end_lng + "|name:" + end_label;
        String startPoint = "";
        // An exact 0 start latitude leaves the origin out, so the URI carries only mode and
        // destination.
        if (start_lat == 0.00000) {
            startPoint = "";
        } else {
            double[] start_gd_lat_lon = gaoDeToBaidu(start_lng, start_lat);
            start_lng = start_gd_lat_lon[0];
            start_lat = start_gd_lat_lon[1];
            startPoint = "origin=latlng:" + start_lat + "," +
                    start_lng + "|name:" + start_label;
        }

        StringBuffer stringBuffer = new StringBuffer();
        //统一资源定位符
        stringBuffer.append("baidumap://map/direction?mode=driving&");
        // Order is mode, then origin, then destination, each point written as
        // latlng:lat,lng|name:label.
        stringBuffer.append(startPoint).append(endPoint);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        //利用term提到的package，可以只让符合的应用进入选择
        intent.setPackage("com.baidu.BaiduMap");
        intent.setData(Uri.parse(stringBuffer.toString()));
        context.startActivity(intent);//启动调用
    }

    /**
     * 高德导航
     *
     * @param context     context
     * @param start_lat   开始位置 纬度
     * @param start_lng   开始位置 经度
     * @param start_label 开始位置 名字
     * @param end_lat     结束位置 纬度
     * @param end_lng     结束位置 经度
     * @param end_label   结束位置 名字
     */
    public static void openGaoDeNavi(Context context, double start_lat, double start_lng, String start_label, double end_lat, double end_lng, String end_label) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("amapuri://route/plan?");
        // Start fields are added only for a non-zero start latitude; coordinates are used exactly
        // as passed.
        if (start_lat != 0.00000) {
            stringBuffer.append("sname=").append(start_label).append("&slat=").append(start_lat).append("&slon=").append(start_lng);
        }
        stringBuffer.append("&dlat=").append(end_lat).append("&dlon=").append(end_lng).append("&dname=").append(end_label).append("&dev=0").append("&t=0");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(PN_GAODE_MAP);
        intent.setData(Uri.parse(stringBuffer.toString()));
        context.startActivity(intent);
    }

    /**
     * 腾讯地图
     *
     * @param context     context
     * @param start_lat   开始位置 纬度
     * @param start_lng   开始位置 经度
     * @param start_label 开始位置 名字
     * @param end_lat     结束位置 纬度
     * @param end_lng     结束位置 经度
     * @param end_label   结束位置 名字
     */
    public static void openTencentMap(Context context, double start_lat, double start_lng, String start_label, double end_lat, double end_lng, String end_label) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("qqmap://map/routeplan?type=drive&policy=0&referer=wuczh");
        if (start_lat != 0.00000) {
            // Tencent takes each point as "lat,lng" in one coord parameter, with the label in a
            // separate from or to parameter.
            stringBuffer.append("&from=").append(start_label).append("&fromcoord=").append(start_lat).append(",").append(start_lng);
        }
        stringBuffer.append("&to=").append(end_label).append("&tocoord=").append(end_lat).append(",").append(end_lng);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(PN_TENCENT_MAP);
        intent.setData(Uri.parse(stringBuffer.toString()));
        context.startActivity(intent);
    }

    /**
     * 判断百度地图是否安装
     */
    public static boolean isBaiduMapInstalled() {
        return isInstallPackage(PN_BAIDU_MAP);
    }

    /**
     * 判断是否安装腾讯地图
     */
    public static boolean isTencentMapInstalled() {
        return isInstallPackage(PN_TENCENT_MAP);
    }

    /**
     * 判断应用是否安装
     */
    private static boolean isInstallPackage(String packageName) {
        // Probes the package's data directory instead of PackageManager, so no Context is needed;
        // the Baidu and Tencent checks use this, while isGdMapInstalled uses PackageManager.
        return new File("/data/data/" + packageName).exists();
    }

}
