/*
 * Request body pairing a meeting id and a meetingEnrollId with a person's id and name, a branch
 * id, an inType string and an int type.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

/**
 * 名称:加入离开组织生活请求实体类<br>
 */

public class JoinLeaveOrgLifeApply {

    public String inType;
    public int type;
    public String meetingId;
    public String personnelId;
    public String branchId;
    public String meetingEnrollId;
    public String personnelName;
}
