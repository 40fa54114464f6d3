/*
 * Constants for Alipay: an app id, the OpenAPI gateway endpoint and an RSA2 private key string.
 */
package com.pelvivel.appcommon.alipay;

public class AlipayConfig {

    public static final String APP_ID = "YOUR_ALIPAY_APP_ID";  // app_id

    // 分配给应用的 GATEWAY
    public static final String GATEWAY_URL = "https://openapi.alipay.com/gateway.do";

    // 自己私钥
    public static final String RSA2_PRIVATE_KEY = "YOUR_RSA2_PRIVATE_KEY";
}
