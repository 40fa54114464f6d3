// Stand-in for ShareSDK (cn.sharesdk, MobTech), which no registry serves; written from the app's calls.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME, "com.tencent.mm", "微信");
    }
}
