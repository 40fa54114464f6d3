package com.pelvolin.lighthouse.gbxx.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

/**
 * Reply to a course exam submit. score and passFlag arrive as text, so parse them before numeric
 * checks.
 */
public class CourseExamSubmitReply extends BaseReplyBean85 {

    /**
     * score : 20
     * passFlag : 20
     * radioCorrectCount : 0
     * radioScore : 0
     * judgeCount : 0
     * judgeScore : 0
     * multiCorrectCount : 0
     * multiScore : 0
     */
    public String score; //90分数
    public String passFlag; //0-未通过 1-通过
    public int radioScore; //0单选
    public int judgeScore; //0判断
    public int checkBoxScore; //0多选


}
