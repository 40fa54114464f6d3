/*
 * Reply type with a success flag and one DataBean. The DataBean holds text fields for referrer,
 * organization, recommended name, reason and location, plus file references for a screenshot, a
 * video and a list of images.
 */
package com.pelvolin.lighthouse.master.http.entity.bangyang;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

public class ExeampleBean extends BaseReplyBean85 {
    public boolean success;
    public DataBean data;

    public static class DataBean {
        public String id;
        public String referrerName;
        public String referrerTelphone;
        public String organization;
        public String recommendedName;
        public String reason;
        public String locationName;
        public ScreenshotBean screenshot;
        public VideoBean video;
        public List<ImagesBean> images;

        /**
         * The three nested file types have the same fields: download path, extension and original
         * name. They are still separate classes, so one cannot be assigned to another's field.
         */
        public static class ScreenshotBean {
            public String downloadPath;
            public String extension;
            public String originName;
        }

        public static class VideoBean {
            public String downloadPath;
            public String extension;
            public String originName;
        }

        public static class ImagesBean {
            public String downloadPath;
            public String extension;
            public String originName;
        }
    }
}
