/*
 * Request body of Strings only. realNumber is a String here, while StatisticsBean rows hold it as
 * an Integer.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

public class TongjifenxiTijiaoApply {




    public String id;
    public String name;
    public String idCardHash;
    public String state;
    public String address;
    public String teamId;
    public String villageId;
    public String completionTime;
    public String realNumber;

}
