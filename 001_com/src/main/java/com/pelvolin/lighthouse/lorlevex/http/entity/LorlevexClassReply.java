/*
 * Paged reply of classes: datalist holds the entries and the int fields describe the page. Each
 * entry keeps the raw server codes and has two getters that turn them into display labels.
 * getExamCondition maps "1" and "2" to 有 and 无, and getTrainingType maps codes 1 to 5 to training
 * type names, with 其他培训 for every other code.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

import java.util.List;

/**
 * 我的课程
 */
public class LorlevexClassReply extends BaseReplyBeanLorlevex {


    /**
     * datalist : [{"tbtpId":"402881e967c46b930167c73903c83e6e","trainingType":5,"startDate":"2018-07-16","examCondition":"1","tbtpName":"2018年7月份讲座测试123","creditHour":"5.0","id":28,"endDate":"2018-07-19","creditHourRequirement":"263"}]
     * totalelements : 1
     * totalpages : 1
     * pagenum : 1
     * pagesize : 20
     * pagerealsize : 1
     */

    public List<DataBean> datalist;
    public int pagenum;
    public int pagerealsize;
    public int pagesize;
    public int totalelements;
    public int totalpages;


    public static class DataBean {
        /**
         * creditHour : 2.0
         * 必修学分
         */
        public String creditHour;
        /**
         * endDate : 2018-07-20
         * 结束时间
         */
        public String endDate;
        /**
         * startDate : 2018-07-20
         * 报名时间
         */
        public String startDate;
        /**
         * trainingType : 2
         * 班次类型（1轮训、2初任培训、3任职培训、4岗位培训、5专门业务培训、其他为其他培训）
         */
        public int trainingType;
        /**
         * 是否需要考试（1有，2无）
         */
        public String examCondition;
        /**
         * tbtpName : 123测试
         */

        public String tbtpName;
        /**
         * id : 4
         */

        public String id;
        /**
         * creditHourRequirement : 90.0
         * 学分要求
         */
        public String creditHourRequirement;


        /**
         * Returns 有 for "1", 无 for "2", and an empty string for null or any other value, so it
         * never returns null.
         */
        public String getExamCondition() {
            String examCondition = "";
            // The null check must come first because equals is called on the field itself.
            if (this.examCondition != null) {
                if (this.examCondition.equals("1")) {
                    examCondition = "有";
                } else if (this.examCondition.equals("2"))
                    examCondition = "无";
            }
            return examCondition;
        }


        public String getTrainingType() {
            // Default label for codes outside 1 to 5, including 0 when the field was never set;
            // for example, code 7 returns 其他培训.
            String trainingType = "其他培训";
            switch (this.trainingType) {
                case 1:
                    trainingType = "轮训";
                    break;
                case 2:
                    trainingType = "初任培训";
                    break;
                case 3:
                    trainingType = "任职培训";
                    break;
                case 4:
                    trainingType = "岗位培训";
                    break;
                case 5:
                    trainingType = "专门业务培训";
                    break;
                default:
                    break;
            }
            return trainingType;
        }


    }
}
