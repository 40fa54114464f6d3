/*
 * Serializable holder for a list of ResultBean channels, each a channel id, name and boxed
 * hasChild flag.
 */
package com.pelvivel.biz2.bean.home;

import java.io.Serializable;
import java.util.List;

public class HotTitlebean implements Serializable {


    public List<ResultBean> result;

    public static class ResultBean implements Serializable {
        /**
         * Boxed Boolean, so it may be null.
         */
        public Boolean hasChild;
        public String channelId;
        public String channelName;

    }
}
