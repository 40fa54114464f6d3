/*
 * Request body that submits exam answers: the exam and user ids, a long useTime and a list of
 * chosen options.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import java.util.List;

public class LorlevexExamResultPostApply {
    public String examId;
    public String userId;
    public long useTime;
    public List<LorlevexExamChoiceOptionsBean> questionList;
}
