/*
 * Holds banner data for the local section: the outer result carries NewsBean items, while
 * LocalBannerBean separately holds image, id, title, link, channel and share Strings.
 */
package com.pelvivel.biz2.bean.local;

import com.pelvivel.biz2.bean.dthome.NewsBean;

import java.io.Serializable;
import java.util.List;

public class LocalBnannerBeans {
    public static class LocalBannerBean implements Serializable {
        public String img_url;  //JS展示用的图片

        public String id;

        public String title;    //点击去JS页面的分享配置用的标题

        public String link_url; //点击去h5的链接

        public String channel_id;

        public String share_url;  //点击去JS页面的分享配置用的链接
    }

    public List<NewsBean> result;
}
