/*
 * Fixed set of three columns; each pairs its key with its title once, and callers read them only
 * through the two getters.
 */
package com.pelvolin.lighthouse.master.amodule.bangyang.http.entity;

import com.pelvolin.lighthouse.master.amodule.bangyang.http.BYHttpUrl;

/**
 * 发现榜样的栏目：key是服务端的栏目ID（见BYHttpUrl），value是栏目名称。
 */
public enum FXBYSkipEunm {
    /** 发现榜样首页 */
    FXBY(BYHttpUrl.FXBY_MAIN, "发现榜样"),
    /** 榜样故事 */
    BYGS(BYHttpUrl.BYGS, "榜样故事"),
    /** 学做榜样 */
    XZBY(BYHttpUrl.XZBY, "学做榜样");

    private final String key;
    private final String value;

    FXBYSkipEunm(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
