/*
 * Request holder whose only field, publishMonth, selects the ranking list.
 */
package com.pelvolin.lighthouse.dtdkt.http.entity;

public class DtdktPersonalRankListApply {

    public String publishMonth;
}
