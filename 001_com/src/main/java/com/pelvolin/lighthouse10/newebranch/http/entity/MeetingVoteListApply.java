/*
 * Request body naming a meeting, a person and a branch by id, plus a branch name and an org code.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

/**
 * 名称:查询会议投票请求实体类<br>
 */

public class MeetingVoteListApply {


    public String meetingId;
    public String personnelId;
    public String branchId;
    public String branchName;
    public String orgCode;
}
