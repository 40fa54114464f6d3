/*
 * Request body for an exam submission. It holds the exam id and flag, the start and submit times
 * as strings, and the user's id, name, hash and phone. It also holds one ExamItemOptionsBean per
 * item, pairing an itemId with an optionId, a score and a type.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import java.util.List;

public class ExamSubmitApply {

    public String examFlag;
    public String examId;
    public String startExamTime;
    public String submitExamTime;
    public String userHash;
    public String userId;
    public String userName;
    public String userPhone;
    public List<ExamItemOptionsBean> examItemOptions;

    public static class ExamItemOptionsBean {
        public String itemId;
        public String optionId;
        public int score;
        public int type;
    }

}
