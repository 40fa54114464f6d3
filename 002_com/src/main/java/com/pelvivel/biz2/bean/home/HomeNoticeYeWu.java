/*
 * Groups notice entries under titled, typed sections. Each notice holds public string fields plus
 * an Integer operation that stays null unless set.
 */
package com.pelvivel.biz2.bean.home;

import java.util.List;

public class HomeNoticeYeWu {
    public List<Type> result;

    public static class Type {
        public List<NoticeBean> list;
        public String title, type;
    }

    public static class NoticeBean {
        public String link_channel_id, tagshow, share_url, appPlay, date_time, img_url, link_url, id, label, media_type, title, channel, mobileUrl, channel_id;
        public Integer operation;
    }
}
