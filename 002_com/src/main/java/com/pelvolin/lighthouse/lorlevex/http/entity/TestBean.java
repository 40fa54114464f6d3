/*
 * Plain data holder: five public String fields and no behaviour.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

public class TestBean {


    public String comHours;
    public String eleHours;
    public String finishUrl;
    public String isGood;
    public String isGraduation;
}
