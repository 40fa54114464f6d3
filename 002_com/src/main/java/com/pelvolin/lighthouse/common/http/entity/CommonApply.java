package com.pelvolin.lighthouse.common.http.entity;

/**
 * 通用申请表单参数类
 */

public abstract class CommonApply {

    // 当前页
    public String pageNum;

    // 每页个数
    public String pageSize;

}
