/*
 * Holds a single hash string that callers set before sending.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

public class ConfirmSecretaryApply {
    /**
     * 	支部书记ID
     */
    public String hash;

}
