/*
 * Request body naming the work assignment to delete and the account that deletes it.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

/**
 * 工作交办删除
 */
public class DispatchDeleteApply {
    public String teamId; // 触发删除的id，登录人id（sso)
    public String id; // 工作交办id
}
