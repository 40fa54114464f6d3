/*
 * Splash reply with two image urls; the isAsh Boolean starts true unless set otherwise and can
 * also hold null.
 */
package com.pelvolin.lighthouse.master.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster;

public class SplashReply extends BaseReplyBeanMaster {
    public String img_url;
    public String bigimg_url;

    // 添加参数，是否启用灰度气泡的配置。
    public Boolean isAsh = true;


}
