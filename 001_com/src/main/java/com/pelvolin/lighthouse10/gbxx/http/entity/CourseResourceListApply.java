package com.pelvolin.lighthouse10.gbxx.http.entity;

public class CourseResourceListApply {

    public String orgCode;
    public String orgId;
    public String classificationId;
    public String keyword;
    public int pageNo;
    /**
     * Defaults: 20 rows per page, hiddenFlag and recommendFlag "0", brisanixFlag and isDesc "1".
     * Other fields stay null or 0 unless set.
     */
    public int pageSize=20;
    public String compulsoryFlag;
    public String userId;
    public String queryFlag;
    public String hiddenFlag="0";
    public String recommendFlag="0";
    public String brisanixFlag="1";
    public String isDesc="1";
}
