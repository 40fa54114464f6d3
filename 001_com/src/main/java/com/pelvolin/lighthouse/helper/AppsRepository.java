package com.pelvolin.lighthouse.helper;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.activity.ComingSoonActivity;
import com.pelvolin.lighthouse.entity.AppsItemEntity;
import com.pelvolin.lighthouse.master.amodule.partfeedback.PartyFeedBackActivity;
import com.pelvolin.lighthouse.master.amodule.rqgs.RQGSActivity;
import com.pelvolin.lighthouse.master.amodule.survey.SurveyActivity;
import com.pelvolin.lighthouse.master.amodule.zcfgk.activity.ZCFGKActivity;
import com.pelvolin.lighthouse.master.biz.AppsItemMgr;
import com.pelvolin.lighthouse.master.biz.LoginMgr;

import java.util.ArrayList;

/**
 * The older app's own apps: the fixed set it ships, which of them the user put on the home page
 * (kept on the device as their appIds in order) and how each one opens.
 */
public class AppsRepository {
    /** Preference key of the home page's apps: their appIds joined by commas, in order. */
    private static final String KEY_MINE_APPS = "lighthouse_mine_apps";
    /** How many of the shipped apps stand on the home page until the user edits it. */
    private static final int DEFAULT_MINE_COUNT = 3;

    private AppsRepository() {
    }

    /** Every app the older app ships, in the order the grid shows them. */
    private static ArrayList<AppsItemEntity> allApps() {
        ArrayList<AppsItemEntity> apps = new ArrayList<>();
        apps.add(app("zcfgk", "政策法规库", false));
        apps.add(app("rqgs", "任前公示", false));
        apps.add(app("zxdc", "在线调查", false));
        apps.add(app("yjfk", "意见反馈", true));
        apps.add(app("jjsx", "更多应用", false));
        return apps;
    }

    private static AppsItemEntity app(String appId, String title, boolean needLogin) {
        AppsItemEntity entity = new AppsItemEntity();
        entity.appId = appId;
        entity.title = title;
        entity.iconDrawable = R.drawable.placeholder_apps;
        entity.isNeedLogin = needLogin;
        return entity;
    }

    /** The apps on the home page, in the saved order (the first shipped ones until a save). */
    public static ArrayList<AppsItemEntity> getMineApps() {
        ArrayList<AppsItemEntity> all = allApps();
        ArrayList<AppsItemEntity> mine = new ArrayList<>();
        String saved = SPUtils.getInstance().getString(KEY_MINE_APPS, null);
        if (saved == null) {
            for (int i = 0; i < all.size() && i < DEFAULT_MINE_COUNT; i++) {
                mine.add(all.get(i));
            }
        } else {
            for (String appId : saved.split(",")) {
                for (AppsItemEntity app : all) {
                    if (app.appId.equals(appId)) {
                        mine.add(app);
                    }
                }
            }
        }
        for (AppsItemEntity app : mine) {
            app.isAdded = true;
        }
        return mine;
    }

    /** The shipped apps that are not among mine, in the shipped order. */
    public static ArrayList<AppsItemEntity> getOtherApps(ArrayList<AppsItemEntity> mineApps) {
        ArrayList<AppsItemEntity> others = new ArrayList<>();
        for (AppsItemEntity app : allApps()) {
            boolean added = false;
            for (AppsItemEntity mine : mineApps) {
                if (app.appId.equals(mine.appId)) {
                    added = true;
                }
            }
            if (!added) {
                others.add(app);
            }
        }
        return others;
    }

    /** Keeps these apps, in this order, as the home page's apps. */
    public static void saveApps(ArrayList<AppsItemEntity> mineApps) {
        ArrayList<String> ids = new ArrayList<>();
        for (AppsItemEntity app : mineApps) {
            ids.add(app.appId);
        }
        SPUtils.getInstance().put(KEY_MINE_APPS, TextUtils.join(",", ids));
    }

    /** Opens the app's screen; an app that needs a signed-in user first asks for the sign-in. */
    public static void openApp(final Activity activity, final AppsItemEntity entity) {
        if (entity.isNeedLogin) {
            LoginMgr.checkLogin(activity, new AppsItemMgr.OnLoginListener() {
                @Override
                public void onLogin() {
                    activity.startActivity(intentOf(activity, entity));
                }
            });
        } else {
            activity.startActivity(intentOf(activity, entity));
        }
    }

    private static Intent intentOf(Activity activity, AppsItemEntity entity) {
        if ("zcfgk".equals(entity.appId)) {
            return new Intent(activity, ZCFGKActivity.class);
        } else if ("rqgs".equals(entity.appId)) {
            return new Intent(activity, RQGSActivity.class);
        } else if ("zxdc".equals(entity.appId)) {
            return new Intent(activity, SurveyActivity.class);
        } else if ("yjfk".equals(entity.appId)) {
            return new Intent(activity, PartyFeedBackActivity.class);
        }
        return new Intent(activity, ComingSoonActivity.class);
    }
}
