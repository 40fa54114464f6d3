/*
 * Plain request body with only public fields, which callers fill directly: client, content and id
 * values, identity hash, token and an operation code.
 */
package com.pelvolin.lighthouse.reader.http.entity;

/**
 * 书籍或文章点赞或收藏
 */
public class ReaderOperateCollectStateApply {
    public String clientId;
    public String contentid;
    public long id;
    public String[] ids;
    public String idCardHash;
    public String token;
    public int operate;
}
