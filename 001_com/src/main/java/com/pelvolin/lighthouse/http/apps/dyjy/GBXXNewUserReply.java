/*
 * Reply that adds two String fields to the base reply fields.
 */
package com.pelvolin.lighthouse.http.apps.dyjy;

import com.pelvolin.lighthouse.http.apps.WebHttpBaseReplyBean;

public class GBXXNewUserReply extends WebHttpBaseReplyBean{
    public String bindFlag; //绑定状态
    public String message; //消息提示
}
