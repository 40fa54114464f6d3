/*
 * Reply whose data holds one FxbyDesc with an id and a content string, besides the inherited reply
 * fields.
 */
package com.pelvolin.lighthouse.master.http.entity.bangyang;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;

public class FxbyDescBean extends BaseReplyBeanMaster2 {

    public FxbyDesc data;

    public static class FxbyDesc {

        public String id;
        public String content;
    }
}
