package com.pelvivel.biz2.bean.user;

import java.io.Serializable;

/**
 * The content of a sign-in QR code shown by another device: a JSON text marked with "DT_SSO" and
 * "SSO_LOGIN" whose "code" names the login waiting there for confirmation.
 */
public class FScanInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String code;

    public String getCode() {
        return code;
    }
}
