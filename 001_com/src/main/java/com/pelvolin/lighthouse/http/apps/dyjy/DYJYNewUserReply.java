/*
 * Reply adding a message and a success value; success is carried as a String, not a boolean.
 */
package com.pelvolin.lighthouse.http.apps.dyjy;

import com.pelvolin.lighthouse.http.apps.WebHttpBaseReplyBean;

public class DYJYNewUserReply extends WebHttpBaseReplyBean{

    public String message;
    public String success;
}
