/*
 * Maps a page of recommended items, with next_page as a string and the items as
 * ReaderResourceInfo.
 */
package com.pelvolin.lighthouse10.reader.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;

import java.util.ArrayList;

public class ReaderRecommendListReply extends BaseReplyBeanMaster {

    public String next_page;
    public ArrayList<ReaderResourceInfo> list_data;
}
