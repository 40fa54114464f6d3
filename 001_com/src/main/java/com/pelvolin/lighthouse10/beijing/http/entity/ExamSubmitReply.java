/*
 * Submit result: code and success at the top, and a DataBean with userScore, three further score
 * ints and passFlag.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

public class ExamSubmitReply extends BaseReplyBean85 {

    public int code;
    public DataBean data;
    public boolean success;

    public static class DataBean {

        public int userScore;
        public int jscore;
        public int sscore;
        public int mscore;
        public int passFlag;
    }
}
