/*
 * Sets or clears the collect state of one resource by its id.
 */
package com.pelvolin.lighthouse.http.master.entity;

public class ReaderOperateCollectStateApply {
    /**
     * 资源id
     */
    public int id;
    /**
     * 收藏操作 1执行收藏，0取消收藏
     */
    public int operate;
}
