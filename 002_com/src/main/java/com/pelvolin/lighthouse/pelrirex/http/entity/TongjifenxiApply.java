/*
 * Request body with one field, teamId, a String.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

public class TongjifenxiApply {


    public String teamId;





}
