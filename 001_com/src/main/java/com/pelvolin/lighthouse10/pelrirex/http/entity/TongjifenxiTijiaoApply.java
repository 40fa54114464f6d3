/*
 * Holds one statistics record for submission; realNumber and every other field are strings.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

public class TongjifenxiTijiaoApply {

    public String completionTime;
    public String villageId;
    public String name;
    public String realNumber;
    public String address;
    public String id;
    public String state;
    public String teamId;
    public String idCardHash;
}
