/*
 * Parameters for opening an exam, with an int look-back flag.
 */
package com.pelvolin.lighthouse10.dywlxy.http.entity;

//网络学院答题
public class OpenExam {

    public String courseId; //课程id
    public String classId;  //班级id
    public String examId;
    public String examType;
    public int isLookBack;


}
