/*
 * Paged list of teams at city level, each row mixing snake_case team fields with camelCase
 * progress counts for questions and audits.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster2;

import java.util.List;

public class CityTeamListReply extends BaseReplyBeanMaster2 {

    public int pagenum;
    public int totalpages;
    public int pagerealsize;
    public int totalelements;
    public int pagesize;
    public List<DatalistBean> datalist;

    public static class DatalistBean {

        /**
         * snake_case names, unlike the camelCase fields further down, so each field keeps the
         * exact spelling of the key it is read from.
         */
        public String last_update_time;
        public String village_name;
        public String level;
        /**
         * Fields typed Object accept any value, null included, and are not converted to a fixed
         * type.
         */
        public Object org_code;
        public Object has_children;
        public Object org_name;
        public Object in_town;
        public Object shot_name;
        public Object parent_id;
        public Object adm_code;
        public Object sub_leader;
        public Object leader;
        public Object org_id;
        public Object create_user_id;
        public String code;
        public Object create_date;
        public String village_category_dict;
        public Object unit;
        public Object last_update_user_id;
        public String id;
        public String vid;
        public String village_category;
        public String status;
        public Object type;
        public String create_time;
        public Object adm_id;
        public Object order_id;
        public String name;

        /**
         * Question progress for the team: a last-filled time, the total and finished question
         * counts, and an audit count.
         */
        public String lastFillTime;
        public int totalQuestionNum;
        public int finishedQuestionNum;
        /**
         * Not present in ProvinceTeamListReply's row type, which otherwise has nearly the same
         * fields.
         */
        public int auditNum;

        public Object team_name;
        public Object adm_name;
        public Object team_code;
        public Object assist_unit;
        public Object team_id;
        public Object assist_unit_name;
        public boolean del;
    }
}
