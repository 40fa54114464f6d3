/*
 * A callback receiving a result code once the permission check for video selection completes.
 */
package com.pelvolin.lighthouse.common.util;

/**
 * 选择视频/音频的回调
 */
public interface ResultVideoPermissionListener {
    void onResult(int resultCode);
}
