/*
 * Maps a reply for a single newspaper item: its title, id and text, its content, text and file
 * links, and a list of images, each with a url and title.
 */
package com.pelvolin.lighthouse10.reader.http.bookan.entity;

import java.util.List;

public class BookanNewsPaperReply extends BookanHttpBaseReplyBean {
    public DataBean data;

    public static class DataBean {
        public String title;
        public String contentUrl;
        public String id;
        public String text;
        public String file;
        public String textUrl;
        public List<ImgsBean> imgs;

        public static class ImgsBean {
            public String url;
            public String title;
        }
    }
}
