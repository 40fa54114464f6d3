/*
 * Event object carrying a single integer code that is fixed at construction.
 */
package com.pelvivel.appexam.utils;

public class ExamRefreshEvent {

    public int code;

    public ExamRefreshEvent(int code) {
        this.code = code;
    }
}
