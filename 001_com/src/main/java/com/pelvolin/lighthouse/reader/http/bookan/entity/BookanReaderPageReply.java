/*
 * Reply body listing the page images of a publication. Each page has a small URL, a big URL and
 * its page number, and cover and EPUB fields sit alongside the list.
 */
package com.pelvolin.lighthouse.reader.http.bookan.entity;

import java.util.ArrayList;

public class BookanReaderPageReply extends BookanHttpBaseReplyBean {
    public Data data;

    public static class Data {
        public ArrayList<PaperUrl> paperUrls;
        public String originalCover;
        public String epubFile;
    }

    public static class PaperUrl {
        public String paperSmallUrl;
        public String paperBigUrl;
        public int page;
    }
}
