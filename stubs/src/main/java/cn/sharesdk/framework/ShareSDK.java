// Stand-in for ShareSDK (cn.sharesdk, MobTech), which no registry serves; written from the app's calls.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Registry of the share platforms the app knows. */
public class ShareSDK {

    private static final Map<String, Platform> PLATFORMS = new LinkedHashMap<>();
    private static Context context;

    public static synchronized void register(Platform platform) {
        PLATFORMS.put(platform.getName(), platform);
    }

    public static synchronized Platform getPlatform(String name) {
        loadPlatforms();
        return PLATFORMS.get(name);
    }

    /**
     * This gives a List, while the library's getPlatformList returns a Platform[] array.
     */
    public static synchronized List<Platform> getPlatformList() {
        loadPlatforms();
        return new ArrayList<>(PLATFORMS.values());
    }

    public static void initSDK(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    static Context getContext() {
        if (context == null) {
            try {
                Class<?> thread = Class.forName("android.app.ActivityThread");
                Object app = thread.getMethod("currentApplication").invoke(null);
                if (app instanceof Context) {
                    context = (Context) app;
                }
            } catch (Exception ignored) {
            }
        }
        return context;
    }

    private static void loadPlatforms() {
        if (!PLATFORMS.isEmpty()) {
            return;
        }
        register(new cn.sharesdk.wechat.friends.Wechat());
        register(new cn.sharesdk.wechat.moments.WechatMoments());
        register(new cn.sharesdk.tencent.qq.QQ());
        register(new cn.sharesdk.tencent.qzone.QZone());
        register(new cn.sharesdk.sina.weibo.SinaWeibo());
        register(new cn.sharesdk.tencent.weibo.TencentWeibo());
    }
}
