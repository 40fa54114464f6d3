/*
 * Flat record of one special resource, with every value text except sort, which is an int;
 * screenshotPath and screenShotPath differ only in letter case and are two separate fields.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

public class SpecialResourceApply {

    public String createBy;
    public String maker;
    public String specialName;
    public String classificationId;
    public String recommendFlag;
    public String screenshotPath;
    public String classificationName;
    public String specialDesc;
    public String desc;
    public String publishTime;
    public String publishFlag;
    public String updateBy;
    public String specialId;
    public String screenShotPath;
    public int sort;
    public String version;
}
