/*
 * Search results from Bookan, split into separate lists of books and magazines that both use
 * ReaderResourceInfo.
 */
package com.pelvolin.lighthouse.http.bookan.entity;

import com.pelvolin.lighthouse.entity.ReaderResourceInfo;

import java.util.ArrayList;

public class BookanReaderSearchReply extends BookanHttpBaseReplyBean {
    public Data data;

    public static class Data {
        public ArrayList<ReaderResourceInfo> books;
        public ArrayList<ReaderResourceInfo> magazines;
    }
}
