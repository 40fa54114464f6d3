/*
 * Holds the signed-in user's profile as a plain serializable object: the outer bean only wraps a
 * single ResultBean, which carries the identity, organisation, area and contact fields plus a list
 * of role entries. Each field has a plain getter and setter with no checks or conversion, so
 * whatever the reply or stored copy holds is handed back unchanged, null included. Callers reach
 * every value through getResult() first, then the nested getters.
 */
package com.pelvivel.biz2.bean.user;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in user's profile ({@code /api/mine/v1/app/login/info}). After login it is stored in
 * MMKV under "userInfo" and read back by the screens that need the user's ids, organisation or
 * contact data.
 */
public class FgrxxBean implements Serializable {
    /**
     * Java serialization compares this value when reading an instance back; changing it makes
     * previously serialized profiles fail to load with InvalidClassException, so keep it unless
     * old copies may be dropped.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Null until set; a caller must check getResult() before reading any profile field, or it gets
     * a NullPointerException.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private static final long serialVersionUID = 1L;

        /** 2000 when the profile is complete and valid. */
        private int code;
        private String userId;
        private String uuid;
        private String hash;
        private String idCardHash;
        private String username;
        private String name;
        private String telephone;
        private String logo;
        private String identity;
        private String orgId;
        private String orgCode;
        private String orgName;
        private String cityAreaCode;
        /** area code of the county the member actually belongs to (may differ from the city's) */
        private String realityAreaCode;
        /** yyyy-MM-dd */
        private String joinPartyDate;
        /** Whether a WeChat account is bound. */
        private boolean wxState;
        /**
         * Null until set, and handed over by reference rather than copied, so the list from
         * getRoles() is the bean's own.
         */
        private List<RolesBean> roles;

        /**
         * A primitive int, so an unset code reads 0 rather than 2000; a bean built without a code
         * therefore never passes a check against 2000.
         */
        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getHash() {
            return hash;
        }

        public void setHash(String hash) {
            this.hash = hash;
        }

        public String getIdCardHash() {
            return idCardHash;
        }

        public void setIdCardHash(String idCardHash) {
            this.idCardHash = idCardHash;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getCityAreaCode() {
            return cityAreaCode;
        }

        public void setCityAreaCode(String cityAreaCode) {
            this.cityAreaCode = cityAreaCode;
        }

        public String getRealityAreaCode() {
            return realityAreaCode;
        }

        public void setRealityAreaCode(String realityAreaCode) {
            this.realityAreaCode = realityAreaCode;
        }

        /**
         * Kept as raw text and never parsed here, so a badly formed date passes through unchanged
         * until a caller parses it.
         */
        public String getJoinPartyDate() {
            return joinPartyDate;
        }

        public void setJoinPartyDate(String joinPartyDate) {
            this.joinPartyDate = joinPartyDate;
        }

        /**
         * Primitive, so it reads false both when no account is bound and when the flag was never
         * set; the two cases can't be told apart here.
         */
        public boolean isWxState() {
            return wxState;
        }

        public void setWxState(boolean wxState) {
            this.wxState = wxState;
        }

        /**
         * Returns the stored list itself: a caller that adds or removes entries changes this
         * bean's roles too.
         */
        public List<RolesBean> getRoles() {
            return roles;
        }

        /**
         * Replaces the reference outright; passing null clears the roles rather than keeping the
         * old list.
         */
        public void setRoles(List<RolesBean> roles) {
            this.roles = roles;
        }

        /**
         * One role of the user; each entry carries its own userId, which nothing in this class
         * ties to ResultBean's userId.
         */
        public static class RolesBean implements Serializable {
            private static final long serialVersionUID = 1L;

            private String clientId;
            private String roleName;
            private String userId;

            public String getClientId() {
                return clientId;
            }

            public void setClientId(String clientId) {
                this.clientId = clientId;
            }

            public String getRoleName() {
                return roleName;
            }

            public void setRoleName(String roleName) {
                this.roleName = roleName;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }
    }
}
