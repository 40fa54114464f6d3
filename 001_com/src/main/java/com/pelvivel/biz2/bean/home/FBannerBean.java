package com.pelvivel.biz2.bean.home;

import java.io.Serializable;
import java.util.List;

/**
 * The banner pictures of a workbench page, in the order they are shown.
 */
public class FBannerBean implements Serializable {

    private List<HomeBannerYeWu.HomeBannerBean> result;

    public List<HomeBannerYeWu.HomeBannerBean> getResult() {
        return result;
    }

    public void setResult(List<HomeBannerYeWu.HomeBannerBean> result) {
        this.result = result;
    }
}
