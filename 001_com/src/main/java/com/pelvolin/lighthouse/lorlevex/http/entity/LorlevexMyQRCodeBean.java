/*
 * Reply whose data is one string, which is null unless the parsed reply sets it.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

public class LorlevexMyQRCodeBean extends BaseReplyBeanLorlevex {

    public String data;

}
