/*
 * Request carrying a person's name, real name, id card and its hash, plus a tbtpId.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

public class NetstudygenerateApply {

    public String id;
    public String name;
    public String idCard;
    public String idCardHash;
    public String realName;
    public String tbtpId;
}
