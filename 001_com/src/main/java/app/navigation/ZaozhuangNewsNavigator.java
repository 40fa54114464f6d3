/*
 * Opens news and video items for the Zaozhuang pages. Operation "1" opens SpecialSubjectActivity
 * with the linked channel id, "2" the video list, and "3" the competition page. Any other code
 * falls back on media_type: "1" opens the video player with the item id, and anything else opens
 * the article detail with the whole item. Both fallback screens get "zaozhuang" as the city extra.
 */
package app.navigation;

import android.app.Activity;
import android.content.Intent;

import com.pelvolin.lighthouse.competition.activity.CompetitionActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.NewsDetailActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.VideoListActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.VideoPlayActivity;
import com.pelvolin.lighthouse.master.amodule.specialsubject.activity.SpecialSubjectActivity;
import com.pelvolin.lighthouse.master.entity.NewsBean;

import com.pelvolin.frame.util.ActivityUtil;

/**
 * 枣庄页面的文章/视频跳转
 */
public class ZaozhuangNewsNavigator {

    public static void openZaozhuangNews(Activity activity, NewsBean item) {
        // Codes "4" to "6" are not handled here, so those items open by media type, the same as
        // items with no code.
        if ("1".equals(item.operation)) {// 当operation执行打开另一个频道时启动
            Intent intent = new Intent(activity, SpecialSubjectActivity.class);
            intent.putExtra("id", item.link_channel_id);
            activity.startActivity(intent);
        } else if ("2".equals(item.operation)) {
            Intent intent = new Intent(activity, VideoListActivity.class);
            intent.putExtra("data", item.link_channel_id);
            activity.startActivity(intent);
        } else if ("3".equals(item.operation)) {
            ActivityUtil.startActivity(activity, CompetitionActivity.class);
        } else {
            if ("1".equals(item.media_type)) {
                Intent intent = new Intent(activity, VideoPlayActivity.class);
                intent.putExtra("city", "zaozhuang");
                intent.putExtra("data", item.id);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, NewsDetailActivity.class);
                intent.putExtra("city", "zaozhuang");
                intent.putExtra("data", item);
                activity.startActivity(intent);
            }
        }
    }
}
