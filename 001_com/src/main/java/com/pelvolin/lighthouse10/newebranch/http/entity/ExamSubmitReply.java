/*
 * Reply to an exam submission: a success flag, an int code, and a DataBean of int scores (jscore,
 * mscore, sscore and userScore) plus an int passFlag.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

public class ExamSubmitReply extends BaseReplyBean85 {

    public DataBean data;
    public boolean success;
    public int code;

    public static class DataBean {

        public int jscore;
        public int mscore;
        public int sscore;
        public int userScore;
        public int passFlag;
    }
}
