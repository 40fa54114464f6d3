/*
 * Request body with a single field: the hash sent with the request.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

public class GbxxInfoApply {

    public String hash;

}
