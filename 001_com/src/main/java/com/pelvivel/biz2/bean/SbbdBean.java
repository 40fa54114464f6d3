package com.pelvivel.biz2.bean;

import java.io.Serializable;

/**
 * The encryption settings of the user service (/gwapi/ums/api/user/configure/encrypt): whether
 * requests are encrypted and the public key they are encrypted with.
 */
public class SbbdBean implements Serializable {

    private boolean encrypt;
    private String publicKey;

    public boolean isEncrypt() {
        return encrypt;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }
}
