package com.pelvolin.lighthouse10.pelrirex.http.entity;

import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXUploadPicBean;

import com.pelvolin.lighthouse.common.http.entity.CommonApply;

import java.util.List;

/**
 * Filter and paging values for list requests; pageNum and pageSize are Strings, so page numbers
 * are passed as text.
 */
public class PELRIREXCommonApply {

    public String id;
    public String status;
    public String title;
    public String pageNum;
    public String pageSize;


    /**
     * 公开征求意见
     */
    public static class CommonPublicCopinion extends CommonApply {
        public String id;
        public String teamCode;
        public String teamId;
        public String memberName;
        public String idCardHash;
        public String title;
        public String content;// 内容
        public String sfMine;// 我发起的
        public String handleDept;// 承办部门 股级名称
        public String type;// 草稿 type
        public String teamName;
        public String status;// 意见征询状态 status
        public String classify;// 分类    1可以看到公社党委2可以看到支部党委3可以看到普通党员
        public String specialSubjectId;// 专题ID
        public String subjectName;// 专题名称 subjectName
        public List<PELRIREXUploadPicBean> appAttachments;//附件
        public String teamType;// 团队类型存储最小团队的类型 等于1：公社级等于2：支部委员会等于3：普通党员
        public String sourceUnit;    //出处

        // 元数据 dataStatus  '1:待审核,2:被驳回（有权限时，补充修改后又推送了市级），3：审核通过4:待我更新 5:草稿6:无权限 7:已更新待我审核，8:我已完成更新原意见已被驳回'
        public String dataStatus;

        // 编辑状态 '1:可编辑,2:已锁定' 当关联意见没有拆分前，有个人审核状态引用
        public String editorStatus;

        // 管理员审核状态 '省级审核状态 1待省级审核 2省级退件',当省级征求意见时，无省级审核状态 区县级有省级、市级、区县级三个个状态
        public String permanentStatus;

        // 省级审核状态
        public String accountStatus;

        // 是否有市级审核权限 true表示拥有权限，false表示没有权限
        public String cityStatus;

        // 是否有县级审核权限 true表示拥有权限，false表示没有权限
        public String countyStatus;

    }
}
