/*
 * Reply carrying one user record. The success flag and message come from BaseReplyBeanMaster2, and
 * the record sits in a nested DataBean whose fields are plain strings with getters and setters.
 */
package com.pelvolin.lighthouse10.common.http.entity;

public class ChyUserinfoBean extends BaseReplyBeanMaster2 {

    /**
     * Stays null unless setData is called or a deserializer fills it; getData returns it as is,
     * with no default object.
     */
    private DataBean data;


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an outer ChyUserinfoBean instance.
     */
    public static class DataBean {

        private String id;
        /**
         * Stored exactly as received; nothing here computes or compares the hash.
         */
        private String idCardHash;
        private String name;
        /**
         * The regionalism code and name are separate fields, and nothing here keeps them
         * consistent with each other.
         */
        private String regionalismCode;
        private String regionalismName;
        /**
         * The four team fields are independent strings; setting one leaves the others unchanged,
         * so any consistency between them is up to whoever fills them.
         */
        private String teamCode;
        private String teamId;
        private String teamName;
        private String teamType;


        public String getId() {
            return id;
        }

        public String getIdCardHash() {
            return idCardHash;
        }

        public String getName() {
            return name;
        }

        public String getRegionalismCode() {
            return regionalismCode;
        }

        public String getRegionalismName() {
            return regionalismName;
        }

        public String getTeamCode() {
            return teamCode;
        }

        public String getTeamId() {
            return teamId;
        }

        public String getTeamName() {
            return teamName;
        }

        public String getTeamType() {
            return teamType;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIdCardHash(String idCardHash) {
            this.idCardHash = idCardHash;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRegionalismCode(String regionalismCode) {
            this.regionalismCode = regionalismCode;
        }

        public void setRegionalismName(String regionalismName) {
            this.regionalismName = regionalismName;
        }

        public void setTeamCode(String teamCode) {
            this.teamCode = teamCode;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public void setTeamType(String teamType) {
            this.teamType = teamType;
        }
    }
}
