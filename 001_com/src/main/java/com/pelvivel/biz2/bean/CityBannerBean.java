/*
 * Serializable response holder whose result list carries banner entries. Each entry is a flat set
 * of public string fields for image, link, channel, date and share data.
 */
package com.pelvivel.biz2.bean;

import java.io.Serializable;
import java.util.List;

public class CityBannerBean implements Serializable {
    public List<ListBean> result;
    public static class ListBean implements Serializable{
        public String id;
        public String title;
        public String img_url;
        public String link_url;
        public String link_channel_id;
        public String channel_id;
        public String channel;
        public String date_time;
        public String share_url;
        public String mobileUrl;
        public String label;
        public String operation;
    }
}
