/*
 * Reply body holding a list of categories. Each category has an id, a name, a cover field and its
 * own list of ReaderResourceInfo items.
 */
package com.pelvolin.lighthouse.reader.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;

import java.util.ArrayList;
import java.util.List;

public class MagazineOrBookListReply extends BaseReplyBeanMaster {


    public List<ListDataBean> list_data;

    public static class ListDataBean {
        public String category_cover;
        public ArrayList<ReaderResourceInfo> data;
        public int id;
        public String name;
    }
}
