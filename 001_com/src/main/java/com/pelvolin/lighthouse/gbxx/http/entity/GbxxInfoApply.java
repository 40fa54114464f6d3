/*
 * Request body carrying a single hash value, with no other fields.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

public class GbxxInfoApply {
    /**
     * 加密的身份证的HASH
     */
    public String hash;
}
