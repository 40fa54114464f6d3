/*
 * Reply bean carrying the maximum, sent and remaining verification-code counts, all as strings.
 */
package com.pelvolin.lighthouse.master.amodule.login.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;

/**
 * 获取短信验证码次数
 */

public class VerCodeTimes extends BaseReplyBeanMaster2 {
    public String maxCount;
    public String sendCount;
    public String remainCount;
}
