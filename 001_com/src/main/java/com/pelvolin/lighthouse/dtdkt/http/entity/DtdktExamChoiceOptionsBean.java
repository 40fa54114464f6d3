package com.pelvolin.lighthouse.dtdkt.http.entity;

/**
 * One answered question of a submitted test: the question's id and the names of the options the
 * user picked, joined by commas ("A,C"; "" when nothing is picked).
 */
public class DtdktExamChoiceOptionsBean {

    private String id;
    private String answer;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
