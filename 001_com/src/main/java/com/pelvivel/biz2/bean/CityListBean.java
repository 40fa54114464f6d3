/*
 * Serializable page of list items. next_page holds an int page value, and list_data holds entries
 * of public string fields for image, title, channel, media type and share data.
 */
package com.pelvivel.biz2.bean;

import java.io.Serializable;
import java.util.List;

public class CityListBean implements Serializable{
    public int next_page;

    public List<ListBean> list_data;

    public static class ListBean implements Serializable{
        public String id;
        public String img_url;
        public String title;
        public String share_url;
        public String channel;
        public String channel_id;
        public String media_type;
        public String mobileUrl;
        public String tagshow;
        public String appPlay;
        public String date_time;
    }
}
