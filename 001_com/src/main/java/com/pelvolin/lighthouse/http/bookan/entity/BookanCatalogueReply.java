/*
 * Journal table of contents as a tree: each Data entry has a level and a page, and nests its child
 * entries in sublevels.
 */
package com.pelvolin.lighthouse.http.bookan.entity;

import java.util.ArrayList;

/**
 * 期刊目录
 */

public class BookanCatalogueReply extends BookanHttpBaseReplyBean {

    public ArrayList<Data> data;

    public static class Data {
        public int category;
        public int id;
        public int level;
        public String name;
        public int page;
        public ArrayList<Data> sublevels;
    }

}
