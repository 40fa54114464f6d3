/*
 * Single help record holding content, progress, rectification measures, last fill time, audit
 * unit, and a status code with its display text in status_dict.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

public class PELRIREXHelpBean {

    public String id;
    /**
     * admId, admCode, admName and the team fields are typed Object, so they must be type-checked
     * before casting.
     */
    public Object admId;
    public Object admCode;
    public Object admName;

    public String content;//内容
    public Object teamId;//	团队ID
    public Object teamCode;//	团队编号
    public Object teamName;//	团队名称
    public boolean del;
    public String lastUpdateDatetime;
    public String createDatetime;
    public Object appAttachments;//附件
    public String progress;//	进展情况
    public String lastFillTime;//	最后填写时间
    public String rectificationMeasures;//	时限及整改措施
    public String auditUnit;
    public String status;//	填报状态 1草稿2暂存3待审核4审批中5已通过8已退件状
    public String fk;
    public String questionContent;
    public String status_dict;
}
