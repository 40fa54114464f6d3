/*
 * Maps a paged reply listing administrative units of every level, each as a flat DatalistBean
 * whose snake_case field names follow the reply's keys. Fields that carry no usable value in the
 * sample reply are typed Object, so any JSON value, including null, can be stored. Fields with
 * real values are String, int or boolean.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;

import java.util.List;

/**
 * 所有 市、县、乡镇、村 单位
 */
public class CityTeamListReply extends BaseReplyBeanMaster2 {

    /**
     * pagenum : 1
     * pagesize : 0
     * totalpages : 1
     * pagerealsize : 1227
     * totalelements : 1227
     * datalist : [{"id":"417a857d384248318d7b3d33d7c2309a","shot_name":null,"name":"攀枝花","create_db_code":null,"level":"4","assist_unit":null,"assist_unit_name":null,"leader":null,"sub_leader":null,"create_time":1468244279000,"last_update_time":1468573961000,"in_town":null,"has_children":null,"order_id":null,"code":"510400","type":null,"village_category":"","village_category_dict":"","org_id":null,"org_code":null,"org_name":null,"adm_id":null,"adm_code":null,"adm_name":null,"parent_id":null,"last_update_user_id":null,"create_user_id":null,"create_date":null,"unit":null,"totalQuestionNum":0,"auditNum":0,"finishedQuestionNum":0,"lastFillTime":"","del":false},{"id":"4176600b11b3458c82b6fcf9c0ead45f","shot_name":null,"name":"平坝县","create_db_code":null,"level":"7","assist_unit":null,"assist_unit_name":null,"leader":null,"sub_leader":null,"create_time":1468244279000,"last_update_time":1468664422000,"in_town":null,"has_children":null,"order_id":null,"code":"520421","type":null,"village_category":null,"village_category_dict":null,"org_id":null,"org_code":null,"org_name":null,"adm_id":null,"adm_code":null,"adm_name":null,"parent_id":null,"last_update_user_id":null,"create_user_id":null,"create_date":1468311629000,"unit":null,"totalQuestionNum":0,"auditNum":0,"finishedQuestionNum":0,"assistUnitFlag":"0","lastFillTime":"2016-08-31","del":false},{"id":"48f6e4650150474eaa443df1540245db","shot_name":null,"name":"绵阳","create_db_code":null,"level":"4","assist_unit":null,"assist_unit_name":null,"leader":null,"sub_leader":null,"create_time":1468244279000,"last_update_time":1468573961000,"in_town":null,"has_children":null,"order_id":null,"code":"510700","type":null,"village_category":"","village_category_dict":"","org_id":null,"org_code":null,"org_name":null,"adm_id":null,"adm_code":null,"adm_name":null,"parent_id":null,"last_update_user_id":null,"create_user_id":null,"create_date":null,"unit":null,"totalQuestionNum":0,"auditNum":0,"finishedQuestionNum":0,"lastFillTime":"","del":false}]
     */

    public int pagenum;
    /**
     * The sample shows pagesize as 0 with the whole set in one page, so read totalpages rather
     * than dividing by pagesize.
     */
    public int pagesize;
    public int totalpages;
    public int pagerealsize;
    public int totalelements;
    public List<DatalistBean> datalist;

    public static class DatalistBean {
        /**
         * id : 417a857d384248318d7b3d33d7c2309a
         * shot_name : null
         * name : 攀枝花
         * level : 4
         * assist_unit : null
         * assist_unit_name : null
         * leader : null
         * sub_leader : null
         * create_time : 1468244279000
         * last_update_time : 1468573961000
         * in_town : null
         * has_children : null
         * order_id : null
         * code : 510400
         * type : null
         * village_category :
         * village_category_dict :
         * org_id : null
         * org_code : null
         * org_name : null
         * adm_id : null
         * adm_code : null
         * adm_name : null
         * parent_id : null
         * last_update_user_id : null
         * create_user_id : null
         * create_date : null
         * unit : null
         * totalQuestionNum : 0
         * auditNum : 0
         * finishedQuestionNum : 0
         * lastFillTime :
         * del : false
         * vid : cc79ba8140ab85be0140c41648632902
         */

        public String id;
        public Object shot_name;
        public String name;
        /**
         * level and code are Strings, so compare them as text; values such as "4" or "510400" are
         * not parsed here.
         */
        public String level;
        public Object assist_unit;
        public Object assist_unit_name;
        public Object leader;
        public Object sub_leader;
        public String create_time;
        public String last_update_time;
        public Object in_town;
        public Object has_children;
        public Object order_id;
        public String code;
        public Object type;
        /**
         * village_category and village_category_dict can arrive as "" as well as null, so check
         * them with TextUtils.isEmpty before use.
         */
        public String village_category;
        public String village_category_dict;
        /**
         * village_name, team_id, team_code, team_name and status are absent from the sample
         * datalist. When a reply omits a key, the field keeps its Java default of null.
         */
        public String village_name;
        public Object org_id;
        public Object org_code;
        public Object org_name;
        public Object adm_id;
        public Object adm_code;
        public Object adm_name;
        public Object team_id;
        public Object team_code;
        public Object team_name;
        public Object parent_id;
        public Object last_update_user_id;
        public Object create_user_id;
        public Object create_date;
        public Object unit;
        public String vid;
        public String status;
        /**
         * The three question counters are ints, so they default to 0 when unset. auditNum and
         * finishedQuestionNum are separate totals and are not derived from totalQuestionNum here.
         */
        public int totalQuestionNum;
        public int auditNum;
        public int finishedQuestionNum;
        /**
         * lastFillTime is date text in yyyy-MM-dd form or an empty string, not a timestamp.
         */
        public String lastFillTime;
        /**
         * Primitive boolean, so it is false unless set.
         */
        public boolean del;
    }
}
