/*
 * Adds public success, tranFlag, playFlag and message fields; the inherited getErrorMessage still
 * returns an empty string.
 */
package com.pelvolin.lighthouse10.common.http.entity;

public class RebuiltCommonReplyState85 extends BaseReplyBean85 {
   public boolean success;

    public boolean   tranFlag;

    public String playFlag;

    public String message;

}
