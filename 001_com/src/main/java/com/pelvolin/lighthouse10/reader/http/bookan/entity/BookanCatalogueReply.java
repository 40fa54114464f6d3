/*
 * Maps a catalogue reply whose data is a tree of entries; each entry names a page and a content
 * url and nests its child entries in sublevels.
 */
package com.pelvolin.lighthouse10.reader.http.bookan.entity;

import java.util.ArrayList;

public class BookanCatalogueReply extends BookanHttpBaseReplyBean {

    public ArrayList<Data> data;

    public static class Data {
        public int id;
        public int category;
        public int level;
        public String name;
        public int page;
        public String contentUrl;
        public ArrayList<Data> sublevels;
    }
}
