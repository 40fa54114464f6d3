/*
 * Carries one user's profile result: a state and a custom state, a name, a join date, a logo, a
 * message, and a list of logo strings. The outer bean only wraps the nested ResultBean, so every
 * read goes through getResult(), which is null until setResult runs.
 */
package com.pelvivel.biz2.bean.user;

import java.io.Serializable;
import java.util.List;

public class FUserBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private String customState;
        private String interName;
        /**
         * The date is kept as text, so comparing or formatting it requires parsing it first.
         */
        private String joinPartyDate;
        private String logo;
        private String pbMessage;
        private String state;
        /**
         * The list is stored by reference. The getter returns that same list, so changes made
         * through either the setter's argument or the returned list show up in this bean.
         */
        private List<String> pbLogos;

        public String getCustomState() {
            return customState;
        }

        public void setCustomState(String customState) {
            this.customState = customState;
        }

        public String getInterName() {
            return interName;
        }

        public void setInterName(String interName) {
            this.interName = interName;
        }

        public String getJoinPartyDate() {
            return joinPartyDate;
        }

        public void setJoinPartyDate(String joinPartyDate) {
            this.joinPartyDate = joinPartyDate;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getPbMessage() {
            return pbMessage;
        }

        public void setPbMessage(String pbMessage) {
            this.pbMessage = pbMessage;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public List<String> getPbLogos() {
            return pbLogos;
        }

        public void setPbLogos(List<String> pbLogos) {
            this.pbLogos = pbLogos;
        }
    }
}
