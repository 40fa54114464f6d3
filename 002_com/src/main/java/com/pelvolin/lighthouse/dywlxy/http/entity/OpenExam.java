/*
 * Plain holder of exam type, course, class and exam ids, plus an int isLookBack.
 */
package com.pelvolin.lighthouse.dywlxy.http.entity;

public class OpenExam {
    public String examType;
    public String courseId;
    public String classId;
    public String examId;
    public int isLookBack;
}
