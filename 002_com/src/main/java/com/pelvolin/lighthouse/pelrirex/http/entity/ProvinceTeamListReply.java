/*
 * Holds one page of team rows together with paging counters (pagenum, pagesize, pagerealsize,
 * totalelements and totalpages). All of the counters are ints, so each stays 0 when it is not set.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;

import java.util.List;

public class ProvinceTeamListReply extends BaseReplyBeanMaster2 {


    public int pagenum;
    public int pagerealsize;
    public int totalelements;
    public int pagesize;
    public int totalpages;
    public List<DatalistBean> datalist;

    /**
     * One team row. Many fields are typed Object, so a reader must check the runtime type before
     * using them; only the String, int and boolean fields have a fixed type.
     */
    public static class DatalistBean {

        /**
         * totalQuestionNum and finishedQuestionNum are independent ints, and no check here keeps
         * finished at or below total.
         */
        public int totalQuestionNum;
        public Object team_id;
        public Object leader;
        public Object sub_leader;
        public String name;
        public Object unit;
        public Object adm_id;
        public Object adm_name;
        public Object order_id;
        public Object has_children;
        public Object parent_id;
        public Object shot_name;
        /**
         * del is false when it is not set.
         */
        public boolean del;
        public Object in_town;
        public String village_category_dict;
        public Object org_code;
        public Object org_id;
        public Object org_name;
        public Object type;
        public String create_time;
        public String lastFillTime;
        public Object create_user_id;
        public String last_update_time;
        public String level;
        public Object assist_unit_name;
        public String id;
        public Object last_update_user_id;
        public Object assist_unit;
        public String status;
        public Object team_code;
        public Object adm_code;
        public String village_category;
        public Object team_name;
        public String vid;
        public int finishedQuestionNum;
        public String village_name;
        public Object create_date;
        public Object unit_name;
        public String code;
    }
}
