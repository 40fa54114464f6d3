/*
 * Holds a reply with a user's course counts, total hours, names and study figures for each year.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PersonalArchivesMainReply extends BaseReplyBean85 {

    public String nickName;
    public int studiedCourse;
    public double totalHours;
    public String userName;
    public int studingCourse;
    public List<StudyInfoBean> studyInfo;

    public static class StudyInfoBean {

        /**
         * Gson maps the digit-only JSON keys to these fields, because a Java name cannot start
         * with a digit.
         */
        @SerializedName("2016")
        public int _$2016;
        @SerializedName("2017")
        public double _$2017;
    }
}
