/*
 * Holds a flat record of one special's fields and serves as the element type of the list in
 * SpecialResourceListBeanApply.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

public class SpecialResourceApply {
    public String specialName;
    public String desc;
    public String screenshotPath;
    public String specialId;
    public String classificationId;
    public String publishTime;
    /**
     * sort is an int here, and screenshotPath and screenShotPath are two distinct fields.
     */
    public int sort;
    public String screenShotPath;
    public String publishFlag;
    public String specialDesc;
    public String maker;
    public String createBy;
    public String recommendFlag;
    public String classificationName;
    public String updateBy;
    public String version;

}
