/*
 * Holds one page of a user's saved items: a success flag, a message, paging counters and a list of
 * ResultBean entries. The fields are public and are read and written directly; only ResultBean
 * adds accessors and a JSON builder.
 */
package com.pelvivel.biz2.bean.user;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.List;

/**
 * 我的收藏
 */

public class MyCollectYeWu implements Serializable {

    public boolean success;
    public String message;
    public int totalelements;
    public int totalpages;
    public int pagesize;
    public int pagenum;
    public int pagerealsize;
    public List<ResultBean> datalist;


    public static class ResultBean implements Serializable {

        public String id;
        public String collectType;
        public String collectTime;
        public String title;
        public String issueId;
        public String issueName;
        public String link;
        public long collectSum;
        public long likeSum;
        public String clientId;
        public String titleImg;
        public String description;
        public String resourceId;
        public int resourceType;
        public long start;
        public long end;
        public String releaseDate;
        public String subCollectType;
        public String commonField;
        public String appLink;
        /**
         * isSelect and isChecked are separate flags; setSelect and isSelect touch only isSelect.
         */
        public boolean isSelect;
        public long contentId;
        /**
         * 记录是否被选中
         */
        public boolean isChecked;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        /**
         * Builds a new JSON string from six fields instead of returning the commonField field. The
         * issue name goes under the lowercase key issuename. Numbers stay unquoted: resourceType
         * 2, start 0 and end 60 give "resourceType":2 … "start":0,"end":60.
         */
        public String getCommonFiled() {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("resourceType", resourceType);
            jsonObject.addProperty("resourceId", resourceId);
            jsonObject.addProperty("issueId", issueId);
            jsonObject.addProperty("issuename", issueName);
            jsonObject.addProperty("start", start);
            jsonObject.addProperty("end", end);
            return jsonObject.toString();
        }
    }

}
