/*
 * Request body carrying only an idCardHash value.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

public class IdhashApply {

    public String idCardHash;

}
