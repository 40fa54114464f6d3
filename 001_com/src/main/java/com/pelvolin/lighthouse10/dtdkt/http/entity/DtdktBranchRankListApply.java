package com.pelvolin.lighthouse10.dtdkt.http.entity;

/**
 * Request body with a single publishMonth field.
 */
public class DtdktBranchRankListApply {

    public String publishMonth;

}
