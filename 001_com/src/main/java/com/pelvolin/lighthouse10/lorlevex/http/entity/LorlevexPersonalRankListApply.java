/*
 * Request with a single String publish month.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

public class LorlevexPersonalRankListApply {
    public String publishMonth;
}
