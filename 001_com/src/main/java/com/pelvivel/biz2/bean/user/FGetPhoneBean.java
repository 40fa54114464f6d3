package com.pelvivel.biz2.bean.user;

import java.io.Serializable;

/**
 * Reply of the user-name lookup by identity card and name: the phone number (user name) found,
 * empty when none matches.
 */
public class FGetPhoneBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String telephone;

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
