/*
 * Exam result with int scores per question type; score starts at -1 so an unset total differs from
 * 0.
 */
package com.pelvolin.lighthouse10.gbxx.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

public class ExamSubmitReply extends BaseReplyBean85 {

    public int checkBoxScore;
    public int judgeScore;
    public int radioScore;
    public int score=-1;
    public String passFlag;
}
