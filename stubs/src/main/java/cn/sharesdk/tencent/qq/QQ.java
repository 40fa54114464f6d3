// Stand-in for ShareSDK (cn.sharesdk, MobTech), which no registry serves; written from the app's calls.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {

    public static final String NAME = "QQ";

    public QQ() {
        super(NAME, "com.tencent.mobileqq", "QQ");
    }
}
