/*
 * Sets the unread count shown on the app's launcher icon. setBadgeCount reads the device brand and
 * hands off to one brand routine. Most routines send a broadcast or call a launcher content
 * provider with the package name, launcher activity class and count. Xiaomi/Redmi and unknown
 * brands instead post a notification on a "badge" channel whose number drives the badge. The
 * helpers find the launcher activity through the package's launch intent, and routines that return
 * a boolean report a caught exception as false.
 */
package app.navigation;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.AsyncQueryHandler;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.AppUtils;
import com.pelvolin.lighthouse10.R;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 角标管理器
 */
public class BadgeManager {
    /**
     * Only read, never assigned, so every badge notification from the Xiaomi and default paths
     * reuses one id and replaces the previous one instead of stacking.
     */
    private static int badgeNotificationId = 0;

    /**
     * Returns "" rather than null when there is no launcher component, which is why callers check
     * the result with TextUtils.isEmpty.
     */
    private static String getLauncherClassName(Context context) {
        ComponentName componentName = getLauncherComponent(context);
        if (componentName == null) {
            return "";
        }
        return componentName.getClassName();
    }

    private static ComponentName getLauncherComponent(Context context) {
        // A package without a launcher activity gets a null launch intent. Null is then passed on,
        // and the brand routines stop with false.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent == null) {
            return null;
        } else {
            return launchIntent.getComponent();
        }
    }

    /**
     * 根据品牌不同设置角标
     */
    public static boolean setBadgeCount(int number, Context context) {
        boolean result = false;
        // Negative counts and a null context are rejected before Build or any system service is
        // touched. Zero is accepted and means the badge should be cleared.
        if (number < 0 || context == null) {
            return false;
        }

        String rom = Build.BRAND;
        Log.d("BRAND", rom);

        // Lowercasing makes the match ignore case, so "HONOR" and "Honor" both reach the Huawei
        // branch. Any brand not listed falls to the notification-based default.
        switch (rom.toLowerCase()) {
            case "oppo":
                // The content-provider call is tried first. Because || short-circuits, the
                // broadcast path runs only when the provider call returns false.
                result = setOppoProviderBadge(number, context) || setOppoBroadcastBadge(number, context);
                break;
            case "huawei":
            case "honor":
                result = setHuaweiBadge(number, context);
                break;
            case "xiaomi":
            case "redmi":
                // setXiaomiBadge returns nothing, so this branch reports true whatever that call
                // achieves.
                result = true;
                setXiaomiBadge(number, context);
                break;
            case "sony":
                result = setSonyBadge(number, context);
                break;
            case "vivo":
                result = setVivoBadge(number, context);
                break;
            case "samsung":
                result = setSamsungBadge(number, context);
                break;
            case "lenovo":
                result = setLenovoBadge(number, context);
                break;
            case "htc":
                result = setHtcBadge(number, context);
                break;
            default:
                result = setDefaultBadge(number, context);
                break;
        }
        return result;
    }

    /**
     * htc徽章设置
     */
    private static boolean setHtcBadge(int number, Context context) {
        try {
            // Two broadcasts carry the same count. The first names the app by its flattened
            // component string and the second by its package name.
            ComponentName componentName = getLauncherComponent(context);
            if (componentName == null) {
                return false;
            }
            Intent intent1 = new Intent("com.htc.launcher.action.SET_NOTIFICATION");
            intent1.putExtra("com.htc.launcher.extra.COMPONENT", componentName.flattenToShortString());
            intent1.putExtra("com.htc.launcher.extra.COUNT", number);
            context.sendBroadcast(intent1);
            Intent intent2 = new Intent("com.htc.launcher.action.UPDATE_SHORTCUT");
            intent2.putExtra("packagename", componentName.getPackageName());
            intent2.putExtra("count", number);
            context.sendBroadcast(intent2);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 华为荣耀角标设置
     */
    private static boolean setHuaweiBadge(int number, Context context) {
        try {
            // The launcher receives the badge through a provider method call carrying package,
            // class and count in a Bundle. Any exception, including a missing provider, becomes
            // false.
            String launcherClassName = getLauncherClassName(context);
            if (TextUtils.isEmpty(launcherClassName)) {
                return false;
            }
            Bundle extra = new Bundle();
            extra.putString("package", context.getPackageName());
            extra.putString("class", launcherClassName);
            extra.putInt("badgenumber", number);
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, extra);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 设置默认徽章
     */
    public static boolean setDefaultBadge(int number, Context context) {
        // getSystemService can return null. In that case nothing is posted and false is returned.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return false;
        } else {
            // createNotificationChannel with an id that already exists does not add a second
            // channel, so repeating this on every call leaves a single "badge" channel.
            int sdkInt = Build.VERSION.SDK_INT;
            //给通知指定显示角标的Channel
            NotificationChannel channel = new NotificationChannel("badge", ("badge"), NotificationManager.IMPORTANCE_DEFAULT);
            channel.setShowBadge(true);
            notificationManager.createNotificationChannel(channel);
            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.IndexAct");
            PendingIntent pendingIntent;
            // From Android 12 (API S) a PendingIntent must declare its mutability, so
            // FLAG_IMMUTABLE is used there and FLAG_ONE_SHOT below that. The Intent is built from
            // an action string: the package name plus an activity suffix.
            if(sdkInt >= Build.VERSION_CODES.S){
                pendingIntent=  PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            }else {
               pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
            }

            int smallIcon = R.drawable.ic_launcher;
            // setNumber carries the count that badge-capable launchers display. setAutoCancel
            // removes the notification when the user taps it.
            Notification notification = new NotificationCompat.Builder(context, "badge")
                    .setContentTitle("灯塔党建在线")  //设置通知栏标题
                    .setContentText("您有" + number + "条未读消息")  //设置通知栏显示内容
                    .setSmallIcon(smallIcon)  //设置通知ICON
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent).setChannelId("badge").setNumber(number).setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                    .build();

            notificationManager.notify(badgeNotificationId, notification);
            // With a count of zero the notification is still posted, and then all of this app's
            // notifications are cancelled, which also clears the badge.
            if (number == 0) {
                notificationManager.cancelAll();
            }
        }
        return true;
    }


    /**
     * 已废弃
     */
    @Deprecated
    private static boolean setOppoProviderBadge(int number, Context context) {
        try {
            // The count is passed twice: as the string argument of the provider call and inside
            // the Bundle.
            Bundle extras = new Bundle();
            extras.putInt("app_badge_count", number);
            context.getContentResolver().call(Uri.parse("content://com.android.badge/badge"), "setAppBadgeCount", String.valueOf(number) , extras);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 已废弃
     */
    @Deprecated
    private static boolean setOppoBroadcastBadge(int number, Context context) {
        try {
            Intent intent = new Intent("com.oppo.unsettledevent");
            intent.putExtra("packageName", context.getPackageName());
            intent.putExtra("number", number);
            intent.putExtra("upgradeNumber", number);
            // The broadcast is sent only when at least one receiver is registered for the action.
            // Otherwise the same provider call as setOppoProviderBadge is made, with a null string
            // argument.
            List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
            if (receivers != null && receivers.size() > 0) {
                context.sendBroadcast(intent);
            } else {
                Bundle extras = new Bundle();
                extras.putInt("app_badge_count", number);
                context.getContentResolver().call(Uri.parse("content://com.android.badge/badge"), "setAppBadgeCount", null, extras);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 三星角标设置
     */
    private static boolean setSamsungBadge(int number, Context context) {
        try {
            // Samsung launchers take the count through a broadcast naming both the package and the
            // launcher activity class.
            String launcherClassName = getLauncherClassName(context);
            if (TextUtils.isEmpty(launcherClassName)) {
                return false;
            }

            Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            intent.putExtra("badge_count", number);
            intent.putExtra("badge_count_package_name", context.getPackageName());
            intent.putExtra("badge_count_class_name", launcherClassName);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 索尼徽章设置
     */
    private static boolean setSonyBadge(int number, Context context) {
        // The launcher class is resolved outside the try so that the broadcast fallback in the
        // catch block can use it too.
        String launcherClassName = getLauncherClassName(context);
        if (TextUtils.isEmpty(launcherClassName)) {
            return false;
        }
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("badge_count", number);
            contentValues.put("package_name", context.getPackageName());
            contentValues.put("activity_name", launcherClassName);
            // startInsert only queues the insert on the AsyncQueryHandler worker thread, with
            // token 0 and a null cookie. Only exceptions thrown while queuing reach the fallback
            // below; failures on the worker thread never reach this catch.
            new BadgeQueryHandler(context.getContentResolver()).startInsert(0, null, Uri.parse("content://com.sonymobile.home.resourceprovider/badge"), contentValues);
        } catch (Exception e) {
            try {
                Intent intent = new Intent("com.sonyericsson.home.action.UPDATE_BADGE");
                // SHOW_MESSAGE is false for a count of 0, which hides the badge. The count itself
                // is sent as a string.
                intent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", number > 0);
                intent.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", launcherClassName);
                intent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", String.valueOf(number));
                intent.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", context.getPackageName());
                context.sendBroadcast(intent);
            } catch (Exception e1) {
                e1.printStackTrace();
                return false;
            }
        }
        return true;
    }

    /**
     * 已废弃
     */
    @Deprecated
    private static boolean setVivoBadge(int number, Context context) {
        try {
            // Same broadcast pattern as the other launchers: package, launcher class and count as
            // extras. An empty class name returns false before anything is sent.
            String launcherClassName = getLauncherClassName(context);
            if (TextUtils.isEmpty(launcherClassName)) {
                return false;
            }
            Intent intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
            intent.putExtra("packageName", context.getPackageName());
            intent.putExtra("className", launcherClassName);
            intent.putExtra("notificationNum", number);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 小米角标设置
     */
    private static void setXiaomiBadge(int number, Context context) {
        // Sets up the "badge" channel and the pending intent the same way setDefaultBadge does.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int sdkInt = Build.VERSION.SDK_INT;
        //给通知指定显示角标的Channel
        NotificationChannel channel = new NotificationChannel("badge", ("badge"), NotificationManager.IMPORTANCE_DEFAULT);
        channel.setShowBadge(true);
        notificationManager.createNotificationChannel(channel);
        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.IndexAct");
        PendingIntent pendingIntent;
        if(sdkInt >= Build.VERSION_CODES.S){
            pendingIntent=  PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        }else {
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        }
        int smallIcon =  R.drawable.ic_launcher;
        // For zero, MiPushClient clears the app's notifications and nothing new is posted. Any
        // other count posts a numbered notification.
        if(number == 0){
            MiPushClient.clearNotification(context);
        }else{
            Notification notification = new NotificationCompat.Builder(context, "badge")
                    .setContentTitle("灯塔党建在线")  //设置通知栏标题
                    .setContentText("您有"+ number +"条未读消息")  //设置通知栏显示内容
                    .setSmallIcon(smallIcon)  //设置通知ICON
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent).setChannelId("badge").setNumber(number).setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                    .build();
             notificationManager.notify(badgeNotificationId, notification);
            // 通过反射调用MIUI的extraNotification设置消息数
            try {
                 // The extraNotification field and its setMessageCount method are looked up by
                 // reflection. Where either is missing, the exception is printed and the
                 // notification already posted stays as it is.
                 Field field = notification.getClass().getDeclaredField("extraNotification");
                 Object extraNotification = field.get(notification);
                 Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
                 method.invoke(extraNotification, number);
            } catch (Exception e) {
                 e.printStackTrace();
            }
         }
    }

    /**
     * AsyncQueryHandler is abstract, so this empty subclass exists only to be instantiated. It
     * overrides no completion callback, so insert results are ignored.
     */
    static class BadgeQueryHandler extends AsyncQueryHandler {
        BadgeQueryHandler(ContentResolver cr) {
            super(cr);
        }
    }

    /**
     * 联想角标设置
     */
    private static boolean setLenovoBadge(int number, Context context) {
        try {
            Bundle extra = new Bundle();
            // Success here means the provider returned a non-null Bundle; a null result gives
            // false without any exception.
            extra.putStringArrayList("app_shortcut_custom_id", new ArrayList<>());
            extra.putInt("app_badge_count", number);
            Uri uri = Uri.parse("content://com.android.badge/badge");
            return context.getContentResolver().call(uri, "setAppBadgeCount", null, extra) != null;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
