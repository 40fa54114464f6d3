/*
 * Opens the screen that matches a news or video item. openNewsByOperation checks the item's
 * operation code: a linked channel, a video list, the competition page, a login-gated video
 * player, an app entry, or a mini-program route. Anything else falls back on media_type to open
 * either the video player or the article detail. The other methods are narrower entry points that
 * open the detail by content id, open it for a result through a BaseActivity callback, or add a
 * base URL.
 */
package app.navigation;

import android.app.Activity;
import android.content.Intent;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.competition.activity.CompetitionActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.NewsDetailActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.VideoListActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.VideoPlayActivity;
import com.pelvolin.lighthouse.master.amodule.specialsubject.activity.OtherSpecialSubjectActivity;
import com.pelvolin.lighthouse.master.entity.AppsItemEntity;
import com.pelvolin.lighthouse.master.entity.NewsAppInfo;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexVideoPlayActivity;

import app.launch.AppLauncher;
import app.launch.LoginHelper;
import app.route.RouteActionFactory;
import app.route.ServiceLaunchInfo;
import com.pelvolin.frame.util.ActivityUtil;

public class NewsNavigator {
    public static void openNewsByOperation(Activity activity, NewsBean item) {
        // Codes "1" to "6" each pick a target. Any other value, including null, reaches the final
        // branch, because "x".equals(null) is false.
        if ("1".equals(item.operation)) {// 当operation执行打开另一个频道时启动
            Intent intent = new Intent(activity, OtherSpecialSubjectActivity.class);
            intent.putExtra("id", item.link_channel_id);
            activity.startActivity(intent);
        } else if ("2".equals(item.operation)) {
            Intent intent = new Intent(activity, VideoListActivity.class);
            intent.putExtra("data", item.link_channel_id);
            activity.startActivity(intent);
        } else if ("3".equals(item.operation)) {
            ActivityUtil.startActivity(activity, CompetitionActivity.class);
        } else if ("4".equals(item.operation)) {
            // The player starts only from onLogin, that is, once LoginHelper has a logged-in user.
            LoginHelper.requireLoginAndRun(activity, new AppLauncher.LoginCallback() {
                @Override
                public void onLogin() {
                    ActivityUtil.startActivity(activity, LorlevexVideoPlayActivity.class);
                }
            });
        } else if ("5".equals(item.operation)) {
            // Copies the item's app info into an AppsItemEntity for AppLauncher. The icon path is
            // prefixed with a fixed host to form a full URL, and needLogin becomes true only when
            // it equals 1.
            NewsAppInfo appInfo = item.appInfo;
            AppsItemEntity appsItemEntity = new AppsItemEntity();
            appsItemEntity.appType = appInfo.appType;
            appsItemEntity.appId = appInfo.id;
            appsItemEntity.title = appInfo.name;
            appsItemEntity.iconDrawable = "http://s.portal.example" + appInfo.icon;
            appsItemEntity.url = appInfo.url;
            appsItemEntity.accessPath = appInfo.accessPath;
            appsItemEntity.needLogin = appInfo.needLogin == 1;
            AppLauncher.openAppEntry(activity, appsItemEntity);
        } else if ("6".equals(item.operation)) {
            // 打开小程序
            ServiceLaunchInfo serviceLaunchInfo = new ServiceLaunchInfo();
            // Only the ghId comes from the item. The service type and app id are fixed, and
            // RouteActionFactory picks the launch action from that info.
            serviceLaunchInfo.setServiceType("WECHAT_APPLET");
            serviceLaunchInfo.setAppId("YOUR_WECHAT_APP_ID");
            serviceLaunchInfo.setGhId(item.ghId);
            RouteActionFactory.create(serviceLaunchInfo).launch(activity);
        } else {
            Intent intent;
            // A video gets only its id. An article gets the whole NewsBean plus an empty city, so
            // NewsBean must fit one of the putExtra overloads.
            if ("1".equals(item.media_type)) {
                intent = new Intent(activity, VideoPlayActivity.class);
                intent.putExtra("data", item.id);
            } else {
                intent = new Intent(activity, NewsDetailActivity.class);
                intent.putExtra("city", "");
                intent.putExtra("data", item);
            }
            activity.startActivity(intent);
        }
    }


    /**
     * Has the same branches, extras and targets as openNewsByOperation, case for case.
     */
    public static void openNewsByOperationCopy(Activity activity, NewsBean item) {
        if ("1".equals(item.operation)) {// 当operation执行打开另一个频道时启动
            Intent intent = new Intent(activity, OtherSpecialSubjectActivity.class);
            intent.putExtra("id", item.link_channel_id);
            activity.startActivity(intent);
        } else if ("2".equals(item.operation)) {
            Intent intent = new Intent(activity, VideoListActivity.class);
            intent.putExtra("data", item.link_channel_id);
            activity.startActivity(intent);
        } else if ("3".equals(item.operation)) {
            ActivityUtil.startActivity(activity, CompetitionActivity.class);
        } else if ("4".equals(item.operation)) {
            LoginHelper.requireLoginAndRun(activity, new AppLauncher.LoginCallback() {
                @Override
                public void onLogin() {
                    ActivityUtil.startActivity(activity, LorlevexVideoPlayActivity.class);
                }
            });
        } else if ("5".equals(item.operation)) {
            NewsAppInfo appInfo = item.appInfo;
            AppsItemEntity appsItemEntity = new AppsItemEntity();
            appsItemEntity.appType = appInfo.appType;
            appsItemEntity.appId = appInfo.id;
            appsItemEntity.title = appInfo.name;
            appsItemEntity.iconDrawable = "http://s.portal.example" + appInfo.icon;
            appsItemEntity.url = appInfo.url;
            appsItemEntity.accessPath = appInfo.accessPath;
            appsItemEntity.needLogin = appInfo.needLogin == 1;
            AppLauncher.openAppEntry(activity, appsItemEntity);
        } else if ("6".equals(item.operation)) {
            // 打开小程序
            ServiceLaunchInfo serviceLaunchInfo = new ServiceLaunchInfo();
            serviceLaunchInfo.setServiceType("WECHAT_APPLET");
            serviceLaunchInfo.setAppId("YOUR_WECHAT_APP_ID");
            serviceLaunchInfo.setGhId(item.ghId);
            RouteActionFactory.create(serviceLaunchInfo).launch(activity);
        } else {
            Intent intent;
            if ("1".equals(item.media_type)) {
                intent = new Intent(activity, VideoPlayActivity.class);
                intent.putExtra("data", item.id);
            } else {
                intent = new Intent(activity, NewsDetailActivity.class);
                intent.putExtra("city", "");
                intent.putExtra("data", item);
            }
            activity.startActivity(intent);
        }
    }


    /**
     * 打开文章/视频的详情
     * 只需要知道文章/视频的contentId即可
     */
    public static void openNewsDetailById(Activity activity, String contentId) {
        // Passes only the content id under "content_id", so the detail screen has to load the rest
        // itself.
        Intent intent = new Intent(activity, NewsDetailActivity.class);
        intent.putExtra("content_id", contentId);
        activity.startActivity(intent);
    }


    /**
     * 打开文章/视频的详情，并接收返回结果
     */
    public static void openNewsWithCallback(BaseActivity activity, NewsBean item, ActivityResultHelper.ResultCallback callback) {
        // Only operations "1" and "2" are special here. Codes "3" to "6" fall to the media_type
        // branch, unlike openNewsByOperation. Every target starts through
        // startActivityWithCallback, so its result reaches the given callback.
        if ("1".equals(item.operation)) {// 当operation执行打开另一个频道时启动
            Intent intent = new Intent(activity, OtherSpecialSubjectActivity.class);
            intent.putExtra("id", item.link_channel_id);
            activity.startActivityWithCallback(intent, callback);
        } else if ("2".equals(item.operation)) {
            Intent intent = new Intent(activity, VideoListActivity.class);
            intent.putExtra("data", item.link_channel_id);
            activity.startActivityWithCallback(intent, callback);
        } else {
            if ("1".equals(item.media_type)) {
                Intent intent = new Intent(activity, VideoPlayActivity.class);
                intent.putExtra("data", item.id);
                activity.startActivityWithCallback(intent, callback);
            } else {
                Intent intent = new Intent(activity, NewsDetailActivity.class);
                intent.putExtra("city", "");
                intent.putExtra("data", item);
                activity.startActivityWithCallback(intent, callback);
            }
        }
    }


    /**
     * 携带baseUrl打开文章/视频的详情
     */
    public static void openNewsWithBaseUrl(Activity activity, NewsBean item, String baseUrl) {
        Intent intent;
        // The operation code is not checked at all. baseUrl is added in both branches alongside
        // the usual extras.
        if ("1".equals(item.media_type)) {
            intent = new Intent(activity, VideoPlayActivity.class);
            intent.putExtra("data", item.id);
            intent.putExtra("baseUrl", baseUrl);
        } else {
            intent = new Intent(activity, NewsDetailActivity.class);
            intent.putExtra("city", "");
            intent.putExtra("data", item);
            intent.putExtra("baseUrl", baseUrl);
        }
        activity.startActivity(intent);
    }
}
