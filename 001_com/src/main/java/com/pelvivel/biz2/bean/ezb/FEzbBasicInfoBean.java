/*
 * Gathers several sub-results into one object: the branch name and type, wrapped results for
 * members, term, honors, star rating and branch info, and attachment lists reused from
 * FEzbInfoBean's nested types. Each wrapper carries its own success flag, so one part can report
 * failure while the others still hold data.
 */
package com.pelvivel.biz2.bean.ezb;

import java.io.Serializable;
import java.util.List;

public class FEzbBasicInfoBean implements Serializable {

    public static final long serialVersionUID = 1L;



    public String branchName;
    public String orgTypeName;
    public PartyMembersBean partyMembers;//支委成员
    public FEzbshykBean partyMeetingInfo;//三会一课
    public String starRating;//星级
    public TermInfoBean termInfo;
    public BranchHonorInfoBean branchHonorInfo;
    public StarInfoBean starInfo;//复评
    public List<FEzbInfoBean.AttachmentFaceParamsBean> attachmentFaceParams;//二维码
    public List<FEzbInfoBean.AttachmentParamsBean> attachmentParams;
    /**
     * personNum is a String here but an int in FEzbInfoBean, so copying between them needs
     * Integer.parseInt or String.valueOf.
     */
    public String personNum;//党员总数
    public ChangeTermInfo changeTermInfo;
    /**
     * transitionTime is a String here, while FEzbInfoBean keeps its own transitionTime as Object.
     */
    public String transitionTime;//换届时间
    public BranchInfoBean branchInfo;


    public static class PartyMembersBean implements Serializable{

        public boolean success;
        /**
         * Elements are FEzbMembersBean rows; the list is null until assigned, so check it before
         * iterating.
         */
        public List<FEzbMembersBean> datalist;

    }

    public static class TermInfoBean implements Serializable {

        public boolean success;
        public DataBeanXXX data;

        public static class DataBeanXXX implements Serializable{

            public String peopleNum;
            public String unitType;
            public String changeTermDate;
        }
    }




    public static class BranchHonorInfoBean implements Serializable{

        public boolean success;
        public List<FEzbRankBean.ResultBean> data;

    }

    public static class BranchInfoBean implements Serializable{

        public boolean success;
        public FEzbInfoBean data;

    }

    public static class StarInfoBean implements Serializable {

        public boolean success;
        public DataBeanX data;

        public static class DataBeanX implements Serializable{

            public String branchId;
            public String level;
        }
    }

    public static class ChangeTermInfo implements Serializable{

        public String fk;
        public String startDate;
        public String session;
        public String endDate;
    }



}
