/*
 * Reply after a course exam: separate int scores per question type, a total kept as a String, and
 * passFlag.
 */
package com.pelvolin.lighthouse10.gbxx.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

public class CourseExamSubmitReply extends BaseReplyBean85 {

    public int checkBoxScore;
    public int judgeScore;
    public int radioScore;
    public String score;//分数
    public String passFlag;
}
