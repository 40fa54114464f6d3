// Stand-in for ShareSDK (cn.sharesdk, MobTech), which no registry serves; written from the app's calls.
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {

    public static final String NAME = "QZone";

    public QZone() {
        super(NAME, "com.qzone", "QQ空间");
    }
}
