/*
 * Serializable holder for a code, a next_page number and a list of ListDataBean entries, all as
 * public fields without serialVersionUID declarations.
 */
package com.pelvivel.biz2.bean.home;

import java.io.Serializable;
import java.util.List;

/**
 * Without a declared serialVersionUID, adding or removing fields changes the derived id and breaks
 * reading older serialized forms.
 */
public class HotListBean implements Serializable {


    public String code;
    public int next_page;
    public List<ListDataBean> list_data;

    public static class ListDataBean implements Serializable {

        public String label;
        public String img_url;
        public String date_time;
        public String id;
        public String origin;
        public String channel_id;
        public String channel_name_parent;
        public String share_url;
        public String link_url;
        public String channel;
        public String appPict;
        public String appPict1;
        public String mobileUrl;
        public String title;
        public String appPlay;

    }
}
