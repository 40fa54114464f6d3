/*
 * Request body shared by several calls, mixing paging, course and exam ids, a certificate type and
 * hour counts; every field is a String, so numbers are sent as text.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

public class LorlevexCommonApply {
    public String pagesize;
    public String pagenum;
    public String name;
    public String id;//课程id

    public String tbtpId;
    public String idCardHash;//必传
    public String certificateType;//颁发证书需要证书传递，0:公需荣誉，1：专技荣誉，2：颁发荣誉
    public String examId;
    public String courseId;
    public String comHours;// 公需课学时
    public String eleHours;// 专业课学时

}
