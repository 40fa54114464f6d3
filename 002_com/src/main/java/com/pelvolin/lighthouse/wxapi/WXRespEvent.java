/*
 * Simple holder with one public code string.
 */
package com.pelvolin.lighthouse.wxapi;

public class WXRespEvent {
    public String code;
}
