/*
 * Maps a reply whose data is a flat list of ReaderResourceInfo items, plus the inherited status
 * fields.
 */
package com.pelvolin.lighthouse10.reader.http.bookan.entity;

import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse.reader.http.bookan.entity.BookanHttpBaseReplyBean;

import java.util.ArrayList;

public class BookanResourceListReply extends BookanHttpBaseReplyBean {

    public ArrayList<ReaderResourceInfo> data;
}
