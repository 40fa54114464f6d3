package com.pelvolin.lighthouse10.pelrirex.http.entity;

import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXUploadPicBean;

import android.text.TextUtils;

import java.util.List;

/**
 * 休假申请列表数据
 */
public class PELRIREXHolidaysBean {

    /**
     * createApplyTime : 申请时间
     * applyDateTime : 申请日期
     * teamName : 团队名字
     * memberName : 申请人名字
     * category :  区分标识，1是请假，2是值班，3是休假
     * startTime : 请假开始日期
     * endTime : 请假结束日期
     * vacationDays : 请假天数
     * status : 状态 your_application 申请中 approving 审批中 processes_not 审批不通过 standby_commit 未提交 your_commit 已发起approved 通过
     * sfRemedial : 0 否 1 是
     * id : 数据ID
     * applyUserId : 申请人ID
     */

    public String id;
    public String createApplyTime;
    public String applyDateTime;
    public String teamName;
    public String memberName;
    public String category;
    public String categoryDict;
    public String category_dict;
    public String startTime;
    public String endTime;
    public String vacationDays;
    /**
     * status and state use different code sets, listed in the notes above and on state; never test
     * one against the other's codes.
     */
    public String status;
    public String sfRemedial;
    public String sourceName;

    //新的状态


    public String auditUserName;//审批人

    public String auditTelephone;//审批电话

    public String submitTime;//提交时间


    public String processInstanceId;

    /**
     * applyUserId and days are primitives, so they stay 0 when not filled, and an unfilled value
     * looks like a real 0.
     */
    public long applyUserId;
    public String memberPhone;
    public String memberType;
    public String memberType_dict;
    public String reason;
    public int days;
    public String activityPlace;
    public String agreeTypeProvice;//请假同意类型 省级
    public String agreeTypeCity;//请假同意类型 地市级
    public String agreeTypeCounty;// 请假同意类型 县区级
    public String agreeTypeTown;// 请假同意类型 乡镇级
    public String agreeTypeVilllage;// 请假同意类型 村级
    public String state;// 状态 确认notok  草稿default     拒绝refuse     默认default     做题done     审核中on 不通过 reject 通过 pass 发起apply
    public String state_dict;// 状态 中文
    public String terminateTime;
    public String vacationType;
    public String vacationType_dict;
    public List<PELRIREXUploadPicBean> appAttachments;//附件
    public Object attachmentAble;




    public String realVacationDays;
    public String processKey;

    /**
     * Maps the raw code to display text. Only the exact text 1 gives 是; null, empty, 0 or any
     * other value gives 否. The field itself keeps the raw code.
     */
    public String getSfRemedial() {
        if (!TextUtils.isEmpty(sfRemedial) && sfRemedial.equals("1")){
            return "是";
        }else {
            return "否";
        }
    }

    public String lastUpdateDatetime;
    public String createDatetime;
    public Object taskDate;
    public String status_dict; //未提交
    public String taskId;
    public boolean del;

    /**
     * 审批记录数据
     */
    public static class InfoBean {


        public List<PELRIREXUploadPicBean> appAttachments;//附件

        public String auditUserName;
        public String telephone;
        public String terminateTime;
        public String type;// 审批选择 默认1  0 拒绝
        public String opinion;
        public String id;
        public String realVacationDays;
        public String vacationId;
        public String createDatetime;
        public String createUserId;
        public String del;
        public String lastUpdateDatetime;
        public String lastUpdateUserId;


        /**
         * Reads opinion, not type. Only the exact text 1 gives 通过; null, 0 or any other text gives
         * 不通过.
         */
        public String getOpinionText() {
            if ("1".equals(opinion)) {
                return "通过";
            } else {
                return "不通过";

            }
        }

    }


}
