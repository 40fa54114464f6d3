/*
 * Request with int page and num values and a String uuid.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

public class LorlevexSubAihxListApply {
    public int page;
    public int num;
    public String uuid;
}
