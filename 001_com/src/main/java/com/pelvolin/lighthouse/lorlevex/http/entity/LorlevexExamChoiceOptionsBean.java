package com.pelvolin.lighthouse.lorlevex.http.entity;

import java.io.Serializable;

/**
 * One answered question of an exam submission: the question's id and the names of the chosen
 * options joined with commas ("" when nothing was chosen).
 */
public class LorlevexExamChoiceOptionsBean implements Serializable {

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
