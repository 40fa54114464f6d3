/*
 * Reply whose data holds one specialist record: id, create and update times, audit and spare
 * fields, then the specialist's icon, name, work unit, duty and introduction.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

import com.pelvolin.lighthouse10.competition.http.entity.BaseReplyBeanCompetitionService;

public class ZaoZhuangCourseSpecialListReply extends BaseReplyBeanCompetitionService {


    public DataBean data;

    /**
     * Static nested, so it can be instantiated without an enclosing reply object.
     */
    public static class DataBean {
        public long create_time;
        public long update_time;
        public String id;
        public String reserve_field1;
        public String reserve_field2;
        public String reserve_field3;
        public String del_flag;
        public String create_by;
        public String update_by;

        public String iconUrl;
        public String specialistName;
        public String workUnit;
        public String duty;
        public String introduction;
    }
}
