/*
 * Two-level serializable tree: result lists ResultBeanX channels, and each channel holds link
 * cards in concatData and items in its own result list. ResultBeanX implements MultiItemEntity, so
 * a multi-type list adapter calls getItemType to choose a layout per channel. ResultBean adds a
 * method that bumps its play count.
 */
package com.pelvivel.biz2.bean.home;

import java.io.Serializable;
import java.util.List;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GroupWordListBean implements Serializable {
    public List<ResultBeanX> result;
    public static class ResultBeanX implements Serializable, MultiItemEntity {
        public String channelId;
        public String channelName;
        public String hasChild;
        public String titleImg;
        public List<ConcatData> concatData;
        public List<ResultBean> result;

        /**
         * Layout codes returned by getItemType, 1 for the banner layout and 0 for the common one;
         * an adapter must register a layout for each.
         */
        public static final int Type_Banner = 1, Type_Common = 0;
        /**
         * Returns Type_Banner when channelName contains the fixed substring, else Type_Common. For
         * example, a name made of that substring plus other text gives 1, and an unrelated name
         * gives 0. A null channelName makes contains throw NullPointerException, so it must be set
         * first.
         */
        @Override
        public int getItemType() {
            if(channelName.contains("人才风采"))
                return Type_Banner;
            return Type_Common;
        }

        public static class ConcatData implements Serializable {
            public String title;
            public String link;
            public String img;
            public String titleImg;
        }

        public static class ResultBean implements Serializable {
            public String channel_name_parent;
            public String share_url;
            public String mobileUrl;
            public String appPict;
            public String appPict1;
            public int appPlay;
            public String origin;
            public String channel;
            public String title;
            public String id;
            public String date_time;
            public String img_url;
            public String label;
            public String channel_id;
            public String link_url;

            public String resourceId;
            public List<TagObjResult> tagObj;
            public Integer isLike;
            public Integer shareSum;
            public String companyName;
            public Integer num;
            public String description;
            public String type;
            public Integer videoHeight;
            public Integer videoWidth;
            public String videoUrl;
            public Integer likeSum;
            public String videoName;
            public String sourcePlatform;
            public String tag;

            public String publishTime;
            public String period;
            public Integer playNum;
            public Integer isCollect;
            public String videoBlurScreenshotUrl;
            public String videoDuration;
            public Integer collectSum;
            public String name;
            public String videoScreenshotUrl;
            public String shareUrl;
            public String targetPlatform;
            public String status;

            /**
             * Uses the ConcatData class of the enclosing ResultBeanX, so channel-level and
             * item-level link cards share one shape.
             */
            public List<ConcatData> concatData;

            public static class TagObjResult implements Serializable {
                public String id;
                public String name;
            }

            /**
             * Raises playNum by one through an int copy, so 7 becomes 8. It leaves the int field
             * appPlay untouched despite the name. A null playNum throws NullPointerException when
             * unboxed.
             */
            public void changeAppPlay() {
                int playID = playNum;
                ++playID;
                playNum = (playID);
            }
        }
    }
}
