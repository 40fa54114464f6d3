/*
 * Reply entity for one recommendation record. Its data holds the text fields plus three kinds of
 * attachment: a screenshot, a video and a list of images, each described by a download path, an
 * original name and an extension. success is a public flag that sits beside data.
 */
package com.pelvolin.lighthouse10.master.http.entity.bangyang;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class ExeampleBean extends BaseReplyBean85 {

    public DataBean data;
    public boolean success;

    public static class DataBean {
        /**
         * organization : 组织
         * recommendedName : 被推荐人姓名
         * locationName : 地址
         * referrerName : 推荐人姓名
         * reason : 推荐理由
         */

        public String organization;
        public String recommendedName;
        public String locationName;
        public String referrerName;
        public String reason;
        public String id;
        public String referrerTelphone;
        public ScreenshotBean screenshot;
        public VideoBean video;
        public List<ImagesBean> images;

        /**
         * The three attachment classes share one shape but are separate types, so a change to one
         * does not carry over to the others.
         */
        public static class ScreenshotBean {
            /**
             * originName : 1.png
             * extension : .png
             */

            public String downloadPath;
            public String originName;
            public String extension;
        }

        public static class VideoBean {
            /**
             * originName : 1.mp4
             * extension : .mp4
             */

            public String downloadPath;
            public String originName;
            public String extension;
        }

        public static class ImagesBean {
            /**
             * originName : 1.png
             * extension : .png
             */

            public String downloadPath;
            public String originName;
            public String extension;
        }
    }
}
