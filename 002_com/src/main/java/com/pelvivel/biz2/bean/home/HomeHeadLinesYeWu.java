/*
 * Holds a list of headline entries whose fields, appPlay included, are all public strings set
 * directly.
 */
package com.pelvivel.biz2.bean.home;

import java.util.List;

public class HomeHeadLinesYeWu {

    public List<HeadLinesBean> result;

    public static class HeadLinesBean {
        public String title, img_url, link_url, date_time, id, share_url, appPlay, label, channel_id, channel, mobileUrl, channel_name_parent;
    }
}
