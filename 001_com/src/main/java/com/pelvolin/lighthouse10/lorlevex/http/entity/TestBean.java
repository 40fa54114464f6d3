/*
 * Plain holder of completion details: graduation and good flags, a finish URL and two hour counts,
 * all as strings.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

public class TestBean {

    public String isGraduation;
    public String finishUrl;
    public String isGood;
    public String comHours;
    public String eleHours;
}
