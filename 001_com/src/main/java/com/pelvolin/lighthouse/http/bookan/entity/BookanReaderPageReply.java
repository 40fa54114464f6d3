/*
 * Page images for reading one resource: an original cover plus, for each page number, a large and
 * a small image URL.
 */
package com.pelvolin.lighthouse.http.bookan.entity;

import java.util.ArrayList;

public class BookanReaderPageReply extends BookanHttpBaseReplyBean {

    public Data data;

    public static class Data {
        public String originalCover;
        public ArrayList<PaperUrl> paperUrls;
    }

    public static class PaperUrl {
        public int page;
        public String paperBigUrl;
        public String paperSmallUrl;
    }
}
