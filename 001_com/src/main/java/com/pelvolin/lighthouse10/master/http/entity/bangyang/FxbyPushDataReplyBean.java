/*
 * Reply entity whose data wraps a single public id string.
 */
package com.pelvolin.lighthouse10.master.http.entity.bangyang;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster2;

public class FxbyPushDataReplyBean extends BaseReplyBeanMaster2 {


    /**
     * data : {"id":"dsaildaskluj"}
     */

    public FxbyPushData data;

    public static class FxbyPushData {
        /**
         * id : dsaildaskluj
         */

        public String id;

    }
}
