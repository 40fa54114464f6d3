package com.pelvivel.biz2.bean;

import java.io.Serializable;

/**
 * One configuration group read by kind (e.g. "authorized"): the links the account screens open.
 */
public class FconfigBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /** The identity verification page. */
    private String identity;

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }
}
