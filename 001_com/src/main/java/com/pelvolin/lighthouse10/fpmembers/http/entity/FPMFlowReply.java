/*
 * Models the flow-detail reply. On top of the shared success flag and message, data groups one
 * flowing member's record into six sections: the flow itself, the member, the outgoing site, the
 * incoming site, a loss record and the latest application step. Every field is a String, so dates,
 * codes and yes/no values reach callers unparsed. The outer class, Data and each section class
 * implement Serializable, which Java serialization needs for every non-null object it reaches, so
 * the whole reply graph can be serialized at once.
 */
package com.pelvolin.lighthouse10.fpmembers.http.entity;

import com.pelvolin.lighthouse10.fpmembers.http.BaseReplyBeanFpartyMember;

import java.io.Serializable;

/**
 * 流动党员流程详情
 */

public class FPMFlowReply extends BaseReplyBeanFpartyMember implements Serializable {

    /**
     * Left null unless the parser fills it, so read any section only after a null check.
     */
    public Data data;

    /**
     * Each section is a separate field that can be null on its own; all six section classes carry
     * a baseInfoId, the common key of the base record.
     */
    public static class Data implements Serializable {

        public FlowInfoVoBean flowInfoVo;
        public InSiteInfoVoBean inSiteInfoVo;
        public MemberInfoVoBean memberInfoVo;
        public MissInfoVoBean missInfoVo;
        public OutSiteInfoVoBean outSiteInfoVo;
        public ApplyInfoVoBean applyInfoVo;


    }

    /**
     * Most coded values here come paired with a Name field holding the display text, such as
     * flowCause with flowCauseName and flowType with flowTypeName.
     */
    public static class FlowInfoVoBean implements Serializable{

        public String baseInfoId;        //基础信息WID
        public String finishDate;        //流动完成时间
        public String flowCause;        //流动原因代码
        public String flowCauseName;        //流动原因名称
        public String flowCauseReason;        //流动原因备注
        public String flowNode;        //流程环节
        public String flowRange;        //流动范围
        public String flowRangeName;
        public String flowStatusName;
        public String flowType;        //流动类型
        public String flowTypeName;
        public String id;
        public String inProvince;        //流入省份
        public String outDate;        //流动时间


    }

    /**
     * Describes where the member flows to, at four organisation levels: province, county, basic
     * and branch, each given as code, ID and name. The basic and branch levels also carry a
     * secretary and a contact phone. Province and county also have a region code and name separate
     * from their organisation fields, so provinceCode is not provinceOrgCode.
     */
    public static class InSiteInfoVoBean implements Serializable{

        public String baseInfoId;        //基础信息WID
        public String basicContact;        //联系人电话
        public String basicOrgCode;        //流入基层党组织代码
        public String basicOrgId;        //流入基层党组织ID
        public String basicOrgName;        //流入基层党组织名称
        public String basicOrgSecretary;        //基层组织联络人姓名
        public String branchContact;        //基层联系人电话
        public String branchOrgCode;        //流入基层党组织代码
        public String branchOrgId;        //流入基层党组织ID
        public String branchOrgName;        //流入基层党组织名称
        public String branchOrgSecretary;        //基层联系人姓名
        public String countyCode;        //流入市县代码
        public String countyName;        //流入市县名称
        public String countyOrgCode;        //流入市县所属组织代码
        public String countyOrgId;        //流入市县所属组织ID
        public String countyOrgName;        //流入市县所属组织名称
        public String industry;        //流入行业代码
        public String industryName;        //流入行业名称
        public String manifestation;        //本人意见
        public String provinceCode;        //流动至省份代码
        public String provinceName;        //流动至省份名称
        public String provinceOrgCode;        //流入省级党委(总支)代码
        public String provinceOrgId;        //流入省级党委(总支)所属组织ID
        public String provinceOrgName;        //流入省级党委(总支)名称
        public String provinceSwapCode;        //转接证号
        public String remark;        //备注
        public String renewDate;        //流入的时间
        public String theoryMetting;        //是否参加了理论教育
        public String theoryMettingDetails;        //理论教育情况

    }

    /**
     * Coded attributes such as nation, education, degree and category pair with a Name field,
     * while technicalPosts and classType arrive only as codes with no display name here.
     */
    public static class MemberInfoVoBean implements Serializable{

        public String baseInfoId;        //基础信息WID
        public String birthday;        //出生年月
        public String category;        //党员类别
        public String categoryName;        //党员类别名称
        public String classType;        //类别
        public String contact;        //联系方式（电话）
        public String currentAddress;        //现居住地
        public String degree;        //学位代码
        public String degreeName;        //学位名称
        public String education;        //学历代码
        public String educationName;        //学历名称
        public String id;
        public String idcard;        //身份证号码
        public String idcardHash;        //身份证hash值
        public String joinPartyDate;        //入党时间
        public String name;        //姓名
        public String nation;        //民族代码
        public String nationName;        //民族名称
        public String operatingPost;        //经济营业等级代码
        public String operatingPostName;        //经济营业等级名称
        public String orgCode;        //所在党支部代码
        public String orgId;        //所在党支部ID
        public String orgName;        //所在党支部名称
        public String partyStanding;        //党龄
        public String peasantWorker;        //留守农民工
        public String placeOfDomicile;        //户籍所在地
        public String positiveDate;        //转正时间
        public String sex;        //性别
        public String sexName;        //性别名称
        public String technicalPosts;        //技术等级代码
        public String unitOfArchives;        //档案所在单位


    }

    /**
     * Describes one step of the application process: who acted (operator ID, name and
     * organisation), when (operatorDate as text), at which step (stepId and stepName) and with
     * what status (type).
     */
    public static class ApplyInfoVoBean implements Serializable {

        public String baseInfoId;        //基础信息WID
        public String explain;        //说明
        public String id;
        public String operatorDate;        //操作时间
        public String operatorId;        //操作人标识ID
        public String operatorName;        //操作人名称
        public String operatorOrgCode;        //操作人所属组织代码
        public String operatorOrgId;        //操作人所属组织ID
        public String operatorOrgName;        //操作人所属组织名称
        public String reason;        //原因代码
        public String reasonRemark;        //原因备注
        public String remark;        //流程备注信息
        public String stepId;        //流动环节ID
        public String stepName;        //流动环节名称
        public String type;        //流程状态


    }

    /**
     * A loss record with a coded type and its display name; missDate is text like every other date
     * in this reply.
     */
    public static class MissInfoVoBean implements Serializable{

        public String baseInfoId;        //基础信息WID
        public String id;
        public String missDate;        //丢失时间
        public String missExplain;        //丢失说明
        public String missType;        //丢失类型
        public String missTypeName;        //丢失类型名称


    }

    /**
     * Unlike the incoming side, this gives a single organisation level (orgCode, orgId, orgName)
     * with one contact and one secretary, plus an industry code and name.
     */
    public static class OutSiteInfoVoBean  implements Serializable{

        public String baseInfoId;        //基础信息WID
        public String contact;        //联系人电话
        public String id;
        public String industry;        //流出所在行业代码
        public String industryName;        //流出所在行业名称
        public String orgCode;        //省级党委(总支)代码
        public String orgId;        //省级党委(总支)所属组织ID
        public String orgName;        //流出省级党委（总支）名称
        public String orgSecretary;        //组织联络人姓名
        public String provinceAccessId;        //接收函编号
        public String provinceName;        //流入省级党委（总支）名称
        public String renewDate;        //流出的时间


    }
}
