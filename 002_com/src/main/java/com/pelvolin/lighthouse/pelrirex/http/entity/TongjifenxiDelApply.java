/*
 * Request body carrying only an id String.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

public class TongjifenxiDelApply {


    public String id;

}
