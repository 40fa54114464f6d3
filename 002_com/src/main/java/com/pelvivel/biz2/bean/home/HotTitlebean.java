/*
 * Holds a list of channel tabs, each with a name, an id and a nullable child flag.
 */
package com.pelvivel.biz2.bean.home;

import java.io.Serializable;
import java.util.List;

public class HotTitlebean implements Serializable{
    public List<ResultBean> result;

    public static class ResultBean implements Serializable {
        public Boolean hasChild;
        public String channelName, channelId;

        /**
         * Leaves every field null, while the three-argument constructor fills all of them at once.
         */
        public ResultBean() {
        }

        public ResultBean(Boolean hasChild, String channelName, String channelId) {
            this.hasChild = hasChild;
            this.channelName = channelName;
            this.channelId = channelId;
        }
    }
}
