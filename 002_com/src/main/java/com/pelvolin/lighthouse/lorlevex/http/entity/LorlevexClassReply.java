/*
 * Reply with one page of training classes and paging counters. Each class entry holds dates,
 * enrollment and hour counts as strings, int status codes, and a QR code address and group chat
 * flag. Entries implement Serializable, so Java serialization can write them whole. Helper methods
 * turn the training type and exam condition codes into Chinese labels and replace an empty count
 * with "0".
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import android.text.TextUtils;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

import java.io.Serializable;
import java.util.List;

public class LorlevexClassReply extends BaseReplyBeanLorlevex {

    public int pagesize;
    public int pagerealsize;
    public int totalelements;
    public int totalpages;
    public int pagenum;
    public List<DataBean> datalist;

    /**
     * Every field is a primitive or a String, so serialization needs nothing more. A field of a
     * non-serializable type would make serializing an entry fail.
     */
    public static class DataBean implements Serializable{
        public int labelCode;
        public String labelMsg;
        public int eleStatus;
        public int comStatus;
        public String completionCondition;
        public String examCondition;
        public String assessementId;
        public String startDate;
        public String endDate;
        /**
         * These counts arrive as strings and may be empty or "null"; verNullForInt turns those
         * into "0" for display.
         */
        public String totalNum;
        public String registeredNum;
        public String enrollmentCount;
        public int status;
        public String compulsoryNum;
        public String electiveNum;
        public String creditHour;
        public String totalHours;
        public String electiveHours;
        public String compulsoryHours;
        public String id;
        public String tbtpName;
        public String introduction;
        public String creditHourRequirement;
        public String tbtpCover;
        public String tbtpObjct;
        public int organizerType;
        public int userOrgStatus;
        public int registStatus;
        public int trainingType;

        public String qtCodeUrl; //二维码地址

        public boolean imCreateState; //是否创建了群聊


        /**
         * Codes 1 to 5 map to named training kinds. Code 6 and every other value, including the
         * int default 0, give 其他培训; for example, trainingType 3 gives 任职培训.
         */
        public String  getTrainingType(){
            String temp="其他培训";
            switch (trainingType){
                case 6:
                    temp="其他培训";
                    break;
                case 1:
                    temp="轮训";
                    break;
                case 2:
                    temp="初任培训";
                    break;
                case 3:
                    temp="任职培训";
                    break;
                case 4:
                    temp="岗位培训";
                    break;
                case 5:
                    temp="专门业务培训";
                    break;
                default:
                    temp="其他培训";
                    break;
            }
            return temp;
        }




        /**
         * Returns "0" for null, for empty, or for the literal text "null", and returns any other
         * input unchanged, so "12" stays "12". It does not check that the text is numeric, so
         * "abc" passes through.
         */
        public String verNullForInt(String num){
            if(TextUtils.isEmpty(num)||"null".equals(num)){
                return "0";
            }
            return num;
        }


        /**
         * Code "1" gives 是 and "2" gives 否. A null or any other value, such as "3", gives an empty
         * string. The null test comes first so that equals is never called on null.
         */
        public String getExamCondition(){
            String temp="";
            if(examCondition==null){
                temp="";
            }else if(examCondition.equals("1")){
                temp="是";
            }else if(examCondition.equals("2")){
                temp="否";
            }
            return temp;
        }

    }
}
