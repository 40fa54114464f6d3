/*
 * Single-field query carrying only a hash string.
 */
package com.pelvolin.lighthouse10.gbxx.http.entity;

public class GbxxInfoApply {

    public String hash;
}
