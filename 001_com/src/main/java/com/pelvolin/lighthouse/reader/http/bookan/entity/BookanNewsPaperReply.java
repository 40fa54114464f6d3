/*
 * Reply body for a single newspaper item. It carries identifiers, a title, several file and URL
 * fields, the article text, and a list of images, each with a URL and a title.
 */
package com.pelvolin.lighthouse.reader.http.bookan.entity;

import java.util.List;

public class BookanNewsPaperReply extends BookanHttpBaseReplyBean {
    public DataBean data;

    public static class DataBean {
        public String id;
        public String title;
        public String file;
        public String contentUrl;
        public String textUrl;

        public List<ImgsBean> imgs;

        public String text;

        public static class ImgsBean {
            public String url;
            public String title;
        }
    }
}
