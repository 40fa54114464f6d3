/*
 * Reply whose data is one boolean; the two flags in DataBean belong to a separate type, not to
 * data.
 */
package com.pelvolin.lighthouse10.competition.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.CommonReplyState85;

public class HonorReply extends CommonReplyState85 {

    public boolean data;


    public static class DataBean {
        public boolean pioneer;
        public boolean pacemaker;

    }
}
