/*
 * Reply with one page of class members plus paging counters; each member has an idCardHash, real
 * name, avatar, orderId, courseHours and tbtpId.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

public class LorlevexClassPeopleReply extends BaseReplyBean85 {

    public int pagesize;
    public int pagerealsize;
    public int totalelements;
    public int totalpages;
    public int pagenum;
    public List<ClassPeople> datalist;

    public static class ClassPeople {

        public String idCardHash;
        public String realName;
        public String avatar;
        public String orderId;
        /**
         * courseHours is a String, so sums or comparisons need parsing first.
         */
        public String courseHours;
        public String tbtpId;
    }

}
