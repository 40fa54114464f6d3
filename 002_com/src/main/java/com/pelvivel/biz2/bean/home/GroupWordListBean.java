/*
 * Holds a list of channels for display in a multi-type list, each channel with its own content
 * items and linked extras. Each channel reports a view type through MultiItemEntity, which list
 * adapters from the BaseRecyclerViewAdapterHelper library call to pick a layout. Items carry a
 * mutable play counter. All fields are public and are read or written directly.
 */
package com.pelvivel.biz2.bean.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class GroupWordListBean implements Serializable {
    public List<ResultBeanX> result;

    public static class ResultBeanX implements Serializable, MultiItemEntity {
        public static final int Type_Banner = 1;
        public static final int Type_Common = 0;
        public String channelName;
        public String channelId;
        public List<ResultBean> result;
        public List<ConcatData> concatData;
        public String titleImg;
        public String hasChild;

        /**
         * Returns Type_Banner when channelName contains the fixed marker text and Type_Common
         * otherwise. channelName must be non-null, or this throws NullPointerException.
         */
        @Override
        public int getItemType() {
            if (channelName.contains("人才风采")) {
                return Type_Banner;
            }
            return Type_Common;
        }

        public static class ConcatData implements Serializable {
            public String img, link, title, titleImg;
        }

        public static class ResultBean implements Serializable {
            public String id;
            public String name;
            public int appPlay;
            public Integer shareSum;
            public String description;
            public Integer videoHeight;
            public String videoDuration, videoUrl, label;
            public Integer playNum, likeSum, num;
            public String link_url, tag, resourceId, channel, sourcePlatform, companyName, date_time;
            public String videoScreenshotUrl, channel_name_parent, type, title, publishTime, status, videoBlurScreenshotUrl;
            public String channel_id, img_url, appPict1, targetPlatform, mobileUrl, shareUrl, period, videoName, appPict, share_url;
            public Integer videoWidth, collectSum;
            public List<TagObjResult> tagObj;
            public List<ConcatData> concatData;
            public Integer isLike, isCollect;

            /**
             * Unboxes playNum and boxes it again, so a null count throws NullPointerException.
             * Otherwise the count rises by one per call.
             */
            public void changeAppPlay() {
                playNum++;
            }

            public static class TagObjResult {
                public String id, name;
            }
        }
    }
}
