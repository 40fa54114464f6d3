/*
 * Event object carrying one int code; the static constants name the codes for save, approval,
 * delete, withdraw, review and return actions in several modules.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

public class  PELRIREXCommonEvent {

    public int code;

    public static final int SUPERVISE_SAVE = 9;
    public static final int SUPERVISE_PROGRESS_SAVE = 10;

    public static final int NOTICE_SAVE = 100;
    public static final int DISPATCH_SAVE = 3;

    //休假 代管 列表  添加、保存 发布
    public static final int Holiday_List_SAVE = 101;

    //休假 审批
    public static final int Holiday_APPROVAL = 105;
    //休假 销毁
    public static final int Holiday_DEL = 104;
    //休假 撤回
    public static final int Holiday_CHEHUI = 200;

    //征求意见 保存
    public static final int Solicitation_SAVE = 106;

    //重大事项
    public static final int Special_SAVE = 107;
    //统计

    public static final int SStatistics_SAVE = 108;
    public static final int Statistics_DEL = 109;

    //初审
    public static final int TO_EXAMINE = 110;
    //退件
    public static final int RETURN = 111;

    /**
     * Any int is accepted and none is checked against the constants; values range from 3 and 9 to
     * 200, so a new constant must pick a value not already used, or two actions become
     * indistinguishable.
     */
    public PELRIREXCommonEvent(int code) {
        this.code = code;
    }

}
