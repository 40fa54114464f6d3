/*
 * Holds only a team id, as a string.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

public class TongjifenxiApply {

    public String teamId;
}
