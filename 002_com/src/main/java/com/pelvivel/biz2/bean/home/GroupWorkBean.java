/*
 * Holds a list of channel entries, each with an id, a name and a nullable Boolean child flag.
 */
package com.pelvivel.biz2.bean.home;

import java.io.Serializable;
import java.util.List;

public class GroupWorkBean implements Serializable {
    public List<ResultBean> result;

    public static class ResultBean implements Serializable {
        public String channelId, channelName;
        public Boolean hasChild;

    }
}
