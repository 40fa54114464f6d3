/*
 * Detail reply for one video: id, title, image, media path, text, origin, share link, play count
 * and collect flag, all as strings, plus list_recommend of NewsBean items.
 */
package com.pelvolin.lighthouse10.master.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster;
import com.pelvolin.lighthouse10.master.entity.NewsBean;

import java.util.ArrayList;

public class VideoDetailReply extends BaseReplyBeanMaster {

    public String id;
    public String img_url;
    public String title;
    public String date_time;
    public String  media_path;
    public String  txt;
    public String  orgin;
    public String  originUrl;
    public String  share_url;
    /**
     * play_count and is_collect arrive as strings, not numbers or booleans, so callers must parse
     * them before using them as such.
     */
    public String  play_count;
    public String duration; //视频时长
    public String  is_collect;

    public ArrayList<NewsBean> list_recommend;
}
