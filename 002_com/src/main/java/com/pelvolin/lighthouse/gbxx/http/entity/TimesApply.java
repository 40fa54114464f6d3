/*
 * Request body pairing an id-card hash with a user id.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

public class TimesApply {

    /**
     * idCardHash : 2017082009361483708570
     * userId : TB00C17712EBBA4E17AA1zzx
     */
    public String idCardHash;
    public String userId;

}
