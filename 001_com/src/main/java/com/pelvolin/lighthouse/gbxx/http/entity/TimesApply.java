/*
 * Request body with an ID hash and a user id, both strings.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

public class TimesApply {
    public String idCardHash; //身份证的hash
    public String userId;
}
