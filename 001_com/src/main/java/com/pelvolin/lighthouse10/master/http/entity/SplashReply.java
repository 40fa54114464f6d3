/*
 * Splash reply with two image URLs and the isAsh flag.
 */
package com.pelvolin.lighthouse10.master.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster;

public class SplashReply extends BaseReplyBeanMaster {
    /**
     * A boxed Boolean that starts as true, so it reads true until assigned and may also hold null.
     */
    public Boolean isAsh = true;
    public String img_url;
    public String bigimg_url;
}
