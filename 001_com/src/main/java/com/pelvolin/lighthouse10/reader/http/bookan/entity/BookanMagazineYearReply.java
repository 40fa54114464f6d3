/*
 * Maps a reply listing years, each with a count and a verson string, on top of the shared status
 * fields.
 */
package com.pelvolin.lighthouse10.reader.http.bookan.entity;

import com.pelvolin.lighthouse.reader.http.bookan.entity.BookanHttpBaseReplyBean;

import java.util.ArrayList;

public class BookanMagazineYearReply extends BookanHttpBaseReplyBean {
    public ArrayList<Data> data;

    public static class Data {
        public int year;
        public int count;
        public String verson;
    }
}
