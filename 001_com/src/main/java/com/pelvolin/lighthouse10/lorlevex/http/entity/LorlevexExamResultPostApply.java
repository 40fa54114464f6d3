/*
 * Submits exam answers: the exam and user ids, the elapsed use time and the list of chosen
 * options.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import java.util.List;

public class LorlevexExamResultPostApply {

    public String examId;
    public String userId;
    public long useTime;
    public List<LorlevexExamChoiceOptionsBean> questionList;
}
