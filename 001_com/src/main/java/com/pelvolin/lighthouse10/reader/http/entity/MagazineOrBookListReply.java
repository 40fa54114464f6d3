/*
 * Maps a list reply grouped by category; each group has an id, a name, a cover image and its
 * ReaderResourceInfo items.
 */
package com.pelvolin.lighthouse10.reader.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster;
import com.pelvolin.lighthouse10.master.entity.ReaderResourceInfo;

import java.util.ArrayList;
import java.util.List;

public class MagazineOrBookListReply extends BaseReplyBeanMaster {
    public List<ListDataBean> list_data;

    public static class ListDataBean {
        public int id;
        public String name;
        public String category_cover;
        public ArrayList<ReaderResourceInfo> data;
    }
}
