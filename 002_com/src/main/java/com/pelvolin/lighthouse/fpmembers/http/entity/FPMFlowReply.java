/*
 * Models the flow-detail reply. Its data object groups six optional sections: the apply step, the
 * flow itself, the incoming site, the member, the missing record and the outgoing site. Every
 * nested type is Serializable, so the whole reply can go through Java serialization, for example
 * inside an Intent or Bundle. Dates, codes and flags are all held as Strings, so callers must
 * parse them themselves.
 */
package com.pelvolin.lighthouse.fpmembers.http.entity;

import com.pelvolin.lighthouse.fpmembers.http.BaseReplyBeanFpartyMember;

import java.io.Serializable;

public class FPMFlowReply extends BaseReplyBeanFpartyMember implements Serializable {

    /**
     * Stays null unless the reply supplies it, so check it before reading any section.
     */
    public Data data;

    /**
     * Any of these six sections may be null independently, so callers should check each one before
     * reading it.
     */
    public static class Data implements Serializable {

        /**
         * Each of these field types must stay Serializable. Otherwise serializing the reply with
         * that section set throws NotSerializableException.
         */
        public ApplyInfoVoBean applyInfoVo;

        public FlowInfoVoBean flowInfoVo;

        public InSiteInfoVoBean inSiteInfoVo;

        public MemberInfoVoBean memberInfoVo;

        public MissInfoVoBean missInfoVo;

        public OutSiteInfoVoBean outSiteInfoVo;

    }

    /**
     * Describes one operator step: who acted, for which organization and when, plus the step's id
     * and name and the reason and remark texts.
     */
    public static class ApplyInfoVoBean implements Serializable {
        public String operatorId;
        public String operatorOrgId;
        public String operatorOrgCode;
        public String operatorName;
        public String operatorDate;
        public String type;
        public String remark;
        public String basicId;
        public String id;
        public String stepId;
        public String stepName;
        public String reasonRemark;
        public String reason;
        public String operatorOrgName;
        public String explain;
    }

    /**
     * Many values come in pairs, such as flowType with flowTypeName and flowCause with
     * flowCauseName. One field holds the raw value and the other its display text.
     */
    public static class FlowInfoVoBean implements Serializable {
        public String flowCauseReason;
        public String outDate;
        public String flowCause;
        public String baseInfoId;

        public String flowStatusName;
        public String flowCauseName;
        public String flowType;
        public String finishDate;
        public String id;
        public String flowNode;
        public String flowTypeName;
        public String flowRange;
        public String flowRangeName;
        public String inProvince;

    }

    /**
     * Holds the incoming-site placement at province, county, basic and branch level. Each level
     * has its own id, code, name and contact fields.
     */
    public static class InSiteInfoVoBean implements Serializable {
        public String provinceSwapCode;
        public String branchOrgCode;
        public String basicOrgSecretary;
        public String theoryMetting;
        public String renewDate;
        public String basicOrgCode;
        public String industryName;
        public String basicOrgName;
        public String remark;
        public String branchOrgId;
        public String manifestation;
        public String baseInfoId;
        public String theoryMettingDetails;
        public String provinceCode;
        public String industry;
        public String countyCode;
        public String countyName;
        public String provinceName;
        public String branchOrgName;
        public String branchOrgSecretary;
        public String provinceOrgName;
        public String provinceOrgCode;
        public String countyOrgName;
        public String countyOrgCode;
        public String provinceOrgId;
        public String branchContact;
        public String countyOrgId;
        public String basicOrgId;
        public String basicContact;
    }

    /**
     * Most coded fields have a matching …Name field, such as sex and sexName or degree and
     * degreeName. Update both together when mapping or displaying them.
     */
    public static class MemberInfoVoBean implements Serializable {
        public String peasantWorker;
        public String degreeName;
        public String educationName;
        public String sexName;
        public String currentAddress;
        public String sex;
        public String nationName;
        public String category;
        public String placeOfDomicile;
        public String operatingPost;
        public String degree;
        public String education;
        public String idcard;
        public String nation;
        public String classType;
        public String contact;
        public String positiveDate;
        public String technicalPosts;
        public String baseInfoId;
        public String orgCode;
        public String orgName;
        public String joinPartyDate;

        public String unitOfArchives;
        public String partyStanding;
        public String orgId;
        public String operatingPostName;
        public String name;
        public String birthday;
        public String categoryName;
        public String id;
        public String idcardHash;
    }

    /**
     * Holds a single missing record: its date, its type with a display name, and an explanation.
     */
    public static class MissInfoVoBean implements Serializable {
        public String missDate;
        public String missExplain;
        public String missType;
        public String id;
        public String missTypeName;
        public String baseInfoId;
    }

    /**
     * Holds the outgoing-site organization and its province. Like most sections here, it carries
     * baseInfoId.
     */
    public static class OutSiteInfoVoBean implements Serializable {
        public String contact;
        public String orgId;
        public String orgName;
        public String industryName;
        public String industry;
        public String baseInfoId;
        public String orgCode;
        public String renewDate;
        public String orgSecretary;
        public String id;
        public String provinceName;
        public String provinceAccessId;
    }
}
