package com.pelvolin.lighthouse.dyjy.entity;

/**
 * An exam left before submitting (table EXAM_HISTORY, see ExamHistoryDao): the exam id as key,
 * the user, when the exam was started, the time still left and the chosen options as JSON, so the
 * exam can be resumed where it was left.
 */
public class ExamHistory {
    public long id;
    public String userId;
    public long startTime;
    public String content;
    public long millisUntilFinishedTime;

    public ExamHistory() {
    }

    public ExamHistory(long id, String userId, long startTime, String content, long millisUntilFinishedTime) {
        this.id = id;
        this.userId = userId;
        this.startTime = startTime;
        this.content = content;
        this.millisUntilFinishedTime = millisUntilFinishedTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getMillisUntilFinishedTime() {
        return millisUntilFinishedTime;
    }

    public void setMillisUntilFinishedTime(long millisUntilFinishedTime) {
        this.millisUntilFinishedTime = millisUntilFinishedTime;
    }
}
