/*
 * Adds a public success flag; the inherited isSuccess still returns true regardless of it.
 */
package com.pelvolin.lighthouse10.common.http.entity;

public class CommonReplyState85 extends BaseReplyBean85 {
   public boolean success;
}
