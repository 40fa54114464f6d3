package com.pelvolin.lighthouse10.pelrirex.http.entity;

/**
 * Query for the holiday list; all fields are Strings that stay null unless set.
 */
public class PELRIREXHolidayListApply {

    public String state;//状态申请中your_application，审批中approving，审批不通过 processes_not ， 未提交standby_commit，已发起your_commit，
    public String type;
    public String reason;// 理由
    public String category;// 1是带领学员外出学习 2是接待友人来访 3是参加会议或公务活动 4是因单位工作安排出差 5是参加学员会或校庆活动 6处理个人事务
    public String categorysSTAFFANDYEAR;//查询的状态
    public String idCardHash;

}
