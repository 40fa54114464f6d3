/*
 * Reply summarising one user's study record: names, studied and in-progress course counts, total
 * hours and a per-year study list.
 */
package com.pelvolin.lighthouse10.gbxx.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PersonalArchivesMainReply extends BaseReplyBean85 {

    public String nickName;
    public int studiedCourse;
    public String userName;
    public double totalHours;
    public int studingCourse;
    public List<StudyInfoBean> studyInfo;

    public static class StudyInfoBean {

        /**
         * SerializedName binds the JSON keys "2017" and "2016", which cannot be Java identifiers,
         * to these fields; the two years use different number types.
         */
        @SerializedName("2017")
        public double year2017;

        @SerializedName("2016")
        public int year2016;
    }
}
