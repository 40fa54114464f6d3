/*
 * Maps a search reply that splits its results into two ReaderResourceInfo lists, magazines and
 * books, next to the inherited status fields.
 */
package com.pelvolin.lighthouse10.reader.http.bookan.entity;

import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse.reader.http.bookan.entity.BookanHttpBaseReplyBean;

import java.util.ArrayList;

public class BookanReaderSearchReply extends BookanHttpBaseReplyBean {

    public Data data;

    public static class Data {
        public ArrayList<ReaderResourceInfo> magazines;
        public ArrayList<ReaderResourceInfo> books;
    }
}
