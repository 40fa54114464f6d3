/*
 * Serializable holder for a list of ResultBean channels, each a channel id and name with a boxed
 * hasChild flag.
 */
package com.pelvivel.biz2.bean.home;

import java.io.Serializable;
import java.util.List;

public class GroupWorkBean implements Serializable {
    /**
     * Stores the given list reference as result, without copying.
     */
    public GroupWorkBean(List<ResultBean> result){
        this.result = result;
    }
    /**
     * Leaves result null until it is assigned.
     */
    public GroupWorkBean(){
    }
    public List<ResultBean> result;
    public static class ResultBean implements Serializable {
        public Boolean hasChild;
        public String channelId;
        public String channelName;
    }
}
