/*
 * Video detail reply holding metadata strings, a media path, a share url and list_recommend, an
 * ArrayList of NewsBean items.
 */
package com.pelvolin.lighthouse.master.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster;
import com.pelvolin.lighthouse.master.entity.NewsBean;

import java.util.ArrayList;

public class VideoDetailReply extends BaseReplyBeanMaster {
    /**
     * title : 方寸小屏亦有大世界
     * date_time : 2017-09-05 17:12
     * orgin : 
     * duration : 02:48
     * play_count : 120
     */

    public String id;
    public String title;
    public String date_time;
    public String txt;
    public String originUrl;
    public String orgin;
    public String duration;
    public String media_path;
    public String is_collect;// 1.收藏 0 未收藏
    public String img_url;
    /**
     * play_count and duration are strings, such as 120 and 02:48 in the sample, so sorting or
     * summing them needs parsing.
     */
    public String play_count;
    public String share_url;

    public ArrayList<NewsBean> list_recommend;
}
