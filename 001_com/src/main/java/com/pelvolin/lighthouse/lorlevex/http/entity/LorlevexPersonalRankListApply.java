/*
 * Request body that carries only a publish month string.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

public class LorlevexPersonalRankListApply {
    public String publishMonth;
}
