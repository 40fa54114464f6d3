/*
 * A plain list of ReaderResourceInfo items under the Bookan status fields.
 */
package com.pelvolin.lighthouse.http.bookan.entity;

import com.pelvolin.lighthouse.entity.ReaderResourceInfo;

import java.util.ArrayList;

public class BookanResourceListReply extends BookanHttpBaseReplyBean {
    public ArrayList<ReaderResourceInfo> data;
}
