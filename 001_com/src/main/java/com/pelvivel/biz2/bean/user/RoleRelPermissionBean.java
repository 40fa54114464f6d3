/*
 * Carries a success flag and a list of role-permission entries. Each entry has a code, a client
 * id, a name, a role id, a disable flag with its message, and a show flag.
 */
package com.pelvivel.biz2.bean.user;

import java.io.Serializable;
import java.util.List;

public class RoleRelPermissionBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Null until setDatalist runs.
     */
    private List<DatalistBean> datalist;

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<DatalistBean> datalist) {
        this.datalist = datalist;
    }

    /**
     * Its fields are public and have no accessors. roleId defaults to 0 and both flags default to
     * false.
     */
    public static class DatalistBean {

        public String code;
        public String clientId;
        public String name;
        public int roleId;
        public boolean disable;
        public String disableMsg;
        public boolean isShow;

    }
}
