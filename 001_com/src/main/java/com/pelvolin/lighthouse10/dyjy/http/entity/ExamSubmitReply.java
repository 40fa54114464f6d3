/*
 * Submission result with per-type scores, a pass flag, and an overall score that starts at -1
 * until assigned.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

public class ExamSubmitReply extends BaseReplyBean85 {

    public boolean tranFlag;
    public int radioScore;
    public int judgeScore;
    public String passFlag; // 1及格 2不及格
    public int score = -1; // 默认为-1
    public int checkBoxScore;
    public String message;
}
