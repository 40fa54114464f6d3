package com.pelvolin.lighthouse.common.http.entity;

import com.pelvolin.frame.http.ZReply;

/**
 * 85平台（干部学习/党员教育课程接口）应答的基类。
 * <p>
 * 这组接口直接返回数据本身（data、count、pageNo、pageSize ...），报文里没有统一的状态字段：
 * 请求失败时服务器回的是 HTTP 错误码，由 ZResponse 作为网络错误交给 onError。
 * 所以只要报文能解析成对象，这个应答就算成功。
 * 子类自己声明 success / message 等字段（见 {@link CommonReplyState85}），基类不声明任何 JSON 字段，
 * 以免与子类同名字段冲突。
 */
public class BaseReplyBean85 implements ZReply {

    @Override
    public int getReplyCode() {
        return 0;
    }

    @Override
    public String getErrorMessage() {
        return "";
    }

    @Override
    public boolean isSuccess() {
        return true;
    }
}
