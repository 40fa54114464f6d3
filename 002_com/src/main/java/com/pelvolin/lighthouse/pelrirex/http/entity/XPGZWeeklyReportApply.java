/*
 * Paged query for weekly reports: page number and size, person and unit filters, a status list,
 * year, month and period identifiers. The int paging fields default to 0 when left unset.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

import java.util.List;

public class XPGZWeeklyReportApply {
    /**
     * 页码
     */
    public int pageNum;
    /**
     * 每页多少
     */
    public int pageSize;
    /**
     * 身份证ID(姓名或编号查询时需要传该字段)
     */
    public String idCardHash;
    /**
     * 组织机构名称
     */
    public String teamName;
    /**
     * 组织机构编号(编号查询时需要传该字段)
     */
    public String teamCode;
    /**
     * 单位/村/社区/部门人大ID(周报单位ids)
     */
    public String teamId;
    /**
     * 工作情况/审批状态
     */
    public List<String> statusList;
    /**
     * 年度
     */
    public String year;
    /**
     * 月份
     */
    public String month;
    /**
     * 期号
     */
    public String weeklyId;

    public String weekId;

    public List<String> ranges;
}
