/*
 * Holds one page of class summaries: paging counters plus a list of DataBean entries. DataBean is
 * Serializable, so a single entry can go through Java serialization, and its helpers turn coded
 * fields into Chinese display text.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import android.text.TextUtils;

import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;

import java.io.Serializable;
import java.util.List;

public class LorlevexClassReply extends BaseReplyBeanLorlevex {


    public int pagesize;
    public int pagenum;
    public int pagerealsize;
    public int totalelements;
    public int totalpages;
    public List<DataBean> datalist;

    /**
     * Only DataBean is Serializable, not the outer reply. Any field added here must also be
     * Serializable, or serializing an entry fails.
     */
    public static class DataBean implements Serializable{

        public String tbtpCover;
        public String endDate;
        public String introduction;
        public String enrollmentCount;
        public String completionCondition;
        public int trainingType;
        public String id;
        public String tbtpName;
        public String examCondition;
        public String creditHourRequirement;
        public int registStatus;
        public String qtCodeUrl;
        public String startDate;
        public String tbtpObjct;
        public String creditHour;
        public int organizerType;
        public String assessementId;
        public int labelCode;
        public boolean imCreateState;
        public String labelMsg;


        /**
         * These counts and hours are Strings, not numbers; verNullForInt below gives them a "0"
         * fallback.
         */
        public String compulsoryNum;
        public String electiveNum;
        public String totalNum;
        public String compulsoryHours;
        public String electiveHours;
        public String totalHours;

        public int comStatus;
        public int eleStatus;
        public int userOrgStatus;

        public String registeredNum;
        public int status;

        /**
         * Maps the raw code to text: "1" gives 是, "2" gives 否, and null or any other value, such
         * as "3", gives an empty string.
         */
        public String getExamCondition() {
            String str="";
            if(examCondition!=null) {
                if (examCondition.equals("1")) {
                      str="是";
                } else if (examCondition.equals("2")) {
                     str="否";
                }
            }
            return str;
        }

        /**
         * Shadows the int field with a label. Codes 1 to 5 each map to a named training kind;
         * anything else, including 0 for an unset field, falls to the default label.
         */
        public String getTrainingType() {
            String type;
            switch (trainingType) {
                case 1:
                    type = "轮训";
                    break;
                case 2:
                    type = "初任培训";
                    break;
                case 3:
                    type = "任职培训";
                    break;
                case 4:
                    type = "岗位培训";
                    break;
                case 5:
                    type = "专门业务培训";
                    break;
                default:
                    type = "其他培训";
            }
            return type;
        }
        /*
        处理后台接口可能会返回null文本
         */
        public String verNullForInt(String str){
            // Uses only its argument, never a field. null, "" or "null" give "0"; other text such
            // as "12" or "abc" comes back unchanged and is not parsed.
            if (TextUtils.isEmpty(str)|| "null".equals(str))
                return "0";
            return str;
        }
    }
}
