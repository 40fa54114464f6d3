/*
 * Holds an exam submission result: passFlag and score as strings, plus three int part scores.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

public class CourseExamSubmitReply extends BaseReplyBean85 {
    public String passFlag;
    public String score;
    public int checkBoxScore;
    public int radioScore;
    public int judgeScore;
}
