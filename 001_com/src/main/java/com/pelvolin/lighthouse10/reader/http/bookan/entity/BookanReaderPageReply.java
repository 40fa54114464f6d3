/*
 * Maps a book's page list reply. Each PaperUrl gives a page number with a small and a large image
 * url, and the download service fetches paperBigUrl.
 */
package com.pelvolin.lighthouse10.reader.http.bookan.entity;

import java.util.ArrayList;

public class BookanReaderPageReply extends BookanHttpBaseReplyBean {
    public Data data;

    public static class PaperUrl {
        public int page;
        public String paperSmallUrl;
        public String paperBigUrl;
    }

    public static class Data {
        public ArrayList<PaperUrl> paperUrls;
        public String originalCover;
        public String epubFile;
    }
}
