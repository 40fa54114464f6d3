/*
 * Request holding only publishMonth; no paging fields are sent with it.
 */
package com.pelvolin.lighthouse10.dtdkt.http.entity;

public class DtdktPersonalRankListApply {

    public String publishMonth;
}
