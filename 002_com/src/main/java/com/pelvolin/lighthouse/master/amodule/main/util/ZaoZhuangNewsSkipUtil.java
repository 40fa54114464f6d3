/*
 * Uses the same routing as the general news skipper, except that special topics open
 * SpecialSubjectActivity and opened items carry city "zaozhuang". Only operation codes 1, 2 and 3
 * are special, so any other code, including 4 to 6, opens the item by media_type. The callback
 * variant routes codes 1 and 2 the same way and starts every screen through
 * startActivityWithCallback.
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
import com.pelvolin.lighthouse.master.amodule.specialsubject.activity.SpecialSubjectActivity;
import com.pelvolin.lighthouse.master.entity.NewsBean;

public class ZaoZhuangNewsSkipUtil {

    /**
     * 通知或消息跳转
     */
    public static void skip(Activity context, String infoId) {
        // Identical to the general notification skip; no city extra is attached.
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
            Intent intent = new Intent(context, SpecialSubjectActivity.class);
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
        } else {
            //其他情况
            Intent intent;
            // Only media_type "1" counts as video; null or any other value opens the article
            // screen.
            if ("1".equals(newsBean.media_type)) {
                intent = new Intent(context, VideoPlayActivity.class);
                // Video items get the city extra here, whereas the general skipper sends none.
                intent.putExtra("city", "zaozhuang");
                intent.putExtra("data", newsBean.id);
            } else {
                intent = new Intent(context, NewsDetailActivity.class);
                intent.putExtra("city", "zaozhuang");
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
        // Codes 3 and up have no special case here; they go to the media_type branch below.
        if ("1".equals(newsBean.operation)) {
            //跳转专题
            Intent intent = new Intent(context, SpecialSubjectActivity.class);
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
                // This video intent gets no city extra, while the variant without a callback sends
                // "zaozhuang"; articles get it in both variants.
                intent.putExtra("data", newsBean.id);
                context.startActivityWithCallback(intent, listener);
            } else {
                intent = new Intent(context, NewsDetailActivity.class);
                intent.putExtra("city", "zaozhuang");
                intent.putExtra("data", newsBean);
                context.startActivityWithCallback(intent, listener);
            }
        }
    }
}
