/*
 * Reply body for a catalogue request. It holds a list of entries, and each entry can hold nested
 * child entries in sublevels, which forms a tree.
 */
package com.pelvolin.lighthouse.reader.http.bookan.entity;

import java.util.ArrayList;

public class BookanCatalogueReply extends BookanHttpBaseReplyBean {
    public ArrayList<Data> data;

    public static class Data {
        public ArrayList<Data> sublevels;
        public int id;
        public int page;
        public String contentUrl;
        public String name;
        public int level;
        public int category;
    }
}
