/*
 * Request with an id-card hash, a year and a code, all Strings.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

public class LorlevexMyTotalHoursApply {


    public String idCardHash;
    public String year;
    public String code;
}
