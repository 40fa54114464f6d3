package com.pelvolin.lighthouse.lorlevex.http.entity;

/**
 * 更新证书信息事件
 */

public class UpdateCerEvent {
}
