/*
 * Holds the verification-code send, remaining and maximum counts from a reply; all three arrive as
 * strings, not numbers.
 */
package com.pelvolin.lighthouse10.master.amodule.login.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster2;

public class VerCodeTimes extends BaseReplyBeanMaster2 {

    /**
     * sendCount:已发送次数
     * remainCount:剩余次数
     * maxCount:最大次数
     */

    public String maxCount;
    public String remainCount;
    public String sendCount;

}
