/*
 * Holds one page of collected items: paging counters, a success flag, a message, and a datalist of
 * item records. All fields are public. The item record can also build a JSON string from six of
 * its own fields.
 */
package com.pelvivel.biz2.bean.user;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.List;

public class MyCollectYeWu implements Serializable {
    public String message;
    public int pagenum;
    public int pagerealsize;
    public int pagesize;
    public boolean success;
    public int totalelements;
    public int totalpages;


    /**
     * Null unless it is assigned. The paging ints default to 0.
     */
    public List<ResultBean> datalist;

    public static class ResultBean implements Serializable{
        public String link;
        public String title;
        public long collectSum;
        public String commonField;
        public String description;
        public String id;
        public String releaseDate;
        public String resourceId;
        public int resourceType;
        public String issueId;
        public String issueName;
        public String titleImg;
        public String collectTime;
        public String appLink;
        public String clientId;
        public String collectType;
        public long contentId;
        public String subCollectType;
        public long likeSum;
        public long end;
        public long start;
        public boolean isChecked;
        public boolean isSelect;


        /**
         * Builds a new Gson JsonObject from the fields each time it is called and returns it as a
         * string; the commonField field is not read. The key for issueName is written as
         * issuename. A null String field becomes a JSON null. For example, resourceType 3,
         * resourceId "a", issueId null, issueName "b", start 0, end 10 gives
         * {"resourceType":3,"resourceId":"a","issueId":null,"issuename":"b","start":0,"end":10}.
         */
        public String getCommonFiled() {
            JsonObject json=new JsonObject();
            json.addProperty("resourceType",this.resourceType);
            json.addProperty("resourceId",this.resourceId);
            json.addProperty("issueId",this.issueId);
            json.addProperty("issuename",this.issueName);
            json.addProperty("start",this.start);
            json.addProperty("end",this.end);
            return json.toString();
        }

        /**
         * Only isSelect has accessors. isChecked is reached as a public field.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

    }
}
