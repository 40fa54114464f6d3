/*
 * Routes a tapped notification or news item to the screen that shows it. The news variants branch
 * on the item's operation code: special topics, video lists, the competition, a login-guarded
 * lesson video, a configured work module, or a WeChat mini program. Any other code opens the item
 * itself, as a video when media_type is "1" and as an article otherwise. The callback variant
 * handles only codes 1 and 2 specially and starts each screen through startActivityWithCallback
 * with the caller's listener.
 */
package com.pelvolin.lighthouse.master.amodule.main.util;

import android.app.Activity;
import android.content.Intent;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.competition.activity.CompetitionActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.NewsDetailActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.VideoListActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.VideoPlayActivity;
import com.pelvolin.lighthouse.master.amodule.main.inter.ToWorkSpace;
import com.pelvolin.lighthouse.master.amodule.main.inter.ToWorkSpaceFactory;
import com.pelvolin.lighthouse.master.amodule.main.inter.WorkBean;
import com.pelvolin.lighthouse.master.amodule.specialsubject.activity.OtherSpecialSubjectActivity;
import com.pelvolin.lighthouse.master.biz.AppsItemMgr;
import com.pelvolin.lighthouse.master.biz.LoginMgr;
import com.pelvolin.lighthouse.master.entity.AppsItemEntity;
import com.pelvolin.lighthouse.master.entity.NewsAppInfo;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexVideoPlayActivity;

public class NewsSkipUtil {

    /**
     * 通知或消息跳转
     */
    public static void skip(Activity context, String infoId) {
        // Passes just the id under content_id, whereas the news variants pass the whole bean under
        // data.
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("content_id", infoId);
        context.startActivity(intent);
    }


    /**
     * 新闻跳转
     */
    public static void skip(Activity context, NewsBean newsBean) {
        if ("1".equals(newsBean.operation)) {
            //跳转专题
            Intent intent = new Intent(context, OtherSpecialSubjectActivity.class);
            intent.putExtra("id", newsBean.link_channel_id);
            context.startActivity(intent);
        } else if ("2".equals(newsBean.operation)) {
            //跳转讲习所
            Intent intent = new Intent(context, VideoListActivity.class);
            intent.putExtra("data", newsBean.link_channel_id);
            context.startActivity(intent);
        } else if ("3".equals(newsBean.operation)) {
            //跳转知识竞赛
            ActivityUtil.startActivity(context, CompetitionActivity.class);
        } else if ("4".equals(newsBean.operation)) {
            //跳转网上党课
            LoginMgr.checkLogin(context, new AppsItemMgr.OnLoginListener() {
                @Override
                public void onLogin() {
                    // Runs only from the login callback, so the lesson screen opens only after the
                    // login check succeeds.
                    ActivityUtil.startActivity(context, LorlevexVideoPlayActivity.class);
                }
            });
        } else if ("5".equals(newsBean.operation)) {
            //跳转工作模块
            NewsAppInfo info = newsBean.appInfo;
            // Copies appInfo, which must be non-null here, into an AppsItemEntity so that
            // AppsItemMgr.onItemClick can open it like an apps item.
            AppsItemEntity appsItemEntity = new AppsItemEntity();
            appsItemEntity.appType = info.appType;
            appsItemEntity.appId = info.id;
            appsItemEntity.title = info.name;
            // The icon is appended to a fixed host prefix with no separator added, so any leading
            // slash must come from the icon value.
            appsItemEntity.iconDrawable = "http://img.example" + info.icon;
            appsItemEntity.url = info.url;
            appsItemEntity.accessPath = info.accessPath;
            // Only needLogin 1 means true; 0, 2 or any other value becomes false.
            appsItemEntity.needLogin = info.needLogin == 1;
            AppsItemMgr.onItemClick(context, appsItemEntity);
        }else if ("6".equals(newsBean.operation)) {
            //跳转小程序
            WorkBean cunWorkBean = new WorkBean();
            // This type reaches the factory's last, case-insensitive check, which never reads the
            // url. The factory therefore returns the mini program launcher even when ghId is null,
            // and toWork below gets a non-null object.
            cunWorkBean.setType("WECHAT_APPLET");
            cunWorkBean.setId("YOUR_WECHAT_APP_ID");
            // ghId becomes the mini program's original id that the launcher sends to WeChat.
            cunWorkBean.setUrl(newsBean.ghId);
            ToWorkSpace toWorkSpace = ToWorkSpaceFactory.createWorkSpaces(cunWorkBean);
            toWorkSpace.toWork(context);
        } else {
            //其他情况
            Intent intent;
            // Video items pass only the id; articles pass the whole bean and an empty city.
            if ("1".equals(newsBean.media_type)) {
                intent = new Intent(context, VideoPlayActivity.class);
                intent.putExtra("data", newsBean.id);
            } else {
                intent = new Intent(context, NewsDetailActivity.class);
                intent.putExtra("city", "");
                intent.putExtra("data", newsBean);
            }
            context.startActivity(intent);
        }
    }

    /**
     * 新闻跳转（返回需要回掉刷新）
     */
    public static void skip(BaseActivity context, NewsBean newsBean,
                            ActivityResultHelper.ResultCallback listener) {
        // Codes 3 to 6 have no special case here and fall through to the media_type branch, which
        // opens the item as a video or an article.
        if ("1".equals(newsBean.operation)) {
            Intent intent = new Intent(context, OtherSpecialSubjectActivity.class);
            intent.putExtra("id", newsBean.link_channel_id);
            context.startActivityWithCallback(intent, listener);
        } else if ("2".equals(newsBean.operation)) {
            //跳转讲习所
            Intent intent = new Intent(context, VideoListActivity.class);
            intent.putExtra("data", newsBean.link_channel_id);
            context.startActivityWithCallback(intent, listener);
        } else {
            Intent intent;
            if ("1".equals(newsBean.media_type)) {
                intent = new Intent(context, VideoPlayActivity.class);
                intent.putExtra("data", newsBean.id);
                // The video screen gets no city extra here either, matching the variant without a
                // callback.
                context.startActivityWithCallback(intent, listener);
            } else {
                intent = new Intent(context, NewsDetailActivity.class);
                intent.putExtra("city", "");
                intent.putExtra("data", newsBean);
                context.startActivityWithCallback(intent, listener);
            }
        }
    }
}
