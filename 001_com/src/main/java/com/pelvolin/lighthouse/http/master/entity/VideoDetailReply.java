package com.pelvolin.lighthouse.http.master.entity;

import com.pelvolin.lighthouse.entity.NewsBean;

import java.util.ArrayList;

/**
 * 视频详情
 */

public class VideoDetailReply extends HttpBaseReplyBean {
    public String media_path;
    public String img_url;                  //	String          是      图片路径
    public String id;
    public String title;                    //	String          否      标题
    /**
     * date_time is declared as a String, though the note beside it says long.
     */
    public String date_time;                //	long            否      时间
    public String play_count;               //	String          否      浏览量
    public String share_url;
    /**
     * This flag is a string, so compare it with "0" or "1".
     */
    public String is_collect;//0未收藏1已收藏
    public String duration;                 //	String          否      视频时长,格式为******
    public ArrayList<NewsBean> list_recommend;
}
