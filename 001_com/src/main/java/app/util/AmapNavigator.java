/*
 * Checks whether a navigation app can be used and launches it with a route request.
 * isNavigationAppAvailable first asks the package manager whether the package is installed. Only
 * when that fails does it try to resolve the route URI scheme within that package. startAmapRoute
 * builds the route query by string concatenation and fires an ACTION_VIEW intent at a hard-coded
 * package, whatever package name the checks were given.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

public class AmapNavigator {
    public static boolean isNavigationAppAvailable(Context context, String packageName) {

        // 1. 优先检测是否已安装
        if (isPackageInstalled(context, packageName)) {
            return true;
        }

        // 2. 检测能否通过 URI 启动
        if(context == null) {
            return false;
        }
        // Resolving a VIEW intent bound to one package shows whether that package declares a
        // handler for the route scheme, even when the install lookup failed.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("amapuri://route/plan"));
        intent.setPackage(packageName);
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        return info != null;

    }

    public static boolean isPackageInstalled(Context context, String packageName) {

        if (context == null || packageName == null || packageName.isEmpty()) {
            return false;
        }

        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    public static void startAmapRoute(Context context, double currentLatitude, double currentLongitude, String currentName, double sLatitude, double sLongitude,String sname) {

        StringBuilder amapUri = new StringBuilder();
        amapUri.append("amapuri://route/plan?");
        // 有起点纬度时才带上起点信息
        if (currentLatitude != 0){
            amapUri.append("sname=").append(currentName).append("&slat=").append(currentLatitude)
                    .append("&slon=").append(currentLongitude);
        }
        amapUri.append("&dlat=").append(sLatitude)
                .append("&dlon=").append(sLongitude)
                .append("&dname=").append(sname)
                .append("&dev=").append(0)
                .append("");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage("com.autonavi.minimap");
        intent.setData(Uri.parse(amapUri.toString()));
        // startActivity throws ActivityNotFoundException when nothing in the target package
        // handles the URI.
        context.startActivity(intent);
    }
}
