/*
 * Request body with a single field, the ID card hash, as a string.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

public class IdhashApply {

    public String idCardHash;
}
