/*
 * List of years for a journal, each with a year number, a count and a verson string.
 */
package com.pelvolin.lighthouse.http.bookan.entity;

import java.util.ArrayList;

/**
 * 获取期刊年份列表接口
 */

public class BookanMagazineYearReply extends BookanHttpBaseReplyBean {

    public ArrayList<Data> data;

    public static class Data {
        public int count;
        public String verson;
        public int year;
    }

}
