/*
 * Reply whose data holds one FxbyPushData carrying only an id, besides the inherited reply fields.
 */
package com.pelvolin.lighthouse.master.http.entity.bangyang;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;

public class FxbyPushDataReplyBean extends BaseReplyBeanMaster2 {

    public FxbyPushData data;

    public static class FxbyPushData {

        public String id;
    }
}
