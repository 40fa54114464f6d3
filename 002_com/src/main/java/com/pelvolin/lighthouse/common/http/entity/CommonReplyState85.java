package com.pelvolin.lighthouse.common.http.entity;

/**
 * 85平台按 success 标志返回成功或失败的通用应答。
 * success 是业务结果（例如"已开通"、"添加成功"），由调用者自己判断；
 * 它与 {@link #isSuccess()} 分开：报文能解析即交给 onSuccess。
 */
public class CommonReplyState85 extends BaseReplyBean85 {

    public boolean success;
}
