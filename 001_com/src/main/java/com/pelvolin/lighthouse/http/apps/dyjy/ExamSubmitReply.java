/*
 * Submission result: score starts at -1 until it is set, next to per-type scores and a String pass
 * flag.
 */
package com.pelvolin.lighthouse.http.apps.dyjy;

import com.pelvolin.lighthouse.http.apps.WebHttpBaseReplyBean;

/**
 * Description: 考试提交请求回复
 * <br/>
 */

public class ExamSubmitReply extends WebHttpBaseReplyBean {

    public int score = -1;

    public int judgeScore;
    public int radioScore;
    public int checkBoxScore;
    public String passFlag;
}
