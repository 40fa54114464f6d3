/*
 * Reply entity whose data carries one record made of an id and a content string; both fields are
 * public and have no accessors.
 */
package com.pelvolin.lighthouse10.master.http.entity.bangyang;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster2;

public class FxbyDescBean extends BaseReplyBeanMaster2 {
    /**
     * success : true
     * data : {"id":"0becbce2ae274332bdda0018ac1e8923","content":"安康"}
     */

    public FxbyDesc data;

    public static class FxbyDesc {
        /**
         * id : 0becbce2ae274332bdda0018ac1e8923
         * content : 安康
         */
        public String id;
        public String content;
    }
}
