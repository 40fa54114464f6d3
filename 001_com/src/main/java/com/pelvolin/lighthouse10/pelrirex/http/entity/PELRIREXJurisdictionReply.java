/*
 * Reply whose data holds the current user's identity, role list and application list. Every nested
 * class implements Serializable, because Java serialization of the reply needs each value it
 * reaches to be Serializable.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster2;

import java.io.Serializable;
import java.util.List;

/**
 * 团队回调
 */
public class PELRIREXJurisdictionReply extends BaseReplyBeanMaster2 implements Serializable{

    public DataBean data;

    public static class DataBean implements Serializable {

        public String userId;
        public String name;
        public String idCardHash;
        public String clientId;
        public String telephone;


        public List<PELRIREXRoleBean> roleList;


        public List<ApplicationListBean> applicationList;

        /**
         * Each role ties one role name to one team, given by its id, code, name and source unit.
         */
        public static class PELRIREXRoleBean implements Serializable {
            public String teamId;
            public String teamCode;
            public String teamName;
            public String sourceUnit;
            public String roleName;// 角色名字
        }

        public static class ApplicationListBean implements Serializable {
            public boolean display;
        }
    }

}
