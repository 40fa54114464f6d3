/*
 * Archive summary reply holding names, course counts, total hours and a list of per-year study
 * entries.
 */
package com.pelvolin.lighthouse.http.apps.dyjy;

import com.pelvolin.lighthouse.http.apps.WebHttpBaseReplyBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 个人档案详情返回数据
 */
public class PersonalArchivesMainReply extends WebHttpBaseReplyBean {

    public String nickName;
    public int studingCourse; //在读课程
    public int studiedCourse; // 已学课程
    public String userName;
    public double totalHours; // 总学时

    public List<StudyInfoBean> studyInfo;

    public static class StudyInfoBean {
        /**
         * Gson maps the JSON keys "2016" and "2017" onto these fields, because a Java name cannot
         * start with a digit. Keys for any other year have no field and are dropped.
         */
        @SerializedName("2016")
        public int count2016;
        @SerializedName("2017")
        public double hours2017;
    }
}
