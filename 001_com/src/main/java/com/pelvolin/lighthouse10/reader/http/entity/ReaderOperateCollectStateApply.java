/*
 * Request body for changing collect state, with ids, client and token fields and an operate code.
 */
package com.pelvolin.lighthouse10.reader.http.entity;

public class ReaderOperateCollectStateApply {
    public long id;
    public String clientId;
    public String idCardHash;
    public String[] ids;
    public String token;
    public int operate;
    public String contentid;
}
