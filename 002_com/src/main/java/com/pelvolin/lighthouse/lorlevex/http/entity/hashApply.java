/*
 * Plain holder of two hash strings, hash and idCardHash, with no behaviour.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

public class hashApply {


    public String hash;
    public String idCardHash;
}
