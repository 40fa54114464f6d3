/*
 * Reply whose payload is a single String in data.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;

public class LorlevexMyQRCodeBean extends BaseReplyBeanLorlevex {

    public String data;
}
