/*
 * Request body for a leave application. It holds who submits it (name, team, id hash, phone,
 * member type), the leave category and vacation type, start and end times, day counts, a status
 * code, agree types per administrative level, and attachments. Every field except appAttachments
 * and attachmentAble is a String, so dates and counts travel as text.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXUploadPicBean;

import java.util.List;

public class PELRIREXAskForLeaveApply {

    public String id;
    public String memberName;
    public String teamCode;
    public String teamName;
    public String teamId;
    public String idCardHash;
    public String memberPhone;
    public String memberType;//提交人的类型，1代表队员，2代表队长（书记）
    public String reason;
    public String category;//请假类型
    public String categoryDict;//请假类型
    public String vacationType;//准假类型
    public String startTime;
    public String endTime;
    /**
     * vacationDays and days are both kept as strings, and nothing here keeps one in step with the
     * other.
     */
    public String vacationDays;
    public String days;
    public String sfRemedial;//是否补休
    public String activityPlace;

    public String sourceName;//字典名称
    public String status;//状态，0是草稿，1是待审方，2是被拒绝的未完成，4是审核通过的未完成，3是超时未完成
    public String agreeTypeProvice;//请假同意类型 省级
    public String agreeTypeCity;//请假同意类型 地市级
    public String agreeTypeCounty;// 请假同意类型 县区级
    public String agreeTypeTown;// 请假同意类型 乡镇级
    public String agreeTypeVilllage;// 请假同意类型 村级

    public List<PELRIREXUploadPicBean> appAttachments;//附件
    public Object  attachmentAble;

}
