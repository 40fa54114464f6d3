/*
 * Names the single record to delete by its string id.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

public class TongjifenxiDelApply {

    public String id;
}
